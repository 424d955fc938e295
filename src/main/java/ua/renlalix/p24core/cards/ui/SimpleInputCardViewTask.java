package ua.renlalix.p24core.cards.ui;

import com.google.android.gms.internal.mlkit_vision_text_common.t0;

/**
 * Posted runnable. Kind 0 captures the base height, kind 1 updates the height state, and any other
 * kind calls t0.a.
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
                t0.a(view);
        }
    }
}
