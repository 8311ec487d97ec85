/*
 * Stores and lists credit-note series through SerieController, which reloads and announces
 * listaSeries after every change.
 */
package jalralio.smodulos.controller;

import jalralio.smodulos.jpa.SerieNotaCredito;

/**
 * Controller of the credit-note series.
 */
public class SerieNotaCreditoController extends SerieController<SerieNotaCredito> {

    public SerieNotaCreditoController() {
        super(SerieNotaCredito.class);
    }
}
