/*
 * Handles two fragment callbacks. Selecting a currency makes the fragment check the currency
 * exchange and ignores the given id. Clicking the archive item in the toolbar logs a history_p2p
 * event, records an analytics click and opens the P2P archive.
 */
package ua.renlalix.ap24v6.services.transfer;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.mlkit_vision_common.X3;

import dynamic.components.elements.money.OnCurrencySelected;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.repositories.ServiceLocator;
import ua.renlalix.ap24v6.services.activity.navigation.ActivityNavKey;
import ua.renlalix.confirmcore.shared.EventReporter;
import ua.renlalix.core.navigation.AnalyticsProvider;

public final class P2pMenuListener implements Toolbar.OnMenuItemClickListener, OnCurrencySelected {
    public final P2pFragment fragment;

    public P2pMenuListener(P2pFragment p2pFragment) {
        this.fragment = p2pFragment;
    }

    @Override // dynamic.components.elements.money.OnCurrencySelected
    public void onCurrencySelected(String exchangeId) {
        this.fragment.checkCurrencyExchange();
    }

    @Override // Toolbar.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.archive) {
            EventReporter.create(ServiceLocator.getConfirmService(), null, null, 3).logEvent(null, "history_p2p");
            AnalyticsProvider.INSTANCE.click("a");
            X3.b(this.fragment).go(ActivityNavKey.p2p_archive);
        }
        // Returns true for every item, so a click counts as handled even when it is not on the
        // archive item.
        return true;
    }
}
