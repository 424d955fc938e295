package ua.renlalix.ap24.beta.modules.salecenter.basket.repository;

/**
 * Hears the state of sending the baskets to the trade centre.
 */
public interface SyncListener {

    void onSyncingChanged(boolean syncing);

    void onSynced();

    void onNetworkError();

    void onError();
}
