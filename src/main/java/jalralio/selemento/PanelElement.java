package jalralio.selemento;

import java.awt.Frame;

import javax.persistence.EntityManagerFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A panel that a plug-in hands to the host; the host calls its hooks: onSelected when the panel is
 * shown, recuperarFocus when it gets the focus back, and initEntityManagerFactory once the
 * factory handed to the panel is stored.
 */
public abstract class PanelElement extends JPanel {

    private EntityManagerFactory entityManagerFactory;

    public EntityManagerFactory getEntityManagerFactory() {
        return entityManagerFactory;
    }

    /**
     * The field is stored before the hook runs, so initEntityManagerFactory can already read it
     * through getEntityManagerFactory.
     */
    public void setEntityManagerFactory(EntityManagerFactory entityManagerFactory) {
        this.entityManagerFactory = entityManagerFactory;
        initEntityManagerFactory(entityManagerFactory);
    }

    /**
     * The frame that holds the panel; dialogs and messages are parented to it.
     */
    public Frame getMainFrame() {
        // Falls back to JOptionPane's shared root frame while the panel has no Frame ancestor.
        return JOptionPane.getFrameForComponent(this);
    }

    public abstract void onSelected();

    public abstract void recuperarFocus();

    public abstract void initEntityManagerFactory(EntityManagerFactory emf);
}
