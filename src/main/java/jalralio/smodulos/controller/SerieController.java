package jalralio.smodulos.controller;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;
import java.util.function.Consumer;

import javax.persistence.EntityManager;
import javax.persistence.criteria.CriteriaQuery;

/**
 * Stores the series of one kind and keeps listaSeries, the bound list of all of them, in step:
 * every change reloads it and fires PROP_LISTASERIES, so the tables bound to it refresh.
 */
public class SerieController<T> extends Controller {

    public static final String PROP_LISTASERIES = "listaSeries";
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private final Class<T> serieClass;
    /**
     * Null until the first reload, so anything bound to it sees null until then.
     */
    private List<T> listaSeries;

    protected SerieController(Class<T> serieClass) {
        super(serieClass);
        this.serieClass = serieClass;
    }

    public List<T> getListaSeries() {
        return listaSeries;
    }

    public void updateListaSeries() {
        EntityManager em = getEntityManager();
        try {
            CriteriaQuery<T> query = em.getCriteriaBuilder().createQuery(serieClass);
            List<T> oldListaSeries = listaSeries;
            // A new list replaces the old one on each reload and is never changed in place;
            // listeners must read it from the event.
            listaSeries = em.createQuery(query.select(query.from(serieClass))).getResultList();
            // Two empty lists are equal, so no event fires while the table stays empty; other
            // reloads fire because each EntityManager returns new instances.
            changeSupport.firePropertyChange(PROP_LISTASERIES, oldListaSeries, listaSeries);
        } finally {
            em.close();
        }
    }

    public void crear(T serie) {
        guardar(em -> em.persist(serie));
    }

    public void editar(T serie) {
        guardar(em -> em.merge(serie));
    }

    /**
     * Deletes a series loaded elsewhere; throws when an invoice or credit note still uses it.
     */
    public void removeDetached(T serie) {
        // remove needs a managed instance, so the detached series is merged first and the managed
        // copy removed.
        guardar(em -> em.remove(em.merge(serie)));
    }

    private void guardar(Consumer<EntityManager> cambio) {
        EntityManager em = getEntityManager();
        try {
            em.getTransaction().begin();
            // Failures propagate to the caller, and then the list below is not reloaded.
            cambio.accept(em);
            em.getTransaction().commit();
        } finally {
            em.close();
        }
        // Runs only after a commit that did not throw, through a fresh EntityManager, so committed
        // rows are read.
        updateListaSeries();
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
}
