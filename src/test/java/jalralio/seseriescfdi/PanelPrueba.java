package jalralio.seseriescfdi;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Application;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.osgi.framework.launch.Framework;

/**
 * Runs the panel in the host of Host.java, one framework and window a test class, with the user's
 * home, and so the database and this machine's properties file, in a temporary folder for the
 * whole run. The helpers drive the panel's actions and its modal windows from the test thread.
 */
public abstract class PanelPrueba {

    /**
     * Declared first: static fields initialise in order, so user.home changes before the factory
     * below or the panel can read it.
     */
    static final File HOME = home();
    static final File PROPIEDADES = new File(HOME, ".jalralio/scfdi.properties");
    /**
     * One factory for the whole run, reused by every framework, so rows added by one test remain
     * for the later tests and classes.
     */
    static final EntityManagerFactory EMF = Persistence.createEntityManagerFactory("seseriescfdiPU");
    static Framework felix;
    static JFrame frame;

    private static File home() {
        try {
            File home = Files.createTempDirectory("seseriescfdi").toFile();
            // Changes the property for the whole JVM, and so for every test class in the run.
            System.setProperty("user.home", home.getPath());
            return home;
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    @BeforeClass
    public static void abrir() throws Exception {
        // Each class starts with no saved defaults, but the database is not cleared.
        PROPIEDADES.delete();
        iniciar();
    }

    static void iniciar() throws Exception {
        felix = Host.start(EMF);
        SwingUtilities.invokeAndWait(() -> frame = Host.show(felix));
    }

    @AfterClass
    public static void cerrar() throws Exception {
        SwingUtilities.invokeAndWait(frame::dispose);
        felix.stop();
        // A timeout of 0 waits without limit.
        felix.waitForStop(0);
    }

    static PSeriesCFDI panel() {
        return (PSeriesCFDI) Host.panel(felix);
    }

    /**
     * Runs r on the event thread without waiting; the latch opens when r returns.
     */
    static CountDownLatch enEdt(Runnable r) {
        CountDownLatch fin = new CountDownLatch(1);
        // Does not wait, so the test thread stays free to answer the modal windows that block r.
        SwingUtilities.invokeLater(() -> {
            try {
                r.run();
            } finally {
                fin.countDown();
            }
        });
        return fin;
    }

    static void esperar(CountDownLatch fin) throws InterruptedException {
        // A timeout of 10 s, the same as ventana's polling, usually means a modal window was left
        // unanswered.
        assertTrue("a window is still open", fin.await(10, TimeUnit.SECONDS));
    }

    /**
     * Selects the tab and runs the panel action as its toolbar button does.
     */
    static CountDownLatch accion(int tab, String nombre) {
        return enEdt(() -> {
            ((JTabbedPane) buscar(frame, c -> c instanceof JTabbedPane)).setSelectedIndex(tab);
            Application.getInstance().getContext().getActionMap(panel()).get(nombre)
                    .actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, nombre));
        });
    }

    /**
     * Waits for the message box, answers it and returns its message.
     */
    static String responder(int respuesta) throws Exception {
        JOptionPane pane = (JOptionPane) ventana(c -> c instanceof JOptionPane);
        // Setting the value closes the option pane's dialog, and the blocked show call returns
        // that answer as an Integer.
        SwingUtilities.invokeAndWait(() -> pane.setValue(respuesta));
        return String.valueOf(pane.getMessage());
    }

    /**
     * Runs the panel action, answers the message box that it shows and returns that message once
     * the action has returned.
     */
    static String mensaje(int tab, String nombre, int respuesta) throws Exception {
        CountDownLatch fin = accion(tab, nombre);
        // The box appears only after the action has started; responder polls until it does.
        String mensaje = responder(respuesta);
        esperar(fin);
        return mensaje;
    }

    /**
     * Fills the open series dialog and presses Guardar; the latch opens when guardar returns.
     */
    static CountDownLatch guardar(String serie, String folio) throws Exception {
        // Either series dialog matches; the fields are found by name, so the dialogs must keep the
        // names tfSerie, tfFolioIni and bGuardar.
        Container dialogo = (Container) ventana(c -> c instanceof DSerieCfdi || c instanceof DSerieNota);
        return enEdt(() -> {
            ((JTextField) buscar(dialogo, c -> "tfSerie".equals(c.getName()))).setText(serie);
            ((JTextField) buscar(dialogo, c -> "tfFolioIni".equals(c.getName()))).setText(folio);
            ((JButton) buscar(dialogo, c -> "bGuardar".equals(c.getName()))).doClick();
        });
    }

    /**
     * Presses the key on the component as if it had the focus: its key listeners, then the key
     * bindings of it and its window.
     */
    static void tecla(Component c, int tecla) throws Exception {
        // A KEY_PRESSED event with no modifiers and no key char.
        KeyEvent evento = new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, tecla, KeyEvent.CHAR_UNDEFINED);
        SwingUtilities.invokeAndWait(() -> {
            for (KeyListener listener : c.getKeyListeners()) {
                listener.keyPressed(evento);
            }
            SwingUtilities.processKeyBindings(evento);
        });
    }

    /**
     * The first showing component, in any window, that the test accepts.
     */
    static Component ventana(Predicate<Component> buscado) throws Exception {
        AtomicReference<Component> hallado = new AtomicReference<>();
        // Polls every 50 ms, up to 200 times, for 10 s in all.
        for (int i = 0; i < 200 && hallado.get() == null; i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    // The first match wins, in the order Window.getWindows returns.
                    if (w.isShowing() && hallado.get() == null) {
                        hallado.set(buscar(w, buscado));
                    }
                }
            });
        }
        assertTrue("no such window is shown", hallado.get() != null);
        return hallado.get();
    }

    /**
     * Searches depth first, testing the component before its children, and returns null when
     * nothing matches.
     */
    static Component buscar(Component c, Predicate<Component> buscado) {
        if (buscado.test(c)) {
            return c;
        }
        if (c instanceof Container) {
            for (Component hijo : ((Container) c).getComponents()) {
                Component hallado = buscar(hijo, buscado);
                if (hallado != null) {
                    return hallado;
                }
            }
        }
        return null;
    }

    static JTable tabla(int tab) {
        JTabbedPane tabs = (JTabbedPane) buscar(frame, c -> c instanceof JTabbedPane);
        // The first JTable on the tab's page.
        return (JTable) buscar(tabs.getComponentAt(tab), c -> c instanceof JTable);
    }

    /**
     * What the supplier returns, read on the event thread, where the bindings fill the tables.
     */
    static <T> T leer(Supplier<T> lectura) throws Exception {
        AtomicReference<T> valor = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> valor.set(lectura.get()));
        return valor.get();
    }

    /**
     * The row of the tab's table that shows this serie, or -1.
     */
    static int fila(int tab, String serie) throws Exception {
        return leer(() -> {
            JTable tabla = tabla(tab);
            for (int i = 0; i < tabla.getRowCount(); i++) {
                // Column 1 holds the serie and column 0 the id; with duplicate names only the
                // first row is found.
                if (serie.equals(tabla.getValueAt(i, 1))) {
                    return i;
                }
            }
            return -1;
        });
    }

    static Object valor(int tab, int fila, int columna) throws Exception {
        return leer(() -> tabla(tab).getValueAt(fila, columna));
    }

    static Integer id(int tab, String serie) throws Exception {
        // When the serie is not shown, fila returns -1 and getValueAt throws.
        return (Integer) valor(tab, fila(tab, serie), 0);
    }

    static void seleccionar(int tab, String serie) throws Exception {
        int fila = fila(tab, serie);
        // Replaces any earlier selection; a serie that is not shown gives -1, which the table
        // rejects.
        SwingUtilities.invokeAndWait(() -> tabla(tab).setRowSelectionInterval(fila, fila));
    }

    /**
     * Adds a series through the tab's add dialog.
     */
    static void agregar(int tab, String serie, String folio) throws Exception {
        CountDownLatch fin = accion(tab, "agregar");
        // The dialog is filled before waiting on the action, which stays blocked while the modal
        // dialog is open.
        esperar(guardar(serie, folio));
        esperar(fin);
    }

    /**
     * Has an invoice (tab 0) or a credit note (tab 1) use the series, as another module would.
     */
    static void usar(int tab, Integer id) {
        // Writes the row through its own EntityManager and commits it before returning, so the
        // panel sees it on its next check.
        insertar(tab == 0 ? "INSERT INTO FACTURACFDI (SCFID) VALUES (?)" : "INSERT INTO NOTACREDITO (SNCID) VALUES (?)", id);
    }

    static void insertar(String sql, Object valor) {
        EntityManager em = EMF.createEntityManager();
        em.getTransaction().begin();
        em.createNativeQuery(sql).setParameter(1, valor).executeUpdate();
        em.getTransaction().commit();
        em.close();
    }
}
