/*
 * Reads companies by id; the series dialog fetches company 1 with it.
 */
package jalralio.smodulos.controller;

import jalralio.smodulos.jpa.Empresa;

/**
 * Controller of the companies.
 */
public class EmpresaController extends Controller {

    public EmpresaController() {
        super(Empresa.class);
    }
}
