package ua.renlalix.ap24.beta.fragments;

import android.view.View;

/**
 * Hands the typed PIN to the keypad's listener once it has all four digits; the card is the one of
 * the screen's "card_id" argument.
 */
class ActionClickListener implements View.OnClickListener {

    private final FPWithDrawPinFragment fragment;

    ActionClickListener(FPWithDrawPinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String pin = fragment.pinField.getText().toString();
        if (fragment.listener == null || pin.length() < 4) return;
        String cardId = fragment.getArguments() != null ? fragment.getArguments().getString("card_id") : null;
        fragment.listener.onPinEntered(pin, cardId);
    }
}
