/*
 * Exposes ModalScreenFragment's animation-listener setup and animator-event callbacks as a
 * one-argument Kotlin function. The kind fixed at construction picks the callback and decides how
 * the untyped argument is cast.
 */
package dynamic.components.widgets;

import android.animation.Animator;

import kotlin.jvm.functions.Function1;

import ua.renlalix.core.utils.AnimListenerHelper;

public final class ModalFragmentAnimCallback implements Function1 {

    public final int kind;
    public final ModalScreenFragment fragment;

    public ModalFragmentAnimCallback(ModalScreenFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object argument) {
        // Kinds 0 and 4 take an AnimListenerHelper. Kinds 1 to 3 and the default take an Animator,
        // and any kind outside 0 to 4 reaches the fourth animator event. A wrong argument type
        // throws ClassCastException.
        switch (kind) {
            case 0:
                return ModalScreenFragment.setUpFirstAnimListener(fragment, (AnimListenerHelper) argument);
            case 1:
                return ModalScreenFragment.onFirstAnimatorEvent(fragment, (Animator) argument);
            case 2:
                return ModalScreenFragment.onSecondAnimatorEvent(fragment, (Animator) argument);
            case 3:
                return ModalScreenFragment.onThirdAnimatorEvent(fragment, (Animator) argument);
            case 4:
                return ModalScreenFragment.setUpSecondAnimListener(fragment, (AnimListenerHelper) argument);
            default:
                return ModalScreenFragment.onFourthAnimatorEvent(fragment, (Animator) argument);
        }
    }
}
