/*
 * AspectJ closure whose run passes the panel and join point saved in its state array to
 * PSeriesCFDI.editarBody, then returns null.
 */
package jalralio.seseriescfdi;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditarAroundClosure extends AroundClosure {

    public EditarAroundClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        PSeriesCFDI.editarBody((PSeriesCFDI) state[0], (JoinPoint) state[1]);
        return null;
    }
}
