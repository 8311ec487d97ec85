/*
 * Runs each scenario on both of the panel's two tabs. It adds and edits series through the dialogs
 * with PanelPrueba's helpers, then checks the table rows and the messages shown.
 */
package jalralio.seseriescfdi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.concurrent.CountDownLatch;

import javax.swing.JOptionPane;

import org.junit.Test;

public class AgregarEditarTest extends PanelPrueba {

    @Test
    public void agregaUnaSerieDeCadaTipo() throws Exception {
        for (int tab = 0; tab < 2; tab++) {
            // The padded " A " is trimmed by the dialog, so the row is found as "A" with 100 in
            // column 2.
            agregar(tab, " A ", "100");
            assertEquals(100L, valor(tab, fila(tab, "A"), 2));
        }
    }

    @Test
    public void editaUnaSerieDeCadaTipo() throws Exception {
        for (int tab = 0; tab < 2; tab++) {
            agregar(tab, "B", "1");
            seleccionar(tab, "B");
            CountDownLatch fin = accion(tab, "editar");
            esperar(guardar("C", "5"));
            esperar(fin);
            // Editing renames the series, so no row "B" remains, and "C" carries folio 5.
            assertEquals(-1, fila(tab, "B"));
            assertEquals(5L, valor(tab, fila(tab, "C"), 2));
        }
    }

    @Test
    public void agregarRechazaSerieVaciaFolioCeroYSerieRepetida() throws Exception {
        for (int tab = 0; tab < 2; tab++) {
            agregar(tab, "D", "1");
            int filas = tabla(tab).getRowCount();
            CountDownLatch fin = accion(tab, "agregar");
            // A blank serie trims to empty and a new series has no id, so the first check refuses
            // it.
            CountDownLatch guardado = guardar(" ", "1");
            assertEquals("Debes definir la serie", responder(JOptionPane.OK_OPTION));
            esperar(guardado);
            guardado = guardar("E", "0");
            assertEquals("El folio inicial debe ser mayor a 0", responder(JOptionPane.OK_OPTION));
            esperar(guardado);
            // "D" was added above, so storing it again fails and the dialog shows its error.
            guardado = guardar("D", "1");
            assertTrue(responder(JOptionPane.OK_OPTION).startsWith("La serie no se guardó"));
            esperar(guardado);
            // Each refused save leaves the dialog open; Escape on the serie field hides it and
            // lets the action finish.
            tecla(ventana(c -> "tfSerie".equals(c.getName())), KeyEvent.VK_ESCAPE);
            esperar(fin);
            // None of the three attempts added a row.
            assertEquals(filas, tabla(tab).getRowCount());
        }
    }

    @Test
    public void editarPideSeleccionYRechazaSerieUsada() throws Exception {
        for (int tab = 0; tab < 2; tab++) {
            agregar(tab, "F", "1");
            // Marks F as used before trying to edit, first with nothing selected and then with F
            // selected.
            usar(tab, id(tab, "F"));
            assertEquals("Debes seleccionar una serie de la lista para editarla.", mensaje(tab, "editar", JOptionPane.OK_OPTION));
            seleccionar(tab, "F");
            assertEquals("No puedes editar una serie que ya se utilizó.", mensaje(tab, "editar", JOptionPane.OK_OPTION));
        }
    }
}
