/*
 * Applies a fixed colour to one bar of the host activity's window, returning Unit so it can serve
 * as a no-argument function. Type 0 sets the status bar colour, and any other type sets the
 * navigation bar colour.
 */
package ua.renlalix.ap24v6.services.train.base;

import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WindowColorAction implements Function0 {
    public final int type;
    public final TrainTicketBaseFragment fragment;
    public final int color;

    public WindowColorAction(TrainTicketBaseFragment trainTicketBaseFragment, int color, int type) {
        this.type = type;
        this.fragment = trainTicketBaseFragment;
        this.color = color;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        TrainTicketBaseFragment trainTicketBaseFragment = this.fragment;
        int color = this.color;
        switch (type) {
            case 0:
                // requireActivity() throws IllegalStateException when the fragment is not
                // attached, so this must run while it is attached; a null window is skipped.
                Window window = trainTicketBaseFragment.requireActivity().getWindow();
                if (window != null) {
                    window.setStatusBarColor(color);
                }
                return Unit.INSTANCE;
            default:
                Window window2 = trainTicketBaseFragment.requireActivity().getWindow();
                if (window2 != null) {
                    window2.setNavigationBarColor(color);
                }
                return Unit.INSTANCE;
        }
    }
}
