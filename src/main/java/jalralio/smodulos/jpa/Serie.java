package jalralio.smodulos.jpa;

import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

/**
 * What the invoice series and the credit-note series share: the serie, unique in its table, the
 * first folio and the company that owns it.
 */
@MappedSuperclass
public abstract class Serie {

    private String serie;
    /**
     * Boxed; the folio check in DSerieCfdi unboxes it, so it must not be null there.
     */
    private Long folioIni;
    /**
     * Mapped as EMPID in each subclass's table, since a mapped superclass has no table of its own.
     */
    @ManyToOne
    @JoinColumn(name = "EMPID")
    private Empresa empresa;

    /**
     * No-argument constructor that JPA needs to build instances from rows.
     */
    protected Serie() {
    }

    protected Serie(String serie, Long folioIni) {
        this.serie = serie;
        this.folioIni = folioIni;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Long getFolioIni() {
        return folioIni;
    }

    public void setFolioIni(Long folioIni) {
        this.folioIni = folioIni;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}
