package ua.renlalix.p24core.cards.ui;

/**
 * Posted runnable. Kind 0 captures the base height, kind 1 updates the height state, and any other
 * kind requests the focus for the view.
 */
public final class SimpleInputCardViewTask implements Runnable {
    public final int kind;
    public final SimpleInputCardView view;

    public SimpleInputCardViewTask(SimpleInputCardView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        SimpleInputCardViewTask task = this;
        SimpleInputCardView view = task.view;
        switch (kind) {
            case 0:
                SimpleInputCardView.captureBaseHeight(view);
                break;
            case 1:
                SimpleInputCardView.updateHeightState(view);
                break;
            default:
                view.requestFocus();
        }
    }
}
