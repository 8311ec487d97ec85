/*
 * main builds the factory and starts the framework on the calling thread, then builds the window
 * later on the event thread. PanelPrueba reuses start, panel and show with its own factory. The
 * panel is fetched as an OSGi service, and its actions come from the action map the Swing
 * Application Framework builds for that panel object, so the toolbar buttons and the tests fire
 * the same action objects.
 */
package jalralio.seseriescfdi;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.ActionMap;
import javax.swing.JFrame;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.apache.felix.framework.Felix;
import org.jdesktop.application.Application;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

import jalralio.selemento.PanelElement;

/**
 * Stand-in for the ERP that loads this plug-in, not part of it: creates the EntityManagerFactory
 * of the persistence unit, starts an embedded Felix with PSeriesActivator as a system-bundle
 * activator, registers the factory there and shows the PanelElement service in a frame with one
 * button per panel action. Closing the frame stops the framework.
 */
public final class Host {

    /**
     * Names looked up in the panel's action map, in toolbar order; each button's text is set to
     * its name.
     */
    static final String[] ACCIONES = {"agregar", "editar", "eliminar", "recargar", "elegir"};

    public static void main(String[] args) throws Exception {
        Framework felix = start(Persistence.createEntityManagerFactory("seseriescfdiPU"));
        SwingUtilities.invokeLater(() -> show(felix));
    }

    /**
     * Storage goes under the temp folder and is cleaned when each new framework first initialises,
     * so state from an earlier run is not reused. The factory is registered only after the
     * framework, and so the activator, has started.
     */
    static Framework start(EntityManagerFactory emf) throws BundleException {
        Framework felix = new Felix(Map.of("felix.systembundle.activators", List.of(new PSeriesActivator()),
                Constants.FRAMEWORK_STORAGE, new File(System.getProperty("java.io.tmpdir"), "seseriescfdi-felix").getPath(),
                Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT));
        felix.start();
        felix.getBundleContext().registerService(EntityManagerFactory.class, emf, null);
        return felix;
    }

    static PanelElement panel(Framework felix) {
        // The system bundle's context is the same one a system-bundle activator receives.
        BundleContext context = felix.getBundleContext();
        return context.getService(context.getServiceReference(PanelElement.class));
    }

    static JFrame show(Framework felix) {
        PanelElement panel = panel(felix);
        ActionMap acciones = Application.getInstance().getContext().getActionMap(panel);
        JToolBar barra = new JToolBar();
        for (String accion : ACCIONES) {
            barra.add(acciones.get(accion)).setText(accion);
        }
        JFrame frame = new JFrame("Series CFDI");
        frame.add(barra, BorderLayout.NORTH);
        frame.add(panel);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Stops the framework before the frame exits the JVM. windowClosing cannot throw a checked
        // exception, so the BundleException is wrapped.
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                try {
                    felix.stop();
                } catch (BundleException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        });
        frame.pack();
        frame.setVisible(true);
        // Runs after the frame is showing and before show returns, which is when tests begin
        // reading the tables.
        panel.onSelected();
        return frame;
    }
}
