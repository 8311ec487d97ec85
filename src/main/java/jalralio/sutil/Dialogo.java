/*
 * Gives a dialog an Escape key that hides it.
 */
package jalralio.sutil;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * Helpers shared by the dialogs.
 */
public final class Dialogo {

    private Dialogo() {
    }

    /**
     * Escape anywhere in the dialog closes it.
     */
    public static void addEscapeListener(final JDialog dialog) {
        // WHEN_IN_FOCUSED_WINDOW catches Escape whichever component in the dialog has focus; the
        // "escape" key links this entry to the action below.
        dialog.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escape");
        dialog.getRootPane().getActionMap().put("escape", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Hides without disposing, so the same dialog can be shown again.
                dialog.setVisible(false);
            }
        });
    }
}
