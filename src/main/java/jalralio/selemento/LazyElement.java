package jalralio.selemento;

import javax.persistence.EntityManagerFactory;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceFactory;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;

/**
 * Registers a plug-in's panel as a PanelElement service that is created only when the host first
 * gets it.
 */
public final class LazyElement {

    private LazyElement() {
    }

    /**
     * The panel is created on the first get, and initialised with the EntityManagerFactory service
     * that the host registered in the same framework.
     */
    public static void registerServiceAndInit(final BundleContext context, final Class<? extends PanelElement> panelClass) {
        // Being a ServiceFactory, the framework calls getService once per requesting bundle and
        // caches that bundle's panel.
        context.registerService(PanelElement.class, new ServiceFactory<PanelElement>() {
            public PanelElement getService(Bundle bundle, ServiceRegistration<PanelElement> registration) {
                try {
                    PanelElement panel = panelClass.getDeclaredConstructor().newInstance();
                    // The factory is looked up on each new panel, so a panel gets whichever
                    // factory is registered at that moment.
                    ServiceReference<EntityManagerFactory> emf = context.getServiceReference(EntityManagerFactory.class);
                    panel.setEntityManagerFactory(context.getService(emf));
                    return panel;
                } catch (ReflectiveOperationException ex) {
                    // A panel class without an accessible no-argument constructor fails here, at
                    // first get, not at registration.
                    throw new IllegalStateException(ex);
                }
            }

            public void ungetService(Bundle bundle, ServiceRegistration<PanelElement> registration, PanelElement panel) {
            }
        }, null);
    }
}
