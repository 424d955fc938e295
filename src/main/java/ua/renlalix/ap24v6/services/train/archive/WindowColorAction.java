/*
 * Wraps a deferred change of window bar colour as a no-argument Kotlin function. The fragment,
 * colour and bar selector are fixed at construction. invoke applies the colour to the hosting
 * activity's window.
 */
package ua.renlalix.ap24v6.services.train.archive;

import android.view.Window;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WindowColorAction implements Function0 {
    public final int barType;
    public final TrainTicketsArchiveFragment fragment;

    @Override
    public final Object invoke() {
        // Function0 must return a value, so Unit.INSTANCE is returned after the side effect.
        Unit unit = Unit.INSTANCE;
        int i = this.color;
        Fragment fragment = this.fragment;
        // A barType of 0 targets the status bar, and every other value targets the navigation bar.
        // For example, barType 1 or -1 both set the navigation bar colour.
        switch (this.barType) {
            case 0: {
                // requireActivity throws if the fragment is not attached, so invoke must run while
                // it is attached.
                Window window = fragment.requireActivity().getWindow();
                if(window != null) window.setStatusBarColor(i);
                break;
            }
            default: {
                Window window = fragment.requireActivity().getWindow();
                if(window != null) window.setNavigationBarColor(i);
                break;
            }
        }
    return unit;
    }

    public final int color;

    public WindowColorAction(
            final TrainTicketsArchiveFragment fragment,
            final int color,
            final int barType) {
        this.barType = barType;
        this.fragment = fragment;
        this.color = color;
    }
}
