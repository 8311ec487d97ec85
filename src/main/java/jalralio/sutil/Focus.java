package jalralio.sutil;

import java.awt.event.FocusEvent;

import javax.swing.text.JTextComponent;

/**
 * What a text field does when it gains and loses the focus.
 */
public final class Focus {

    private Focus() {
    }

    /**
     * Selects the field's text, so typing replaces it.
     */
    public static void gainFocus(FocusEvent evt) {
        ((JTextComponent) evt.getComponent()).selectAll();
    }

    /**
     * Undoes the selection of gainFocus.
     */
    public static void looseFocus(FocusEvent evt) {
        // Only attach these listeners to text components; the cast throws for anything else.
        JTextComponent field = (JTextComponent) evt.getComponent();
        // An empty selection at the caret removes the highlight without moving the caret.
        field.select(field.getCaretPosition(), field.getCaretPosition());
    }
}
