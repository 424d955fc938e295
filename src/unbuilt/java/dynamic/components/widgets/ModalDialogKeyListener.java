/*
 * A dialog key listener shared by both modal fragment types. Kind 0 forwards to
 * ModalScreenAnimatedFragment and any other kind to ModalScreenFragment. The handler's boolean
 * result is returned as the key-consumed answer.
 */
package dynamic.components.widgets;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

public final class ModalDialogKeyListener implements DialogInterface.OnKeyListener {

    public final int kind;
    public final DialogFragment owner;

    public ModalDialogKeyListener(DialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The owner is cast to the type its kind implies. Pairing a kind with the other fragment
        // type throws ClassCastException on the first key event.
        switch (kind) {
            case 0:
                return ModalScreenAnimatedFragment.onDialogKey((ModalScreenAnimatedFragment) owner, dialog, keyCode, event);
            default:
                return ModalScreenFragment.onDialogKey((ModalScreenFragment) owner, dialog, keyCode, event);
        }
    }
}
