package jalralio.smodulos.jpa;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Company that owns the series; new series belong to company 1.
 */
@Entity
public class Empresa {

    /**
     * Integer id; DSerieCfdi looks up company 1 by it.
     */
    @Id
    private Integer empId;
}
