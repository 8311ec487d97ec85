/*
 * AspectJ closure whose run passes the panel and join point saved in its state array to
 * PSeriesCFDI.eliminarBody, then returns null.
 */
package jalralio.seseriescfdi;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EliminarAroundClosure extends AroundClosure {

    public EliminarAroundClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        PSeriesCFDI.eliminarBody((PSeriesCFDI) state[0], (JoinPoint) state[1]);
        return null;
    }
}
