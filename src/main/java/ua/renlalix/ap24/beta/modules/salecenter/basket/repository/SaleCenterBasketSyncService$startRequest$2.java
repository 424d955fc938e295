/*
 * Runs as the doFinally action of each sync request observable. After the request completes, fails
 * or is disposed, it pushes the current syncing flag to the listener, if one is set.
 */
package ua.renlalix.ap24.beta.modules.salecenter.basket.repository;

import io.reactivex.functions.Action;

final class SaleCenterBasketSyncService$startRequest$2 implements Action {
    public static final SaleCenterBasketSyncService$startRequest$2 INSTANCE = new SaleCenterBasketSyncService$startRequest$2();

    @Override
    public final void run() {
        SyncListener listener = SaleCenterBasketSyncService.INSTANCE.getListener();
        if (listener != null) {
            listener.onSyncingChanged(SaleCenterBasketSyncService.INSTANCE.isSyncing());
        }
    }
}
