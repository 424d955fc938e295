package ua.renlalix.ap24.beta.fragments;

import android.view.View;

/** Removes the last digit of the PIN typed on the keypad. */
class RemoveCharacterClickListener implements View.OnClickListener {

    private final FPWithDrawPinFragment fragment;

    RemoveCharacterClickListener(FPWithDrawPinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String pin = fragment.pinField.getText().toString();
        if (!pin.isEmpty()) fragment.pinField.setText(pin.substring(0, pin.length() - 1));
    }
}
