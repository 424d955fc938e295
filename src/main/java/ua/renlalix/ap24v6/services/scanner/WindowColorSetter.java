/*
 * Applies one stored colour to a bar of the owning fragment's activity window when invoked as a
 * Kotlin Function0, always returning Unit; $r8$classId picks the bar.
 */
package ua.renlalix.ap24v6.services.scanner;

import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WindowColorSetter implements Function0 {
    public final int $r8$classId;
    public final ScannerFragment owner;
    public final int color;

    public WindowColorSetter(ScannerFragment scannerFragment, int color, int classId) {
        this.$r8$classId = classId;
        this.owner = scannerFragment;
        this.color = color;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int color = this.color;
        ScannerFragment scannerFragment = this.owner;
        // 0 colours the status bar, any other id the navigation bar
        switch (this.$r8$classId) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity, so invoke only while it is attached; a null window is skipped
                // silently.
                Window window = scannerFragment.requireActivity().getWindow();
                if (window != null) {
                    window.setStatusBarColor(color);
                }
                return unit;
            default:
                Window window2 = scannerFragment.requireActivity().getWindow();
                if (window2 != null) {
                    window2.setNavigationBarColor(color);
                }
                return unit;
        }
    }
}
