/*
 * Keeps a list of RadioButtons mutually exclusive: on click it unchecks every listed button except
 * the stored one. The view passed to onClick is ignored, so the stored button decides which one is
 * spared, not the view that was clicked.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts;

import android.view.View;
import android.widget.RadioButton;

import java.util.ArrayList;

public final class RadioGroupClearListener implements View.OnClickListener {
    public final RadioButton button;
    public final ArrayList buttons;
    public final int kind;

    public RadioGroupClearListener(ArrayList buttons, RadioButton radioButton, int i) {
        this.kind = i;
        this.buttons = buttons;
        this.button = radioButton;
    }

    @Override
    public final void onClick(View view) {
        RadioButton button = this.button;
        ArrayList buttons = this.buttons;
        switch (this.kind) {
            case 0: {
                // Unchecks every button in the list other than button.
                java.util.List others = kotlin.collections.CollectionsKt.minus(buttons, button);
                // minus returns a new list without the first occurrence of button and leaves
                // buttons unchanged; if button is not in the list, every listed button is
                // unchecked.
                int size = others.size();
                for (int i = 0; i < size; i++) {
                    ((RadioButton) others.get(i)).setChecked(false);
                }
                return;
            }
            // This branch does the same work as kind 0, so the kind value does not change the
            // result.
            default: {
                java.util.List others = kotlin.collections.CollectionsKt.minus(buttons, button);
                int size = others.size();
                for (int i = 0; i < size; i++) {
                    ((RadioButton) others.get(i)).setChecked(false);
                }
                return;
            }
        }
    }
}
