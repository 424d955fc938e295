/*
 * Works like the other fragment callbacks, but also carries a Function0 action. The action is
 * passed, together with the fragment, to each target, so the listener setup and both animator
 * events can run an action the caller supplies.
 */
package dynamic.components.widgets;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ua.renlalix.core.utils.AnimListenerHelper;

public final class ModalFragmentCallback implements Function1 {

    public final int kind;
    public final ModalScreenFragment fragment;
    public final Function0 action;

    public ModalFragmentCallback(ModalScreenFragment fragment, Function0 action, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final Object invoke(Object argument) {
        // Kind 0 expects an AnimListenerHelper; kind 1 and every other value expect an Animator.
        switch (kind) {
            case 0:
                return ModalScreenFragment.setUpAnimListenerWithAction(fragment, action, (AnimListenerHelper) argument);
            case 1:
                return ModalScreenFragment.onFirstAnimatorEventWithAction(fragment, action, (Animator) argument);
            default:
                return ModalScreenFragment.onSecondAnimatorEventWithAction(fragment, action, (Animator) argument);
        }
    }
}
