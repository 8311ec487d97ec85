package jalralio.smodulos.jpa;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * CFDI credit note, here only as far as it uses its series.
 */
@Entity
public class NotaCredito {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer ncId;
    /**
     * Owning side: the SNCID column holds the series id, and notaCreditoList maps back to it.
     */
    @ManyToOne
    @JoinColumn(name = "SNCID")
    private SerieNotaCredito sncId;
}
