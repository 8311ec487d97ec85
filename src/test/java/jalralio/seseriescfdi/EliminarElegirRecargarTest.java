/*
 * Tests the delete, choose-default and reload actions on both tabs (tab 0 for invoice series, tab
 * 1 for credit-note series), driving each action and answering its message box through the
 * PanelPrueba helpers. Each test checks the default that the panel holds and also the id stored in
 * the properties file under the temporary home. All tests in the class share one framework,
 * database and properties file, so series added by one test remain for the next, and the tests use
 * distinct series names to avoid clashes.
 */
package jalralio.seseriescfdi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class EliminarElegirRecargarTest extends PanelPrueba {

    /**
     * Properties keys indexed by tab: index 0 holds the invoice-series default and index 1 the
     * credit-note default.
     */
    static final String[] CLAVES = {"serie", "serieNota"};

    /**
     * Tab 0 reads the id of the panel's CFDI series; any other tab reads the note series id.
     */
    static Integer predeterminada(int tab) {
        return tab == 0 ? panel().getSerieCfdi().getScfId() : panel().getSerieNota().getSncId();
    }

    /**
     * Loads the file again on every call, so an assertion sees what the panel last wrote to disk.
     */
    static Properties guardadas() throws Exception {
        Properties propiedades = new Properties();
        try (InputStream in = new FileInputStream(PROPIEDADES)) {
            propiedades.load(in);
        }
        return propiedades;
    }

    /**
     * Replaces the whole file, so callers start from guardadas() to keep the other key.
     */
    static void escribir(Properties propiedades) throws Exception {
        try (OutputStream out = new FileOutputStream(PROPIEDADES)) {
            propiedades.store(out, null);
        }
    }

    /**
     * OK only closes the confirmation box; the message proves the choice was saved.
     */
    static void elegir(int tab, String serie) throws Exception {
        seleccionar(tab, serie);
        assertEquals("Serie prederminada para éste equipo ha sido guardada", mensaje(tab, "elegir", JOptionPane.OK_OPTION));
    }

    @Test
    public void eliminarLaPredeterminadaVuelveALaSerie1() throws Exception {
        // On each tab, the series X is made the default and then deleted. Its row must disappear,
        // and both the panel and the file must fall back to id 1.
        for (int tab = 0; tab < 2; tab++) {
            agregar(tab, "X", "1");
            elegir(tab, "X");
            seleccionar(tab, "X");
            assertEquals("Estás seguro de eliminar la serie seleccionada?", mensaje(tab, "eliminar", JOptionPane.YES_OPTION));
            assertEquals(-1, fila(tab, "X"));
            assertEquals(Integer.valueOf(1), predeterminada(tab));
            assertEquals("1", guardadas().getProperty(CLAVES[tab]));
        }
        // this machine's default names a series that is no longer there
        Properties propiedades = guardadas();
        // The default now points at id 999. After a reload, deleting X, which was never chosen,
        // must still leave the panel default at 1 and store "1".
        propiedades.setProperty("serie", "999");
        escribir(propiedades);
        // Reload must finish without showing a message box, or the ten-second wait fails.
        esperar(accion(0, "recargar"));
        agregar(0, "X", "1");
        seleccionar(0, "X");
        assertEquals("Estás seguro de eliminar la serie seleccionada?", mensaje(0, "eliminar", JOptionPane.YES_OPTION));
        assertEquals(Integer.valueOf(1), predeterminada(0));
        assertEquals("1", guardadas().getProperty("serie"));
    }

    @Test
    public void eliminarRechazaSinSeleccionSerie1SerieUsadaYRespuestaNo() throws Exception {
        // Rejections are checked in this order: no row selected, the system series, a No answer,
        // and a series already used. After all of them, U must still be listed.
        for (int tab = 0; tab < 2; tab++) {
            // The selection is changed on the event thread, like every other table access in these
            // helpers.
            SwingUtilities.invokeAndWait(tabla(tab)::clearSelection);
            assertEquals("Debes seleccionar una serie de la lista para eliminarla.", mensaje(tab, "eliminar", JOptionPane.OK_OPTION));
            // The row whose serie column is empty is the one the panel refuses as series 1.
            seleccionar(tab, "");
            assertEquals("La serie 1 no puede ser eliminada ya que es serie sistema.", mensaje(tab, "eliminar", JOptionPane.OK_OPTION));
            agregar(tab, "U", "1");
            seleccionar(tab, "U");
            assertEquals("Estás seguro de eliminar la serie seleccionada?", mensaje(tab, "eliminar", JOptionPane.NO_OPTION));
            // Inserts an invoice or credit note that points at U directly in the database, so the
            // next delete finds U in use.
            usar(tab, id(tab, "U"));
            assertEquals("No puedes editar una serie que ya se utilizó.", mensaje(tab, "eliminar", JOptionPane.OK_OPTION));
            assertTrue(fila(tab, "U") >= 0);
        }
    }

    @Test
    public void laSerieElegidaSeGuardaYSigueTrasReiniciar() throws Exception {
        // With nothing selected, choosing is refused. Then Y is chosen, and both the panel and the
        // file must hold its id.
        for (int tab = 0; tab < 2; tab++) {
            SwingUtilities.invokeAndWait(tabla(tab)::clearSelection);
            assertEquals("Debes seleccionar una serie de la lista para elegirla como predeterminada",
                    mensaje(tab, "elegir", JOptionPane.OK_OPTION));
            agregar(tab, "Y", "1");
            elegir(tab, "Y");
            assertEquals(id(tab, "Y"), predeterminada(tab));
            assertEquals(String.valueOf(id(tab, "Y")), guardadas().getProperty(CLAVES[tab]));
        }
        // The ids are read before the restart because the frame and tables are rebuilt. The new
        // panel must take both defaults from the file.
        Integer[] elegidas = {id(0, "Y"), id(1, "Y")};
        cerrar();
        iniciar();
        assertEquals(elegidas[0], predeterminada(0));
        assertEquals(elegidas[1], predeterminada(1));
    }

    @Test
    public void recargarLeeLaBaseYElArchivoDeNuevo() throws Exception {
        // Z is added through the panel, but the defaults are written straight into the file and W
        // straight into the tables. Only a reload can show these changes.
        agregar(0, "Z", "1");
        agregar(1, "Z", "1");
        Properties propiedades = guardadas();
        propiedades.setProperty("serie", String.valueOf(id(0, "Z")));
        propiedades.setProperty("serieNota", String.valueOf(id(1, "Z")));
        escribir(propiedades);
        insertar("INSERT INTO SERIECFDI (SERIE, FOLIOINI) VALUES (?, 1)", "W");
        insertar("INSERT INTO SERIENOTACREDITO (SERIE, FOLIOINI) VALUES (?, 1)", "W");
        esperar(accion(0, "recargar"));
        for (int tab = 0; tab < 2; tab++) {
            assertTrue(fila(tab, "W") >= 0);
            assertEquals(id(tab, "Z"), predeterminada(tab));
        }
    }

    @Test
    public void retrocesoBorraLaSeleccion() throws Exception {
        // Selects the empty-serie row on each tab and presses Backspace on that tab's table.
        // Afterwards, both of the panel's selected series must be null.
        for (int tab = 0; tab < 2; tab++) {
            seleccionar(tab, "");
            tecla(tabla(tab), KeyEvent.VK_BACK_SPACE);
        }
        assertNull(panel().getSerieSel());
        assertNull(panel().getSerieNotaSel());
    }
}
