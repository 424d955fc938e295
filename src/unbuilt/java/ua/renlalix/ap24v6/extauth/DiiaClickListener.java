/*
 * Click listener for DiiaActivity. Mode 0 tells the view model that the confirm button was
 * clicked. Any other mode reports the close button.
 */
package ua.renlalix.ap24v6.extauth;

import android.view.View;

public final class DiiaClickListener implements View.OnClickListener {
    public final DiiaActivity activity;
    /**
     * Set once at construction. Only 0 selects confirm, so any other value maps to close.
     */
    public final int switching_field;

    public DiiaClickListener(DiiaActivity diiaActivity, int i2) {
        this.switching_field = i2;
        this.activity = diiaActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DiiaActivity diiaActivity = this.activity;
        switch (this.switching_field) {
            case 0:
                int i2 = DiiaActivity.DEFAULT_VALUE;
                // Both branches go through getViewModel; the view itself is not used.
                diiaActivity.getViewModel().onConfirmButtonClicked();
                return;
            default:
                int i3 = DiiaActivity.DEFAULT_VALUE;
                diiaActivity.getViewModel().onCloseButtonClicked();
                return;
        }
    }
}
