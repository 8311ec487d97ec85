/*
 * Checks, right after the class's window opens, that the registered service is this plug-in's
 * panel. Both tabs must list id 1 first, in the controller list and in table column 0, and id 1
 * must be the default for invoices and for credit notes.
 */
package jalralio.seseriescfdi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InicioTest extends PanelPrueba {

    @Test
    public void elPanelListaLasSeriesYLasPredeterminadas() throws Exception {
        assertTrue(Host.panel(felix) instanceof PSeriesCFDI);
        PSeriesCFDI panel = panel();
        assertEquals(Integer.valueOf(1), panel.getSerieCfdiController().getListaSeries().get(0).getScfId());
        assertEquals(Integer.valueOf(1), panel.getSerieNotaCreditoController().getListaSeries().get(0).getSncId());
        assertEquals(Integer.valueOf(1), valor(0, 0, 0));
        assertEquals(Integer.valueOf(1), valor(1, 0, 0));
        assertEquals(Integer.valueOf(1), panel.getSerieCfdi().getScfId());
        assertEquals(Integer.valueOf(1), panel.getSerieNota().getSncId());
    }
}
