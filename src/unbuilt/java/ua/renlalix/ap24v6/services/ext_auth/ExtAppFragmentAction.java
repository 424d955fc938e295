/*
 * Deferred actions tied to an ExtAppFragment, each returning Unit except the view-model factory.
 * Id 0 tells the view model that external auth has finished, and id 1 sets the status bar colour.
 * Id 2 passes the fragment to q0.c. Any other id builds a new ExtAppViewModel from the fragment's
 * bound argument.
 */
package ua.renlalix.ap24v6.services.ext_auth;

import android.app.Activity;
import android.view.Window;

import com.google.android.gms.internal.mlkit_vision_common.M2;
import com.google.android.gms.internal.mlkit_vision_common.W3;
import com.google.android.gms.internal.mlkit_vision_text_common.q0;

import dynamic.components.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24v6.App;

public final class ExtAppFragmentAction implements Function0 {
    public final ExtAppFragment fragment;
    public final int switchId;

    public ExtAppFragmentAction(ExtAppFragment extAppFragment, int i) {
        this.switchId = i;
        this.fragment = extAppFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ExtAppFragment extAppFragment = this.fragment;
        switch (this.switchId) {
            case 0:
                extAppFragment.getViewModel().extAuthFinished$app_googlePlayStoreRelease();
                return unit;
            case 1:
                Activity activity = extAppFragment.getActivity();
                // The activity and its window can both be absent, for example after the fragment
                // is detached; in that case the colour is left as it is.
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        App app = App.instance;
                        // The colour comes from the pb_backgroundColorDark resource, looked up
                        // through the application context.
                        window.setStatusBarColor(W3.a().getApplicationContext().getColor(R.color.pb_backgroundColorDark));
                    }
                }
                return unit;
            case 2:
                q0.c(extAppFragment);
                return unit;
            default:
                // The bound value is cast to ExtAppInfoAndService before construction, so a value
                // of another type throws ClassCastException; the constructor gets 2 and null for
                // its remaining arguments.
                return new ExtAppViewModel((ExtAppInfoAndService) M2.b(new ExtAppFragment$initViewModel$lambda$0$$inlined$bindArg$1(extAppFragment)).getValue(), null, 2, null);
        }
    }
}
