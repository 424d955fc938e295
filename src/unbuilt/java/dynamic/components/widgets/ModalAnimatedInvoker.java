/*
 * Exposes static callbacks of ModalScreenAnimatedFragment as a one-argument Kotlin function. The
 * kind fixed at construction decides which callback runs and what type the untyped argument is
 * cast to.
 */
package dynamic.components.widgets;

import android.animation.Animator;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.utils.AnimListenerHelper;

public final class ModalAnimatedInvoker implements Function1 {

    public final int kind;
    public final ModalScreenAnimatedFragment fragment;

    public ModalAnimatedInvoker(ModalScreenAnimatedFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object argument) {
        // Kind 0 and the default expect an AnimListenerHelper; kinds 1 and 2 expect an Animator. A
        // mismatched argument throws ClassCastException, and any kind above 2 uses the default.
        switch (kind) {
            case 0:
                return ModalScreenAnimatedFragment.setUpFirstAnimListener(fragment, (AnimListenerHelper) argument);
            case 1:
                return ModalScreenAnimatedFragment.onFirstAnimatorEvent(fragment, (Animator) argument);
            case 2:
                return ModalScreenAnimatedFragment.onSecondAnimatorEvent(fragment, (Animator) argument);
            default:
                return ModalScreenAnimatedFragment.setUpSecondAnimListener(fragment, (AnimListenerHelper) argument);
        }
    }
}
