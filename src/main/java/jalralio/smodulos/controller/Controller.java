package jalralio.smodulos.controller;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

/**
 * Reads entities of one class through the EntityManagerFactory that the panel hands in; each call
 * uses its own EntityManager, so what it returns is detached.
 */
public class Controller {

    private final Class<?> entityClass;
    /**
     * Null until setEntityManagerFactory is called; every read needs it set first.
     */
    private EntityManagerFactory emf;

    protected Controller(Class<?> entityClass) {
        this.entityClass = entityClass;
    }

    public void setEntityManagerFactory(EntityManagerFactory emf) {
        this.emf = emf;
    }

    protected EntityManager getEntityManager() {
        return emf.createEntityManager();
    }

    /**
     * The entity with this id, or null when there is none.
     */
    public Object find(Object id) {
        EntityManager em = getEntityManager();
        try {
            // The id must be of the entity's id type, Integer for every entity here, or em.find
            // throws.
            return em.find(entityClass, id);
        } finally {
            em.close();
        }
    }
}
