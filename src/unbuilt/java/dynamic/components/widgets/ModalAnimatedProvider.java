/*
 * A zero-argument Kotlin function that runs one of two static actions on a
 * ModalScreenAnimatedFragment and returns what that action returns.
 */
package dynamic.components.widgets;

import kotlin.jvm.functions.Function0;

public final class ModalAnimatedProvider implements Function0 {

    public final int kind;
    public final ModalScreenAnimatedFragment fragment;

    public ModalAnimatedProvider(ModalScreenAnimatedFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs the first action, and every other kind runs the second.
        switch (kind) {
            case 0:
                return ModalScreenAnimatedFragment.runFirstAction(fragment);
            default:
                return ModalScreenAnimatedFragment.runSecondAction(fragment);
        }
    }

}
