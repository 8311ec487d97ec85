/*
 * Credit-note series entity. It adds a generated id to the shared Serie fields, along with the
 * credit notes that point to the series through their SNCID column.
 */
package jalralio.smodulos.jpa;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

/**
 * CFDI credit-note series; a series that a credit note uses can be neither edited nor deleted.
 */
@Entity
public class SerieNotaCredito extends Serie {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer sncId;
    /**
     * Inverse side of NotaCredito.sncId; the key is kept in the credit-note table, so the
     * credit-note rows decide this list.
     */
    @OneToMany(mappedBy = "sncId")
    private List<NotaCredito> notaCreditoList;

    public SerieNotaCredito() {
    }

    /**
     * A null sncId marks a series not yet stored, which is then persisted instead of merged.
     */
    public SerieNotaCredito(Integer sncId, String serie, Long folioIni) {
        super(serie, folioIni);
        this.sncId = sncId;
    }

    public Integer getSncId() {
        return sncId;
    }

    public List<NotaCredito> getNotaCreditoList() {
        return notaCreditoList;
    }
}
