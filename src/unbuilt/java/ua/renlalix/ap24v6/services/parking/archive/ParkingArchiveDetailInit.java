/*
 * Runs one of three fragment setup steps chosen by kind. Kind 0 returns a new
 * ParkingArchiveDetailViewModel seeded with the fragment's detailState value, 1 colors the status
 * bar, and any other kind calls q0.c on the fragment. Kinds other than 0 return Unit.
 */
package ua.renlalix.ap24v6.services.parking.archive;

import android.app.Activity;
import android.view.Window;

import com.google.android.gms.internal.mlkit_vision_text_common.q0;

import kotlin.Unit;

import ua.renlalix.ap24.R;
import ua.renlalix.pbthemes.ThemeUtilsPb;

public final class ParkingArchiveDetailInit implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ParkingArchiveDetailFragment fragment;

    public ParkingArchiveDetailInit(ParkingArchiveDetailFragment parkingArchiveDetailFragment, int i10) {
        this.kind = i10;
        this.fragment = parkingArchiveDetailFragment;
    }

    @Override
    public final Object invoke() {
        ParkingArchiveDetailViewModel initViewModel;
        Unit unit = Unit.INSTANCE;
        ParkingArchiveDetailFragment parkingArchiveDetailFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // detailState's value is cast to ParkingItem, so it must hold one when this runs;
                // a null value passes the cast.
                initViewModel = new ParkingArchiveDetailViewModel(null, (ParkingItem) parkingArchiveDetailFragment.detailState.getValue(), 1, null);
                return initViewModel;
            case 1:
                // Tints the status bar with the auto service color
                Activity activity = parkingArchiveDetailFragment.getActivity();
                // This step is skipped without error while the fragment has no activity;
                // requireContext below would throw if the fragment were not attached.
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.setStatusBarColor(ThemeUtilsPb.getColorCompat(parkingArchiveDetailFragment.requireContext(),
                                R.color.service_color_auto));
                    }
                }
                return unit;
            default:
                q0.c(parkingArchiveDetailFragment);
                return unit;
        }
    }
}
