/*
 * Invoice series entity. It adds a generated id to the shared Serie fields, along with the
 * invoices that point to the series through their SCFID column.
 */
package jalralio.smodulos.jpa;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

/**
 * CFDI invoice series; a series that an invoice uses can be neither edited nor deleted.
 */
@Entity
public class SerieCfdi extends Serie {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer scfId;
    /**
     * Inverse side of Facturacfdi.scfId; the key is kept in the invoice table, so the invoice rows
     * decide this list.
     */
    @OneToMany(mappedBy = "scfId")
    private List<Facturacfdi> facturacfdiList;

    public SerieCfdi() {
    }

    /**
     * A null scfId marks a series not yet stored; the dialog builds new series this way and
     * persists them with crear.
     */
    public SerieCfdi(Integer scfId, String serie, Long folioIni) {
        super(serie, folioIni);
        this.scfId = scfId;
    }

    public Integer getScfId() {
        return scfId;
    }

    public List<Facturacfdi> getFacturacfdiList() {
        return facturacfdiList;
    }
}
