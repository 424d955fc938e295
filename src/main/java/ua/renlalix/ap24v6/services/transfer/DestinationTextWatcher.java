/*
 * Reports destination edits to the fragment's view model, gated by the fragment's keepAlive flag,
 * which every text change clears.
 */
package ua.renlalix.ap24v6.services.transfer;

import android.text.Editable;
import android.text.TextWatcher;

public final class DestinationTextWatcher implements TextWatcher {
    public final P2pFragment fragment;

    public DestinationTextWatcher(P2pFragment p2pFragment) {
        this.fragment = p2pFragment;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        P2pFragment p2pFragment = this.fragment;
        // A change marks the destination as changed by the user only when keepAlive is true.
        if (p2pFragment.keepAlive) {
            p2pFragment.getViewModel().setDestinationChangedByUser(true);
        }
        // The flag is cleared after every change, so only the first change after keepAlive is set
        // can report.
        p2pFragment.keepAlive = false;
    }
}
