package ua.renlalix.ap24.beta.fragments;

import android.view.View;

/** Clears the PIN typed on the keypad. */
class RemoveAllClickListener implements View.OnClickListener {

    private final FPWithDrawPinFragment fragment;

    RemoveAllClickListener(FPWithDrawPinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pinField.setText("");
    }
}
