/*
 * Sends each click, with the clicked view, to one of five static click handlers of
 * ModalScreenAnimatedFragment, picked by the kind fixed at construction. This lets one listener
 * class serve several views of the same fragment.
 */
package dynamic.components.widgets;

import android.view.View;

public final class ModalAnimatedClickListener implements View.OnClickListener {

    public final int kind;
    public final ModalScreenAnimatedFragment fragment;

    public ModalAnimatedClickListener(ModalScreenAnimatedFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 3 map to the first four handlers. Any other value, not only 4, goes to the
        // fifth.
        switch (kind) {
            case 0:
                ModalScreenAnimatedFragment.onFirstViewClick(fragment, view);
                return;
            case 1:
                ModalScreenAnimatedFragment.onSecondViewClick(fragment, view);
                return;
            case 2:
                ModalScreenAnimatedFragment.onThirdViewClick(fragment, view);
                return;
            case 3:
                ModalScreenAnimatedFragment.onFourthViewClick(fragment, view);
                return;
            default:
                ModalScreenAnimatedFragment.onFifthViewClick(fragment, view);
                return;
        }
    }
}
