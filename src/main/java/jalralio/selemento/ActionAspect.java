package jalralio.selemento;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Runs every panel action: proceeds with the action's body and logs what it throws, so that a
 * failing action never reaches the host.
 */
public final class ActionAspect {

    private static final ActionAspect INSTANCE = new ActionAspect();

    public static ActionAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * Whenever the body throws, this returns null in place of the action's result, so a
     * value-returning action yields null on failure.
     */
    public Object around(ProceedingJoinPoint point) {
        try {
            return point.proceed();
        } catch (Throwable ex) {
            Logger.getLogger(ActionAspect.class.getName()).log(Level.SEVERE, point.toShortString(), ex);
            return null;
        }
    }
}
