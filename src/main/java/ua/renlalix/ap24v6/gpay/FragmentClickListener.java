/*
 * Click listener for GooglePayCardListSheet. Mode 0 resets the selected card. Mode 1 and every
 * other mode call onButtonClick, so only 0 behaves differently.
 */
package ua.renlalix.ap24v6.gpay;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final GooglePayCardListSheet fragment;
    /**
     * Chooses the action in onClick. Any value other than 0 acts the same as 1.
     */
    public final int switching_field;

    public FragmentClickListener(GooglePayCardListSheet googlePayCardListSheet, int i2) {
        this.switching_field = i2;
        this.fragment = googlePayCardListSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GooglePayCardListSheet googlePayCardListSheet = this.fragment;
        switch (this.switching_field) {
            case 0:
                int i2 = GooglePayCardListSheet.defaultIndex;
                // Only this mode clears the selection; it does not submit anything.
                googlePayCardListSheet.resetSelectedCard();
                return;
            case 1:
                int i3 = GooglePayCardListSheet.defaultIndex;
                googlePayCardListSheet.onButtonClick();
                return;
            default:
                int i4 = GooglePayCardListSheet.defaultIndex;
                googlePayCardListSheet.onButtonClick();
                return;
        }
    }
}
