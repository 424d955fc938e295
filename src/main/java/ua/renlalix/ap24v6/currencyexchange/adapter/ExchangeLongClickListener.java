/*
 * Handles long presses on a currency row. It reaches the row's click handler through the view
 * holder. When that handler is the online rates page and the session is authorized, it turns on
 * edit mode in the enclosing main exchange fragment.
 */
package ua.renlalix.ap24v6.currencyexchange.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeFragment;
import ua.renlalix.ap24v6.currencyexchange.ExchangeMode;

import ua.renlalix.p24core.sessiondata.SessionDataProvider;
import ua.renlalix.p24core.sessiondata.SessionStateStore;

public final class ExchangeLongClickListener implements View.OnLongClickListener {

    public final CurrencyViewHolder host;

    public ExchangeLongClickListener(CurrencyViewHolder host) {
        this.host = host;
    }

    // A long press on an online rate switches the parent screen to edit mode for authorized users.
    @Override
    public final boolean onLongClick(View view) {
        ExchangeRowMarker exchangeRowMarker = this.host.getClickHandler();
        if (exchangeRowMarker != null) {
            // The handler is assumed to be the rates page fragment, so any other ExchangeRowMarker
            // makes this cast throw ClassCastException.
            CurrencyExchangeFragment exchangeFragment = (CurrencyExchangeFragment) exchangeRowMarker;

            if (exchangeFragment.getScreenType() == ExchangeMode.ONLINE) {
                SessionStateStore sessionDataProvider = (SessionStateStore) SessionDataProvider.getInstance();
                if (sessionDataProvider.isAuthorized()) {
                    Fragment parentFragment = exchangeFragment.getParentFragment();
                    // The parent is a different class with the same simple name, in the main
                    // package; any other parent, or none, leaves the mode unchanged.
                    ua.renlalix.ap24v6.currencyexchange.main.CurrencyExchangeFragment mainFragment = parentFragment instanceof ua.renlalix.ap24v6.currencyexchange.main.CurrencyExchangeFragment
                            ? (ua.renlalix.ap24v6.currencyexchange.main.CurrencyExchangeFragment) parentFragment : null;
                    if (mainFragment != null && !mainFragment.getEditMode()) {
                        mainFragment.setEditMode(true);
                    }
                }
            }
        }
        // Returns true on every path, so the long press counts as consumed even when no mode
        // change happened.
        return true;
    }
}
