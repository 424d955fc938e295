/*
 * Reacts to bottom-sheet state changes in one of two modes fixed by kind at construction, with
 * target typed to match. Kind 0 expects a ParkingMainFragment and hides its activity's keyboard
 * when the sheet collapses. Any other kind expects a BottomSheetBehavior and resets its peek
 * height when the sheet expands.
 */
package ua.renlalix.ap24v6.services.parking.main;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ua.renlalix.core.utils.ExtentionsKt;
import ua.renlalix.core.utils.KeyboardUtilsKt;

public final class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    public final int kind;
    public final Object target;

    public BottomSheetStateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void resetSlide(View bottomSheet, float slideOffset) {
    }

    private final void updateSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
        int kind = this.kind;
    }

    @Override
    public final void onStateChanged(View bottomSheet, int state) {
        switch (this.kind) {
            case 0:
                // 4 = collapsed: hide the keyboard of the hosting activity
                if (state == 4) {
                    // getActivity gives null once the fragment is detached, so the keyboard is
                    // hidden only while an activity hosts it; a target of any other type throws
                    // ClassCastException here.
                    FragmentActivity activity = ((ParkingMainFragment) this.target).getActivity();
                    if (activity != null) {
                        KeyboardUtilsKt.hideKeyboard(activity);
                        return;
                    }
                    return;
                }
                return;
            default:
                // 3 = expanded
                if (state == 3) {
                    int peekHeight = ExtentionsKt.getDpToPx(118);
                    ((BottomSheetBehavior) this.target).setPeekHeight(peekHeight);
                }
                return;
        }
    }
}
