package jalralio.smodulos.controller;

import jalralio.smodulos.jpa.SerieCfdi;

/**
 * Controller of the invoice series.
 */
public class SerieCfdiController extends SerieController<SerieCfdi> {

    public SerieCfdiController() {
        // Lists and stores SerieCfdi rows, keyed by their Integer scfId.
        super(SerieCfdi.class);
    }
}
