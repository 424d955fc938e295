/*
 * A zero-argument Kotlin function that returns the result of one of ModalScreenFragment's two
 * actions. Kind 0 runs the first, and any other kind runs the second.
 */
package dynamic.components.widgets;

import kotlin.jvm.functions.Function0;

public final class ModalFragmentProvider implements Function0 {

    public final int kind;
    public final ModalScreenFragment fragment;

    public ModalFragmentProvider(ModalScreenFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ModalScreenFragment.runFirstAction(fragment);
            default:
                return ModalScreenFragment.runSecondAction(fragment);
        }
    }
}
