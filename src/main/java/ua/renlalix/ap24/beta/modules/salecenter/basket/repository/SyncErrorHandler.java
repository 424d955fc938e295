/*
 * Handles a terminal error of the basket sync pipeline. It logs the error and tells the listener
 * whether it was a network failure (an IOException) or another error. Then it reports the current
 * syncing flag and starts a fresh subscription.
 */
package ua.renlalix.ap24.beta.modules.salecenter.basket.repository;

import io.reactivex.functions.Consumer;

import java.io.IOException;

import ua.renlalix.ap24.beta.utils.DebugLog;

final class SyncErrorHandler<T> implements Consumer<Throwable> {
    public static final SyncErrorHandler INSTANCE = new SyncErrorHandler();

    SyncErrorHandler() {
    }

    @Override
    public final void accept(Throwable th) {
        DebugLog.logError(th);
        if (th instanceof IOException) {
            SyncListener listener = SaleCenterBasketSyncService.INSTANCE.getListener();
            if (listener != null) {
                listener.onNetworkError();
            }
        } else {
            SyncListener listener2 = SaleCenterBasketSyncService.INSTANCE.getListener();
            if (listener2 != null) {
                listener2.onError();
            }
        }
        SyncListener listener3 = SaleCenterBasketSyncService.INSTANCE.getListener();
        if (listener3 != null) {
            listener3.onSyncingChanged(SaleCenterBasketSyncService.INSTANCE.isSyncing());
        }
        // An error ends the RxJava subscription. Without this, later enqueueBasket calls would
        // reach no subscriber and nothing would sync.
        SaleCenterBasketSyncService.INSTANCE.rescheduleSync();
    }
}
