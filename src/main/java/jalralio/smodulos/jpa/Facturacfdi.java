package jalralio.smodulos.jpa;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * CFDI invoice, here only as far as it uses its series.
 */
@Entity
public class Facturacfdi {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer facId;
    /**
     * Owning side: the SCFID column holds the series id, and facturacfdiList maps back to it.
     */
    @ManyToOne
    @JoinColumn(name = "SCFID")
    private SerieCfdi scfId;
}
