/*
 * Adapts a PdfLambda to Runnable: each run calls the action's invoke exactly once, and every mode
 * value, 0 or any other, reaches that same call.
 */
package ua.renlalix.core.location;

import ua.renlalix.confirmcore.face_on.pdf.PdfLambda;

public final class ActionRunnable implements Runnable {
    public final int mode;

    public final PdfLambda action;

    public ActionRunnable(PdfLambda action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                action.invoke();
                return;
            default:
                action.invoke();
                return;
        }
    }
}
