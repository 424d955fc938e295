/*
 * Packs several small fragment-side actions into one Kotlin no-argument function, with the variant
 * fixed at construction picking which one runs. Some branches act on the fragment or its view
 * model and return Unit. Others return a theme color boxed as Integer, or a new
 * PaymentResultViewModel built from the fragment's bundle.
 */
package ua.renlalix.ap24v6.services.mobipay;

import android.view.Window;

import com.google.android.gms.internal.mlkit_vision_common.X3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.activity.navigation.ActivityNavKey;
import ua.renlalix.core.navigation.Navigation;
import ua.renlalix.pbthemes.ThemeUtilsPb;

public final class MobipayFragmentAction implements Function0<Object> {
    public final int variant;
    public final PaymentBundleFragment fragment;

    public MobipayFragmentAction(PaymentBundleFragment paymentBundleFragment, int variant) {
        this.variant = variant;
        this.fragment = paymentBundleFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        PaymentBundleFragment fragment = this.fragment;
        switch (variant) {
            // Variants 0 and 1 behave the same. Both leave the result as back does.
            case 0: {
                fragment.handleBack();
                return unit;
            }
            case 1: {
                fragment.handleBack();
                return unit;
            }
            case 2: {
                // Variants 2 and 3 resolve a theme attribute against the activity and return the
                // color as an Integer rather than Unit. requireActivity throws
                // IllegalStateException when the fragment is not attached.
                return Integer.valueOf(ThemeUtilsPb.getColorByAttr(fragment.requireActivity(), R.attr.pb_errorColor_attr));
            }
            case 3: {
                return Integer.valueOf(ThemeUtilsPb.getColorByAttr(fragment.requireActivity(), R.attr.pb_primaryTextColor_attr));
            }
            case 4: {
                return new PaymentResultViewModel(fragment.bundle());
            }
            case 5: {
                // The window is checked for null before use. Its color is resolved from
                // getContext, not from the activity as in variants 2 and 3.
                Window window = fragment.requireActivity().getWindow();
                if (window != null) {
                    window.setStatusBarColor(ThemeUtilsPb.getColorByAttr(fragment.getContext(),
                            dynamic.components.R.attr.pb_user_profile_background_attr));
                }
                return unit;
            }
            case 6: {
                fragment.getViewModel().repeat();
                return unit;
            }
            case 7: {
                fragment.getViewModel().toDetail();
                return unit;
            }
            // Any variant below 0 or above 7 lands here and navigates to the home key.
            default: {
                Navigation.navigate(X3.b(fragment), ActivityNavKey.home);
                return unit;
            }
        }
    }
}
