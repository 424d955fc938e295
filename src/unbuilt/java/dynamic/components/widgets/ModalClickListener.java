/*
 * A click listener for ModalScreenFragment that sends each click, with the clicked view, to one of
 * eight static handlers. The kind fixed at construction chooses the handler.
 */
package dynamic.components.widgets;

import android.view.View;

public final class ModalClickListener implements View.OnClickListener {

    public final int kind;
    public final ModalScreenFragment fragment;

    public ModalClickListener(ModalScreenFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 6 map one to one onto the first seven handlers. Every other value, including
        // 7 and negatives, reaches the eighth, so an out-of-range kind never fails; it lands on
        // the last handler.
        switch (kind) {
            case 0:
                ModalScreenFragment.onFirstViewClick(fragment, view);
                return;
            case 1:
                ModalScreenFragment.onSecondViewClick(fragment, view);
                return;
            case 2:
                ModalScreenFragment.onThirdViewClick(fragment, view);
                return;
            case 3:
                ModalScreenFragment.onFourthViewClick(fragment, view);
                return;
            case 4:
                ModalScreenFragment.onFifthViewClick(fragment, view);
                return;
            case 5:
                ModalScreenFragment.onSixthViewClick(fragment, view);
                return;
            case 6:
                ModalScreenFragment.onSeventhViewClick(fragment, view);
                return;
            default:
                ModalScreenFragment.onEighthViewClick(fragment, view);
                return;
        }
    }
}
