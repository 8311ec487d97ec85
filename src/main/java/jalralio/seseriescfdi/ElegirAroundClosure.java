/*
 * AspectJ closure whose run passes the panel and join point saved in its state array to
 * PSeriesCFDI.elegirBody, then returns null.
 */
package jalralio.seseriescfdi;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ElegirAroundClosure extends AroundClosure {

    public ElegirAroundClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        PSeriesCFDI.elegirBody((PSeriesCFDI) state[0], (JoinPoint) state[1]);
        return null;
    }
}
