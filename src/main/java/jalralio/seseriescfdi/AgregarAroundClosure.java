/*
 * AspectJ closure whose run passes the panel and join point saved in its state array to
 * PSeriesCFDI.agregarBody, then returns null.
 */
package jalralio.seseriescfdi;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AgregarAroundClosure extends AroundClosure {

    public AgregarAroundClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        PSeriesCFDI.agregarBody((PSeriesCFDI) state[0], (JoinPoint) state[1]);
        return null;
    }
}
