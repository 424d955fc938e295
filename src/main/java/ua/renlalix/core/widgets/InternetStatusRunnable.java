/*
 * Runnable bound to an internet status view and a caller-chosen type code; the view is stored, but
 * run reads only the type.
 */
package ua.renlalix.core.widgets;

public final class InternetStatusRunnable implements Runnable {
    public final int type;
    public final InternetStatusView statusView;

    public InternetStatusRunnable(InternetStatusView internetStatusView, int i) {
        this.type = i;
        this.statusView = internetStatusView;
    }

    @Override
    public final void run() {
        // Neither variant has any effect on the view.
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }
}
