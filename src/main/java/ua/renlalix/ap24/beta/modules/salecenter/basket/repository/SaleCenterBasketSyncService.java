/*
 * Keeps sale-center baskets in step with the server through one RxJava pipeline held in static
 * state. enqueueBasket pushes a basket and its temporary params into a subject. scheduleSync
 * debounces that subject by two seconds, maps the last pair to a request with buildRequestFor and
 * runs it with startRequest. The request callbacks reset or bump a shared attempt counter,
 * re-enqueue the stored basket when a retry or resend is needed, and write a successful server
 * basket back to BasketRepository. The syncing flag and a single listener carry progress outward,
 * and an error ends the pipeline until SyncErrorHandler reschedules it.
 */
package ua.renlalix.ap24.beta.modules.salecenter.basket.repository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.TuplesKt;

import ua.renlalix.ap24.beta.AppContext;
import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoProxyRequestProcessed;
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest;
import ua.renlalix.ap24.beta.modules.salecenter.api.SaleCenterCommonOperation;
import ua.renlalix.ap24.beta.modules.salecenter.basket.model.SaleCenterBasketItem;
import ua.renlalix.ap24.beta.modules.salecenter.basket.model.SaleCenterBasketModel;
import ua.renlalix.ap24.beta.modules.salecenter.basket.model.SaleCenterRequestBasketModel;
import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterActionModel;
import ua.renlalix.ap24.beta.utils.AmountFormatter;
import ua.renlalix.ap24.beta.utils.JsonMapper;
import ua.renlalix.ap24.beta.utils.PhoneUtils;

public final class SaleCenterBasketSyncService {
    public static final SaleCenterBasketSyncService INSTANCE = new SaleCenterBasketSyncService();
    /**
     * Shared by every basket: set true on enqueue and at request start, and set false on success
     * or when retries run out; a retry leaves it true.
     */
    private static boolean syncing;
    /**
     * Counts consecutive failed requests across all baskets; it is reset to zero on any success
     * and after the failure that ends retrying.
     */
    private static int syncAttempts;
    /**
     * Maps a basket id to a sync start marker. buildRequestFor copies the entry into the request
     * and onPostOperation compares it when the response arrives; this class never writes to it, so
     * callers change it through getSyncStartTimes.
     */
    private static final HashMap<String, Long> syncStartTimes = new HashMap<>();
    /**
     * Holds only one listener; setting another replaces it.
     */
    private static SyncListener listener;
    /**
     * Hot source of the pipeline: pairs pushed while no subscription is active are not replayed.
     */
    private static final PublishSubject<Pair<SaleCenterBasketModel, HashMap<String, Object>>> requestSubject;
    /**
     * Current pipeline subscription, disposed before scheduleSync replaces it.
     */
    private static Disposable syncDisposable;

    /**
     * Returns a cold observable, so the request is sent on each subscription, which flatMap makes
     * once per debounced pair. It emits no items; it only completes or fails.
     */
    final Observable<Pair<SaleCenterBasketModel, HashMap<String, Object>>> startRequest(final SaleCenterRequestBasketModel syncBasketModel) {
        Observable<Pair<SaleCenterBasketModel, HashMap<String, Object>>> observable = Observable.create(new ObservableOnSubscribe<Pair<SaleCenterBasketModel, HashMap<String, Object>>>() {
            @Override
            public final void subscribe(final ObservableEmitter<Pair<SaleCenterBasketModel, HashMap<String, Object>>> emitter) {
                PojoRequest<String> operation = new PojoRequest<String>(new SaleCenterCommonOperation.SaleCenterRequest(syncBasketModel)) {
                    @Override
                    public boolean onAnyOperationError(int i, String errMess) {
                        // Once the emitter is disposed, a failure neither retries nor reports
                        // anything.
                        if (!emitter.isDisposed()) {
                            // retry up to 10 times, then report the failure
                            if (syncAttempts < 10) {
                                // Failures with the counter at 0 through 9 each retry. With no
                                // success in between, the eleventh failed request in a row is the
                                // one that raises an error.
                                syncAttempts = syncAttempts + 1;
                                SaleCenterBasketModel basket = syncBasketModel.getBasket();
                                // The retry sends the basket now stored in the repository, not the
                                // snapshot held by the request; if no basket is found, nothing is
                                // enqueued.
                                SaleCenterBasketModel model = BasketRepository.INSTANCE.getBasketById(basket != null ? basket.getId() : null);
                                if (model != null) {
                                    // The retry goes back through the subject, so it waits out the
                                    // two-second debounce and merges with any newer edit.
                                    SaleCenterBasketSyncService.INSTANCE.enqueueBasket(model, syncBasketModel.getTemporaryParams());
                                }
                            } else {
                                SaleCenterBasketSyncService.INSTANCE.setSyncing(false);
                                syncAttempts = 0;
                                Throwable error;
                                if (!PhoneUtils.isNetworkConnected(AppContext.context)) {
                                    // An IOException makes SyncErrorHandler report a network
                                    // error, and any other Throwable makes it report a generic
                                    // error.
                                    error = new IOException();
                                } else {
                                    error = new Throwable("Max try sync count error");
                                }
                                emitter.onError(error);
                            }
                            // Completing the inner observable lets flatMap drop it, so a retry
                            // runs as a new observable.
                            emitter.onComplete();
                        }
                        return false;
                    }

                    @Override
                    public void onPostOperation(String s) {
                        super.onPostOperation(s);
                        // Success ends any run of retries, whatever the rest of this callback
                        // decides.
                        SaleCenterBasketSyncService.INSTANCE.setSyncing(false);
                        syncAttempts = 0;
                        if (!emitter.isDisposed()) {
                            Map<String, Long> startTimes = SaleCenterBasketSyncService.INSTANCE.getSyncStartTimes();
                            SaleCenterBasketModel basket = syncBasketModel.getBasket();
                            SaleCenterActionModel actionModel = null;
                            Long startTime = startTimes.get(basket != null ? basket.getId() : null);
                            long startSync = syncBasketModel.getStartSync();
                            // Example: a request built with marker 100 finds 250 in the map and is
                            // resent. A missing entry also counts as a change, even though
                            // buildRequestFor sent 0 for it.
                            if (startTime == null || startTime.longValue() != startSync) {
                                // the basket changed while syncing, send it again
                                SaleCenterBasketModel currentBasket = syncBasketModel.getBasket();
                                String basketId = currentBasket != null ? currentBasket.getId() : null;
                                SaleCenterBasketModel model = BasketRepository.INSTANCE.getBasketById(basketId);
                                if (model != null) {
                                    SaleCenterBasketSyncService.INSTANCE.enqueueBasket(model, syncBasketModel.getTemporaryParams());
                                }
                            } else {
                                // The raw response text is parsed only when it is present and not
                                // empty.
                                ApiRequestBased request = (PojoProxyRequestProcessed) getRequest();
                                if (request != null) {
                                    String responce = request.getResponce();
                                    if (responce != null && responce.length() != 0) {
                                        actionModel = JsonMapper.getInstance().fromJson(responce, SaleCenterActionModel.class);
                                    }
                                }
                                // With no basket in the response, the repository is not updated,
                                // the listener is not told and the stream completes at once.
                                if (actionModel == null || actionModel.getBasket() == null) {
                                    emitter.onComplete();
                                    return;
                                }
                                // Stores the server's basket together with the request's temporary
                                // params before the listener hears onSynced.
                                BasketRepository.updateBasket$default(BasketRepository.INSTANCE, actionModel.getBasket(), syncBasketModel.getTemporaryParams(), false, 4, null);
                                SyncListener listener = SaleCenterBasketSyncService.INSTANCE.getListener();
                                if (listener != null) {
                                    listener.onSynced();
                                }
                            }
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public boolean onResponceError(int i, String str, PojoProxyRequestProcessed pojoProxyRequestProcessed) {
                        return false;
                    }
                };
                // The flag is set before execution so the listener notified below sees true,
                // unless a callback has already cleared it.
                SaleCenterBasketSyncService.INSTANCE.setSyncing(true);
                new OperationExecutor(operation, AppContext.context).execute(false);
                SyncListener listener = SaleCenterBasketSyncService.INSTANCE.getListener();
                if (listener != null) {
                    listener.onSyncingChanged(SaleCenterBasketSyncService.INSTANCE.isSyncing());
                }
            }
        }).doFinally(SaleCenterBasketSyncService$startRequest$2.INSTANCE);
        return observable;
    }

    /**
     * Sums the item sums, formats the total with AmountFormatter, attaches the basket's start
     * marker (0 when it has none) and sets the action name. For example, items with sums 10.5 and
     * 4.25 give 14.75 before formatting, and an empty product list gives 0.0.
     */
    final SaleCenterRequestBasketModel buildRequestFor(SaleCenterBasketModel saleCenterBasketModel, HashMap<String, Object> hashMap) {
        double d = 0.0d;
        for (SaleCenterBasketItem item : saleCenterBasketModel.getProducts()) {
            d += item.getSum();
        }
        String format = String.valueOf(AmountFormatter.format(Double.valueOf(d)));
        Long startTime = syncStartTimes.get(saleCenterBasketModel.getId());
        long startSync = startTime == null ? 0L : startTime;
        SaleCenterRequestBasketModel saleCenterRequestBasketModel = new SaleCenterRequestBasketModel(format, startSync, saleCenterBasketModel.getId(), saleCenterBasketModel);
        saleCenterRequestBasketModel.setAction("tc_update_basket");
        saleCenterRequestBasketModel.setTemporaryParams(hashMap);
        return saleCenterRequestBasketModel;
    }

    /**
     * Pushes the current flag to the new listener at once so it starts in step; passing null
     * clears the listener.
     */
    public final void setListener(SyncListener syncListener) {
        listener = syncListener;
        SyncListener syncListener2 = listener;
        if (syncListener2 != null) {
            syncListener2.onSyncingChanged(syncing);
        }
    }

    public final void setSyncing(boolean syncing) {
        SaleCenterBasketSyncService.syncing = syncing;
    }

    public final boolean isSyncing() {
        return syncing;
    }

    public final SyncListener getListener() {
        return listener;
    }

    /**
     * Returns the live map, not a copy, so writes by callers change what onPostOperation compares
     * against.
     */
    public final HashMap<String, Long> getSyncStartTimes() {
        return syncStartTimes;
    }

    private SaleCenterBasketSyncService() {
    }

    static {
        // The subject must exist before scheduleSync subscribes to it. INSTANCE is already set
        // here because its field initializer runs before this block.
        PublishSubject<Pair<SaleCenterBasketModel, HashMap<String, Object>>> subject = PublishSubject.create();
        requestSubject = subject;
        INSTANCE.scheduleSync();
    }

    public final void enqueueBasket(SaleCenterBasketModel saleCenterBasketModel, HashMap<String, Object> hashMap) {
        // The listener hears that syncing is true at once, even though the request itself starts
        // only after the debounce.
        syncing = true;
        SyncListener syncListener = listener;
        if (syncListener != null) {
            syncListener.onSyncingChanged(syncing);
        }
        requestSubject.onNext(TuplesKt.to(saleCenterBasketModel, hashMap));
    }

    final void rescheduleSync() {
        scheduleSync();
    }

    private final void scheduleSync() {
        Disposable disposable = syncDisposable;
        if (disposable != null) {
            // Disposing first keeps a single live subscription on the subject.
            disposable.dispose();
        }
        // debounce passes a pair only after two quiet seconds. For example, enqueues at 0 s, 1.5 s
        // and 3 s yield one request at 5 s for the third pair.
        syncDisposable = requestSubject.debounce(2000L, TimeUnit.MILLISECONDS).map(BasketRequestMapper.INSTANCE).flatMap(SyncRequestStarter.INSTANCE).subscribe(NoOpSyncConsumer.INSTANCE, SyncErrorHandler.INSTANCE);
    }
}
