/*
 * Wraps the Google Play services TapAndPay client to track which cards have Google Pay tokens and
 * to drive the flows that add, approve, select, tokenize and remove them. A shared map from card
 * id to CardGooglePayInfo is replaced by refreshes, filled in by per-card token status checks,
 * read by the query methods and published to LiveData observers. RxJava chains get the active
 * wallet id and the stable hardware id, which are cached in fields, before asking the Environment
 * and the device for data. PushTokenizeCommand and ApproveCardCommand subscribe to device data
 * streams when they are built and must be disposed by their owner. Results of the Google Pay
 * screens return through onGooglePayActivityResult.
 */
package ua.renlalix.tapandpay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.TapAndPayClient;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenStatus;
import com.google.android.gms.tasks.Task;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Instance state is shared between RxJava callbacks on io, computation and main threads. The card
 * map is kept a ConcurrentHashMap for this reason, while the flags and cached ids are plain
 * fields.
 */
@SuppressWarnings("all")
public class GoogleTapAndPay implements TapAndPay {
    /**
     * An empty string means the wallet id is not known yet. getActiveWalletIdSingle fetches it
     * only while it is empty, and the data-changed listener empties it again.
     */
    private String activeWalletId = "";
    /**
     * This is cached after the first successful fetch and set back to "" when a fetch fails, so
     * the next request asks the client again.
     */
    private String stableHardwareId = "";

    /**
     * This is assigned only in init, so init must run before any method that calls the client.
     */
    private TapAndPayClient tapAndPayClient;

    /**
     * Holds the text of the last failed token status request. It is null until a failure occurs
     * and is handed to the device's push tokenize command with each start.
     */
    private String sdkTokenStatusError;

    /**
     * Keeps loadGooglePayStatuses from starting a second refresh while one runs.
     * setGooglePayStatusesUpdated and handleError clear it.
     */
    private boolean isGooglePayStatusesUpdateInProgress;

    /**
     * Maps card id to its Google Pay info. init and updateCardsWithMap replace the whole map and
     * copy any non-concurrent map they are given. Status checks mutate the values in place.
     */
    private Map<String, CardGooglePayInfo> cardsGooglePayInfo = new ConcurrentHashMap<>();
    /**
     * Always posts the whole card map. postValue is used because updates come from background
     * threads.
     */
    private MutableLiveData<Map<String, CardGooglePayInfo>> googlePayStatusesUpdated = new MutableLiveData<>();
    /**
     * Set to true once a full refresh finishes. loadGooglePayStatuses skips work while this is
     * true unless a caller forces a refresh.
     */
    private boolean isGooglePayStatusesUpdated = false;
    /**
     * Set by requestSelectToken and run at most once by executeOfflineOperation.
     */
    private OfflineOperation offlineOperation;

    /**
     * Records the card of the latest pushTokenize so that repeatLastOperation can replay it, for
     * example after a wallet has been created.
     */
    private LastPushTokenizeParams lastPushTokenizeParams;

    public static class LastPushTokenizeParams {
        private String cardId;

        private LastPushTokenizeParams(String cardId) {
            this.cardId = cardId;
        }
    }

    /**
     * ApproveCardCommand reports this when the device returns an empty activation code instead of
     * a usable one.
     */
    public static class EmptyActivationDataException extends Throwable {
    }

    /**
     * The push tokenization flow works in steps. pushTokenize gets the wallet and hardware ids,
     * then the device command is started with them. Its data stream then either opens the Google
     * Pay push tokenize screen or records an already tokenized card. Progress begins with onStart
     * and ends with onFinish on every path that called onStart.
     */
    public static class PushTokenizeCommand {
        /**
         * Holds the constructor's data stream subscription and every doPushTokenize subscription,
         * so dispose cancels both kinds.
         */
        private final CompositeDisposable compositeDisposable = new CompositeDisposable();
        private final Device device;
        private final OnProgress onProgress;
        private final Consumer<Throwable> onError;
        private final Activity activity;
        private final GoogleTapAndPay googleTapAndPay;
        private final int requestCodePushTokenize;
        private final int requestCreateWallet;

        @SuppressLint("CheckResult")
        public PushTokenizeCommand(
                GoogleTapAndPay googleTapAndPay,
                Activity activity,
                Device device,
                OnProgress onProgress,
                Consumer<Throwable> onError,
                int requestCodePushTokenize,
                int requestCreateWallet
        ) {
            this.googleTapAndPay = googleTapAndPay;
            this.activity = activity;
            this.device = device;
            this.onProgress = onProgress;
            this.onError = onError;
            this.requestCodePushTokenize = requestCodePushTokenize;
            this.requestCreateWallet = requestCreateWallet;
            // One data stream subscription serves every pushTokenize call made on this command.
            listenToGetDevicePushTokenizeData();
        }

        public void pushTokenize(String cardId) {
            // Recorded before the wallet check, so a call that is diverted to wallet creation can
            // still be replayed by repeatLastOperation.
            googleTapAndPay.lastPushTokenizeParams = new LastPushTokenizeParams(cardId);
            CardGooglePayInfo cardGooglePayInfo = googleTapAndPay.cardsGooglePayInfo.get(cardId);
            // Stays -1 when the card is unknown or has no stored error status, so only a stored
            // status code of 15002 diverts the call.
            int code = -1;

            if (cardGooglePayInfo != null) {
                Status errorStatus = cardGooglePayInfo.getErrorStatus();
                if (errorStatus != null) {
                    code = errorStatus.getStatusCode();
                }
            }

            // no active wallet yet: create one first
            if (code == 15002) {
                // onStart has not been called on this path, so no onFinish is owed.
                googleTapAndPay.createWallet(activity, requestCreateWallet);
                return;
            }

            if (onProgress != null) {
                onProgress.onStart();
            }

            doPushTokenize(cardId);
        }

        public void dispose() {
            compositeDisposable.dispose();
        }

        /**
         * Wallet id and hardware id are fetched on an io thread. A failure, such as a hardware id
         * fetch error, goes to onError, which also ends progress.
         */
        private void doPushTokenize(String cardId) {
            compositeDisposable.add(
                    googleTapAndPay.getWalletIdAndDeviceId().subscribeOn(Schedulers.io())
                            .subscribe(
                                    pair -> doPushTokenizeWithPair(cardId, pair),
                                    this::onError
                            )
            );
        }

        /** The wallet (its id) and device of the push tokenization of [cardId] are known: it goes on with them. */
        public static void handleResult(PushTokenizeCommand command, String cardId, Pair<Long, String> walletAndDevice) throws Exception {
            // The numeric wallet id becomes a string before the shared path runs; for example, 42L
            // becomes "42".
            command.doPushTokenizeWithPair(cardId, new Pair<>(String.valueOf(walletAndDevice.first), walletAndDevice.second));
        }

        /**
         * pair.first is the wallet id and pair.second is the hardware id. An empty wallet id,
         * which is what a failed wallet id fetch yields, leads to wallet creation instead of
         * tokenization.
         */
        private void doPushTokenizeWithPair(String cardId, Pair<String, String> pair) throws Exception {
            if (!pair.first.isEmpty()) {
                // Only starts the device request. The outcome arrives later on dataObservable and
                // is handled by handleDevicePushTokenizeData.
                device.getPushTokenizeDataCommand()
                        .start(cardId, pair.first, pair.second, googleTapAndPay.sdkTokenStatusError);
            } else {
                googleTapAndPay.createWallet(activity, requestCreateWallet);
                // Progress started by pushTokenize ends here because no device data will follow on
                // this path.
                onComplete();
            }
        }

        @SuppressLint("CheckResult")
        private void listenToGetDevicePushTokenizeData() {
            compositeDisposable.add(device.getPushTokenizeDataCommand()
                    .dataObservable()
                    .subscribe(
                            pushTokenizeData -> handleDevicePushTokenizeData(pushTokenizeData),
                            this::onError
                    )
            );
        }

        /**
         * A value notification is handled first. An error notification goes to onError. A
         * completion notification makes no call at all.
         */
        private void handleDevicePushTokenizeData(Notification<PushTokenizeData> notification) throws Exception {
            Throwable error;

            Object value = notification.getValue();
            if (!(value == null || NotificationLite.isError(value))) {
                PushTokenizeData instance = (PushTokenizeData) (value == null || NotificationLite.isError(value) ? null : value);
                // Opaque payment card data takes precedence over token data. If both are null,
                // nothing is sent, but progress still ends.
                if (instance.getOpc() != null) {
                    googleTapAndPay.makeRequestAndPushTokenize(activity, instance, requestCodePushTokenize);
                } else if (instance.getTokenData() != null) {
                    googleTapAndPay.addMissingCard(instance.getTokenData());
                }
                // Progress ends as soon as the Google Pay request is launched. Its result comes
                // back later through onGooglePayActivityResult.
                onComplete();
                return;
            }
            if (notification.isOnError()) {
                if (notification.isOnError()) {
                    error = notification.getError();
                } else {
                    error = null;
                }
                onError(error);
            }
        }

        /**
         * onFinish runs before the error callback. A null throwable only ends progress.
         */
        private void onError(Throwable throwable) throws Exception {
            if (onProgress != null) {
                onProgress.onFinish();
            }
            if (throwable != null && onError != null) {
                onError.accept(throwable);
            }
        }

        private void onComplete() {
            if (onProgress != null) {
                onProgress.onFinish();
            }
        }
    }

    /**
     * Listens from construction to the device's activation data stream. approveCardV2 starts a
     * request, and each non-null result becomes either an approval Intent passed to onSuccess or
     * an error passed to onError. The owner must call dispose to drop the subscription.
     */
    public static class ApproveCardCommand {

        private final CompositeDisposable compositeDisposable = new CompositeDisposable();
        private final Device device;
        private final Consumer<Intent> onSuccess;
        private final Consumer<Throwable> onError;

        @SuppressLint("CheckResult")
        public ApproveCardCommand(
                Device device,
                Consumer<Intent> onSuccess,
                Consumer<Throwable> onError
        ) {
            this.device = device;
            this.onSuccess = onSuccess;
            this.onError = onError;
            listenToDeviceApproveSuccess();
        }

        /**
         * A null card id or OTP code is ignored without any callback. Otherwise the result arrives
         * on the stream subscribed in the constructor.
         */
        public void approveCardV2(String cardId, String otpCode) {
            if (cardId == null || otpCode == null) {
                return;
            }
            device.getActivationDataCommand().start(cardId, otpCode);
        }

        @SuppressLint("CheckResult")
        private void listenToDeviceApproveSuccess() {
            compositeDisposable.add(
                    device.getActivationDataCommand()
                            .dataObservable()
                            .subscribe(
                                    this::handleApproveData,
                                    this::handleApproveError
                            )
            );
        }

        /**
         * Error notifications are passed to onError; null values are skipped. Stream errors reach
         * handleApproveError instead.
         */
        private void handleApproveData(Notification<String> value) throws Exception {
            if (value.isOnError()) {
                onError.accept(value.getError());
                return;
            }
            if (value.getValue() == null) {
                return;
            }
            String bankingActivationCode = value.getValue();
            // An empty code is reported as EmptyActivationDataException, so onSuccess only ever
            // receives a non-empty code.
            if (bankingActivationCode.isEmpty()) {
                onError.accept(new EmptyActivationDataException());
                return;
            }
            // The Intent carries "approved" and the activation code under fixed extra keys, and
            // onSuccess decides how to use it.
            Intent intent = new Intent();
            intent.putExtra("BANKING_APP_ACTIVATION_RESPONSE", "approved");
            intent.putExtra("BANKING_APP_ACTIVATION_CODE", bankingActivationCode);
            onSuccess.accept(intent);
        }

        private void handleApproveError(Throwable throwable) throws Exception {
            onError.accept(throwable);
        }

        public void dispose() {
            compositeDisposable.dispose();
        }
    }

    /**
     * The raw consumers are passed through unchecked, so they must accept an Intent and a
     * Throwable respectively.
     */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public ApproveCardCommand getApproveCardCommand(
            Device device,
            Consumer onSuccess,
            Consumer onError
    ) {
        return new ApproveCardCommand(device, onSuccess, onError);
    }

    /**
     * Each call builds a new command that subscribes at once. The caller owns it and must dispose
     * it.
     */
    @Override
    public PushTokenizeCommand getPushTokenizeCommand(
            Activity activity,
            Device device,
            @Nullable OnProgress onProgress,
            Consumer onError,
            int requestCodePushTokenize,
            int requestCreateWallet
    ) {
        return new PushTokenizeCommand(this, activity, device, onProgress, onError, requestCodePushTokenize, requestCreateWallet);
    }

    /**
     * initWithListener maps these callbacks onto the init Observable: connected and suspended
     * become events, and a failure becomes InitGooglePayThrowable.
     */
    public interface GooglePayInitListener {
        void onConnected(Bundle connectionHint);

        void onFailed(ConnectionResult result);

        void onSuspended(int cause);
    }

    /**
     * Called after each successful wallet id fetch with the new id.
     */
    private OnWalletIdChanged onWalletIdChanged;

    @Override
    public void setOnWalletIdChanged(OnWalletIdChanged onWalletIdChanged) {
        this.onWalletIdChanged = onWalletIdChanged;
    }

    /**
     * Called after each successful hardware id fetch with the new id.
     */
    private OnHardwareIdChanged onHardwareIdChanged;

    @Override
    public void setOnHardwareIdChanged(OnHardwareIdChanged onHardwareIdChanged) {
        this.onHardwareIdChanged = onHardwareIdChanged;
    }

    /**
     * The create block runs once per subscription. Each subscription therefore reassigns the
     * client and registers another data-changed listener.
     */
    @Override
    public Observable<GooglePayInitEvent> init(Context context, Environment environment, Map<String, CardGooglePayInfo> cardsGooglePayInfo) {
        return Observable.create(emitter -> initWithListener(context, environment, cardsGooglePayInfo, emitter));
    }

    /**
     * The NFC and device checks run first and can throw the declared exceptions before anything is
     * created. Init events are ignored, and only errors reach errorListener.
     */
    public static TapAndPay createAndInit(Context context, Environment environment, OnError errorListener, Map<String, CardGooglePayInfo> cardsGooglePayInfo) throws Utils.DeviceAndroidVersionLowException, Utils.DeviceIsRootedException, Utils.DeviceHasNoHceException, Utils.DeviceHasNoNfcException {
        Utils.checkNfcAvailableAndShowError(context, environment);
        TapAndPay tapAndPay = new GoogleTapAndPay();
        tapAndPay.init(context, environment, cardsGooglePayInfo)
                    .subscribe(new io.reactivex.Observer<GooglePayInitEvent>() {
                            @Override public void onSubscribe(Disposable d) {}

                            @Override public void onNext(GooglePayInitEvent event) {}

                            @Override
                            public void onError(Throwable e) {
                                if (errorListener != null) {
                                    errorListener.onError(e);
                                }
                            }

                            @Override public void onComplete() {}
                        });
        return tapAndPay;
    }

    /**
     * A null map becomes empty and a ConcurrentHashMap is kept as the same instance, so it stays
     * shared with the caller; any other map is copied. On every wallet data change, the wallet id
     * cache is cleared so the forced refresh refetches it. That refresh discards its errors.
     */
    private void init(Context context, Environment environment, Map<String, CardGooglePayInfo> cardsGooglePayInfo, final GooglePayInitListener googleApiClientListener) {
        this.cardsGooglePayInfo = (cardsGooglePayInfo == null) ? new ConcurrentHashMap<>() :
                (cardsGooglePayInfo instanceof ConcurrentHashMap) ? cardsGooglePayInfo : new ConcurrentHashMap<>(cardsGooglePayInfo);
        tapAndPayClient = com.google.android.gms.tapandpay.TapAndPay.getClient(context);
        tapAndPayClient.registerDataChangedListener(() -> {
            resetWalletId();
            loadGooglePayStatuses(environment, error -> {
            }, true);
        });
    }

    /**
     * Bridges the listener callbacks into the emitter of the Observable returned by init.
     */
    private void initWithListener(Context context, Environment environment, Map<String, CardGooglePayInfo> cardsGooglePayInfo, ObservableEmitter<GooglePayInitEvent> emitter) throws Exception {
        init(context, environment, cardsGooglePayInfo, new GooglePayInitListener() {
            @Override
            public void onConnected(Bundle bundle) {
                emitter.onNext(GooglePayInitEvent.CONNECTED);
            }

            @Override
            public void onFailed(ConnectionResult connectionResult) {
                emitter.onError(new InitGooglePayThrowable(connectionResult));
            }

            @Override
            public void onSuspended(int cause) {
                emitter.onNext(GooglePayInitEvent.SUSPENDED);
            }
        });
    }

    @Override
    public boolean isCardAdded(String cardId) {
        // Only presence of the key is checked, so a card with no token status still counts as
        // added.
        return cardId != null && cardsGooglePayInfo.containsKey(cardId);
    }

    /**
     * The card is stored under its pan id, replacing any earlier entry. The loop then finds that
     * single key and checks its status. Success marks the statuses as updated and publishes them.
     * Failure only publishes the map.
     */
    private void addMissingCard(CardGooglePayInfo info) {
        if (info != null && info.getPan() != null && info.getPan().getId() != null) {
            cardsGooglePayInfo.put(info.getPan().getId(), info);
            for (Map.Entry<String, CardGooglePayInfo> entry : cardsGooglePayInfo.entrySet()) {
                if (entry.getKey().equals(info.getPan().getId())) {
                    checkGooglePlayStatus(entry)
                            .subscribe(this::setGooglePayStatusesUpdated,
                                    throwable -> googlePayStatusesUpdated.postValue(cardsGooglePayInfo));
                }
            }
        }
    }

    /**
     * Each task is subscribed on an io thread, so the flatMap in subscribeTasks runs the status
     * checks concurrently.
     */
    public static ObservableSource toPublisher(Completable task) {
        return task.subscribeOn(Schedulers.io()).toObservable();
    }

    /**
     * Forcing with checkTapAndPayCorrectly clears the updated flag but not the in-progress flag. A
     * call made while a refresh runs therefore does nothing, and its onDone is never called.
     * onDone is reached only through handleError.
     */
    @SuppressLint("CheckResult")
    @Override
    @SuppressWarnings("rawtypes")
    public void loadGooglePayStatuses(final Environment environment, final Consumer onDone, boolean checkTapAndPayCorrectly) {
        if (checkTapAndPayCorrectly) {
            isGooglePayStatusesUpdated = false;
        }
        if (!isGooglePayStatusesUpdated && !isGooglePayStatusesUpdateInProgress) {
            isGooglePayStatusesUpdateInProgress = true;
            updateCardsGooglePayStatus(environment)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            this::setGooglePayStatusesUpdated,
                            throwable -> handleError(this, onDone, throwable));
        }
    }

    /**
     * Marks the refresh as finished and publishes the map. This is also used as the success
     * callback by addMissingCard.
     */
    public void setGooglePayStatusesUpdated() {
        isGooglePayStatusesUpdated = true;
        isGooglePayStatusesUpdateInProgress = false;
        googlePayStatusesUpdated.postValue(cardsGooglePayInfo);
    }

    /**
     * An unknown or null card does nothing. The deletion outcome arrives as an activity result
     * under requestCode.
     */
    @Override
    public void removeCard(Activity activity, String cardId, int requestCode) {
        if (cardId != null) {
            CardGooglePayInfo googlePayInfo = cardsGooglePayInfo.get(cardId);
            if (googlePayInfo != null) {
                int tsp = googlePayInfo.getTsp();
                tapAndPayClient.requestDeleteToken(activity, googlePayInfo.getTokenReferenceId(), tsp, requestCode);
            }
        }
    }

    @Override
    public void requestSelectToken(Activity activity, String cardId, int requestCode, int tokenizationProvider, OnError onError) {
        if (cardId != null && cardsGooglePayInfo.get(cardId) != null) {
            if (cardsGooglePayInfo.get(cardId).getTokenReferenceId() != null) {
                String tokenReferenceId = cardsGooglePayInfo.get(cardId).getTokenReferenceId();
                tapAndPayClient.requestSelectToken(activity, tokenReferenceId, requestCode, tokenizationProvider);
                // Stored after the request is sent, so that a later executeOfflineOperation
                // applies it.
                offlineOperation = new SelectTokenOperation(this, cardId);
            }
        }
    }

    @Override
    public boolean isGooglePayTokenActive(String cardId) {
        if (cardId == null) {
            return false;
        }

        CardGooglePayInfo cardGooglePayInfo = cardsGooglePayInfo.get(cardId);
        // Active here means token state 5. getNumberActiveCards and isGooglePayTokenDefault use
        // the same test.
        return cardGooglePayInfo != null &&
                cardGooglePayInfo.getGooglePayTokenStatus() != null &&
                cardGooglePayInfo.getGooglePayTokenStatus().getTokenState() == 5;
    }

    /**
     * Used by getGooglePayCardDefault as the fallback when no card was chosen offline. It requires
     * state 5 and the selected flag together.
     */
    private boolean isGooglePayTokenDefault(String cardId) {
        if (cardId == null) {
            return false;
        }
        CardGooglePayInfo cardGooglePayInfo = cardsGooglePayInfo.get(cardId);

        return cardGooglePayInfo != null &&
                cardGooglePayInfo.getGooglePayTokenStatus() != null &&
                cardGooglePayInfo.getGooglePayTokenStatus().getTokenState() == 5 &&
                cardGooglePayInfo.getGooglePayTokenStatus().isSelected();
    }

    @Override
    public boolean isGooglePayTokenSuspended(String cardId) {
        if (cardId == null) {
            return false;
        }
        CardGooglePayInfo cardGooglePayInfo = cardsGooglePayInfo.get(cardId);

        // True only for token state 4.
        return cardGooglePayInfo != null &&
                cardGooglePayInfo.getGooglePayTokenStatus() != null &&
                cardGooglePayInfo.getGooglePayTokenStatus().getTokenState() == 4;
    }

    @Override
    public boolean isInGooglePayWallet(String cardId) {
        // Any token status counts, whatever its state. A failed status check sets the status to
        // null, which makes this false.
        return cardId != null &&
                cardsGooglePayInfo.get(cardId) != null &&
                cardsGooglePayInfo.get(cardId).getGooglePayTokenStatus() != null;
    }

    @Override
    public boolean doesCardHaveUnfinishedGooglePayToken(String cardId) {
        // True only for token state 3.
        return (cardId != null) && !isGooglePayTokenActive(cardId) &&
                cardsGooglePayInfo.get(cardId) != null &&
                cardsGooglePayInfo.get(cardId).getGooglePayTokenStatus() != null &&
                cardsGooglePayInfo.get(cardId).getGooglePayTokenStatus().getTokenState() == 3;
    }

    @Override
    public boolean doesCardHavePendingToken(String cardId) {
        // True only for token state 2.
        return (cardId != null) &&
                cardsGooglePayInfo.get(cardId) != null &&
                cardsGooglePayInfo.get(cardId).getGooglePayTokenStatus() != null &&
                cardsGooglePayInfo.get(cardId).getGooglePayTokenStatus().getTokenState() == 2;
    }

    @Override
    public boolean doesCardHaveUntokenizedToken(String cardId) {
        // True only for token state 1.
        return (cardId != null) &&
                cardsGooglePayInfo.get(cardId) != null &&
                cardsGooglePayInfo.get(cardId).getGooglePayTokenStatus() != null &&
                cardsGooglePayInfo.get(cardId).getGooglePayTokenStatus().getTokenState() == 1;
    }

    @Override
    public boolean isGooglePayStatusesUpdated() {
        return isGooglePayStatusesUpdated;
    }

    @Override
    public void observeGooglePayStatusesUpdate(LifecycleOwner owner, Observer<Map<String, CardGooglePayInfo>> observer) {
        googlePayStatusesUpdated.observe(owner, observer);
    }

    @Override
    public void observeGooglePayStatusesUpdateForever(Observer<Map<String, CardGooglePayInfo>> observer) {
        googlePayStatusesUpdated.observeForever(observer);
    }

    @Override
    public int getNumberActiveCards() {
        int counter = 0;
        // ConcurrentHashMap holds no null values, so getValue needs no null check. A card with a
        // null status is not counted.
        for (Map.Entry<String, CardGooglePayInfo> entry : cardsGooglePayInfo.entrySet()) {
            if (entry.getValue().getGooglePayTokenStatus() != null &&
                    entry.getValue().getGooglePayTokenStatus().getTokenState() == 5) {
                counter++;
            }
        }
        return counter;
    }

    /**
     * The matching card becomes SELECTED and every other card becomes NONE. An id that is not in
     * the map leaves all cards NONE. The map is posted once per entry, and the next status check
     * resets these values to NONE.
     */
    @Override
    public void selectOfflineDefaultCard(String cardId) {
        if (cardId != null) {

            for (Map.Entry<String, CardGooglePayInfo> entry : cardsGooglePayInfo.entrySet()) {
                CardGooglePayInfo cardInfo = entry.getValue();

                if (entry.getKey().equals(cardId)) {
                    updateCardOfflineStatus(cardInfo, OfflineStatus.SELECTED);
                } else {
                    updateCardOfflineStatus(cardInfo, OfflineStatus.NONE);
                }
            }
        }
    }

    /**
     * A card selected offline wins over one selected in the wallet. If several cards match in the
     * same pass, the map's iteration order decides which is returned. Returns null when none
     * match.
     */
    @Override
    public String getGooglePayCardDefault() {
        for (Map.Entry<String, CardGooglePayInfo> entry : cardsGooglePayInfo.entrySet()) {
            if (entry.getValue().getOfflineStatus() == OfflineStatus.SELECTED) {
                return entry.getKey();
            }
        }

        for (Map.Entry<String, CardGooglePayInfo> entry : cardsGooglePayInfo.entrySet()) {
            if (isGooglePayTokenDefault(entry.getKey())) {
                return entry.getKey();
            }
        }

        return null;
    }

    @Override
    public void tokenize(Activity activity, String cardId, int requestCode, String address, int tokenizationProvider, int resultCode, OnError callback) {
        // Null or empty ids, unknown cards and cards without a token reference id all do nothing.
        // The outcome arrives as an activity result under requestCode.
        if (!TextUtils.isEmpty(cardId)) {
            CardGooglePayInfo card = cardsGooglePayInfo.get(cardId);
            if (card != null && card.getTokenReferenceId() != null) {
                tapAndPayClient.tokenize(
                        activity,
                        card.getTokenReferenceId(),
                        requestCode,
                        address,
                        tokenizationProvider,
                        resultCode
                );
            }
        }
    }

    @Override
    public String getStableHardwareId() {
        return stableHardwareId;
    }

    @Override
    public String getActiveWalletId() {
        return activeWalletId;
    }

    @Override
    public void onGooglePayActivityResult(
            PushTokenizeCommand googlePayCommand,
            int requestCode,
            int resultCode,
            Intent data,
            GooglePayOnActivityResultListener googlePayOnActivityResultListener,
            @Nullable OnProgress onProgress,
            GooglePayOnActivityResultListener.OnError onError
    ) {
        // A request code that the listener does not map to an operation is ignored. CREATE_WALLET
        // receives the command so the listener can continue tokenization after the wallet exists.
        GooglePayOperation googlePayOperation = googlePayOnActivityResultListener.getOperation(requestCode);
        if (googlePayOperation != null) {
            switch (googlePayOperation) {
                case PUSH_TOKENIZE:
                    googlePayOnActivityResultListener.onPushTokenize(resultCode, data, onError);
                    break;
                case TOKENIZE:
                    googlePayOnActivityResultListener.onTokenize(resultCode, data, onError);
                    break;
                case DELETE_TOKEN:
                    googlePayOnActivityResultListener.onDelete(resultCode, data, onError);
                    break;
                case SELECT_TOKEN:
                    googlePayOnActivityResultListener.onSelect(resultCode, data, onError);
                    break;
                case CREATE_WALLET:
                    googlePayOnActivityResultListener.onCreateWallet(resultCode, googlePayCommand);
                    break;
            }
        }
    }

    @Override
    public void executeOfflineOperation() {
        // Cleared after it runs, so each stored operation runs at most once.
        if (offlineOperation != null) {
            offlineOperation.execute();
            offlineOperation = null;
        }
    }

    @Override
    public void repeatLastOperation(PushTokenizeCommand googlePayCommand) {
        // Does nothing until some pushTokenize call has recorded a card.
        if (lastPushTokenizeParams != null) {
            googlePayCommand.pushTokenize(lastPushTokenizeParams.cardId);
        }
    }

    //-----------------------------------------------------------------------------
    //-------------------PRIVATE API-----------------------------------------------
    //-----------------------------------------------------------------------------
    /** The status check of one card (its map entry), run for [emitter]. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void runCheckGooglePlayStatus(GoogleTapAndPay tapAndPay, Map.Entry cardInfo, CompletableEmitter emitter) throws Exception {
        tapAndPay.requestTokenStatus(cardInfo, emitter);
    }

    /** The update of every card's Google Pay status from [environment], run for [emitter]. */
    public static void runUpdateCardsGooglePayStatus(GoogleTapAndPay tapAndPay, Environment environment, CompletableEmitter emitter) throws Exception {
        tapAndPay.updateCardsGooglePayStatusEmitter(environment, emitter);
    }

    /** The wallet (id) and device are known: the cards' Google Pay data is asked from [environment] for them. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void runUpdateCardsFromPair(GoogleTapAndPay tapAndPay, Environment environment, CompletableEmitter emitter, Pair pair) throws Exception {
        tapAndPay.updateCardsFromPair(environment, emitter, (Pair<String, String>) pair);
    }

    /** The cards' Google Pay data arrived: they replace the known ones and each card's status is checked. */
    @SuppressWarnings("rawtypes")
    public static void handleResult(GoogleTapAndPay tapAndPay, CompletableEmitter emitter, Map cardsGooglePayInfo) throws Exception {
        tapAndPay.updateCardsWithMap(emitter, cardsGooglePayInfo);
    }

    /** The status update failed: the known statuses are published and [onDone] gets the failure. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void handleError(GoogleTapAndPay tapAndPay, Consumer onDone, Throwable throwable) throws Exception {
        // The updated flag stays false, so the next loadGooglePayStatuses call retries. Observers
        // still receive the current map.
        tapAndPay.isGooglePayStatusesUpdateInProgress = false;
        tapAndPay.googlePayStatusesUpdated.postValue(tapAndPay.cardsGooglePayInfo);
        if (onDone != null) {
            onDone.accept(throwable);
        }
    }

    /**
     * The check starts only when the Completable is subscribed, and again for each subscription.
     */
    private Completable checkGooglePlayStatus(final Map.Entry<String, CardGooglePayInfo> cardInfo) {
        return Completable.create(emitter -> requestTokenStatus(cardInfo, emitter));
    }

    @SuppressLint("CheckResult")
    private void requestTokenStatus(final Map.Entry<String, CardGooglePayInfo> cardInfo, CompletableEmitter emitter) throws Exception {
        // An entry with no token reference id fails with "No data". Otherwise the Completable
        // always completes, whether the status request succeeds or fails.
        if (cardInfo != null && cardInfo.getValue() != null && cardInfo.getValue().getTokenReferenceId() != null) {
            getTokenStatus(cardInfo.getValue().getTsp(), cardInfo.getValue().getTokenReferenceId())
                    .subscribe(
                            tokenStatus -> applyTokenStatus(cardInfo, emitter, tokenStatus),
                            ex -> applyTokenStatusError(cardInfo, emitter, ex)
                    );
        } else {
            Exception ex = new Exception("No data");
            emitter.onError(ex);
        }
    }

    private static void applyTokenStatus(
            Map.Entry<String, CardGooglePayInfo> cardInfo,
            CompletableEmitter emitter,
            TokenStatus tokenStatus
    ) throws Exception {
        cardInfo.getValue().setGooglePayTokenStatus(tokenStatus);
        // Any offline choice made by selectOfflineDefaultCard is dropped once a fresh status
        // arrives.
        cardInfo.getValue().setOfflineStatus(OfflineStatus.NONE);
        emitter.onComplete();
    }

    private static void applyTokenStatusError(
            Map.Entry<String, CardGooglePayInfo> cardInfo,
            CompletableEmitter emitter,
            Throwable ex
    ) throws Exception {
        // The failure is recorded on the card instead of being propagated, so one failing card
        // does not abort the refresh.
        cardInfo.getValue().setGooglePayTokenStatus(null);
        cardInfo.getValue().setOfflineStatus(OfflineStatus.NONE);

        if (ex instanceof GetGooglePayValueThrowable) {
            // pushTokenize reads this stored status code to decide whether to create a wallet
            // first.
            cardInfo.getValue().setErrorStatus(((GetGooglePayValueThrowable) ex).getStatus());
        }
        emitter.onComplete();
    }

    /**
     * Chains four steps: get the wallet and hardware ids, fetch the cards from the Environment,
     * replace the map, then check each card's status.
     */
    private Completable updateCardsGooglePayStatus(final Environment environment) {
        return Completable.create(interaction -> updateCardsGooglePayStatusEmitter(environment, interaction));
    }

    private void updateCardsGooglePayStatusEmitter(Environment environment, CompletableEmitter emitter) throws Exception {
        getWalletIdAndDeviceId()
                .subscribe(
                        pair -> updateCardsFromPair(environment, emitter, pair),
                        emitter::onError
                );
    }

    private void updateCardsFromPair(Environment environment, CompletableEmitter emitter, Pair<String, String> pair) throws Exception {
        // An empty wallet id completes without fetching and leaves the current map untouched.
        if (!pair.first.isEmpty()) {
            environment.getCardsGooglePayInfo(pair.first, pair.second)
                    .subscribeOn(Schedulers.computation())
                    .subscribe(
                            cards -> updateCardsWithMap(emitter, (Map) cards),
                            tr -> emitter.onError((Throwable) tr)
                    );
        } else {
            emitter.onComplete();
        }
    }

    /**
     * Normalized the same way as in init, so the map is always concurrent.
     */
    private void updateCardsWithMap(CompletableEmitter emitter, Map cardsGooglePayInfo) throws Exception {
        this.cardsGooglePayInfo = (cardsGooglePayInfo == null) ? new ConcurrentHashMap<>() :
                (cardsGooglePayInfo instanceof ConcurrentHashMap) ? cardsGooglePayInfo : new ConcurrentHashMap<>(cardsGooglePayInfo);
        updateCardsGooglePayStatusFromDevice(emitter);
    }

    private void updateCardsGooglePayStatusFromDevice(CompletableEmitter emitter) {
        // The statuses checked belong to the map that was just installed.
        Completable tasks = getAllGooglePayStatuses();
        // the emitter completes even when a status check fails
        tasks.subscribe(emitter::onComplete, throwable -> emitter.onComplete());
    }

    private Completable getAllGooglePayStatuses() {
        List<Completable> tasks = new ArrayList<>();
        // Entries come from the live map, so the status setters update the same CardGooglePayInfo
        // objects that observers see. An empty map gives an empty list, which completes at once.
        for (Map.Entry<String, CardGooglePayInfo> cardInfo : cardsGooglePayInfo.entrySet()) {
            tasks.add(checkGooglePlayStatus(cardInfo));
        }
        return executeTasks(tasks);
    }

    private Completable executeTasks(List<Completable> tasks) {
        return Completable.create(emitter -> subscribeTasks(tasks, emitter));
    }

    private static void subscribeTasks(List<Completable> tasks, CompletableEmitter emitter) throws Exception {
        ObjectHelper.requireNonNull(tasks, "source is null");
        // Concurrency is unbounded, so every check runs at once. toList waits for all of them, but
        // an error from any one, such as "No data", ends the list early; the emitter completes the
        // same way.
        Observable.fromIterable(tasks)
                .flatMap(task -> toPublisher(task), Integer.MAX_VALUE)
                .toList()
                .subscribe(
                        ignore -> emitter.onComplete(),
                        error -> emitter.onComplete()
                );
    }

    // --- WALLETID ---
    private String currentActiveWalletId() throws Exception {
        return activeWalletId;
    }

    private Single<String> getActiveWalletIdSingle() {
        // The choice between cache and fetch is made when this method is called. fromCallable
        // reads the field again at subscription time.
        return !activeWalletId.isEmpty() ?
                Single.fromCallable(this::currentActiveWalletId) :
                Single.create(this::fetchActiveWalletId);
    }

    private void fetchActiveWalletId(@NonNull SingleEmitter<String> observer) throws Exception {
        tapAndPayClient.getActiveWalletId()
                .addOnCompleteListener(task -> handleActiveWalletIdTask(observer, task));
    }

    /**
     * A failure gives an empty id as a success rather than an error. Callers then treat the empty
     * id as "no wallet" and create one.
     */
    private void handleActiveWalletIdTask(@NonNull SingleEmitter<String> observer, Task<String> task) {
        if (task.isSuccessful()) {
            activeWalletId = task.getResult();
            if (onWalletIdChanged != null) {
                onWalletIdChanged.onWalletIdChanged(activeWalletId);
            }
        } else {
            activeWalletId = "";
        }
        observer.onSuccess(activeWalletId);
    }

    private void resetWalletId() {
        // Forces the next getActiveWalletIdSingle call to ask the client again.
        activeWalletId = "";
    }
    // --- WALLETID ---

    // --- HARDWARE ID ---
    private String currentStableHardwareId() throws Exception {
        return stableHardwareId;
    }

    private Single<String> getStableHardwareIdSingle() {
        // Works like the wallet id pair: the cached value is used when it is not empty, and it is
        // fetched otherwise.
        return !stableHardwareId.isEmpty() ?
                Single.fromCallable(this::currentStableHardwareId)
                :
                Single.create(this::fetchStableHardwareId);
    }

    private void fetchStableHardwareId(@NonNull SingleEmitter<String> observer) throws Exception {
        // Checked again because the field may have been filled between building the Single and
        // subscribing to it.
        if (stableHardwareId == null || stableHardwareId.isEmpty()) {
            tapAndPayClient.getStableHardwareId().addOnCompleteListener(task -> handleStableHardwareIdTask(observer, task));
        } else {
            observer.onSuccess(stableHardwareId);
        }
    }

    private void handleStableHardwareIdTask(@NonNull SingleEmitter<String> observer, Task<String> task) {
        if (task.isSuccessful()) {
            stableHardwareId = task.getResult();
            if (onHardwareIdChanged != null) {
                onHardwareIdChanged.onHardwareIdChanged(stableHardwareId);
            }
            observer.onSuccess(stableHardwareId);
        } else {
            // Unlike the wallet id, a failure here is an error, so getWalletIdAndDeviceId fails as
            // a whole. A task failure with no exception gets a generic one.
            stableHardwareId = "";
            Exception exception = task.getException();
            if (exception == null) {
                exception = new Exception("getStableHardwareId failed");
            }
            observer.onError(exception);
        }
    }
    // --- HARDWARE ID ---

    private Single<Pair<String, String>> getWalletIdAndDeviceId() {
        // Yields (wallet id, hardware id). Both Singles are built at this call, and the zip fails
        // only if either of them fails.
        return getActiveWalletIdSingle().zipWith(getStableHardwareIdSingle(), Pair::new);
    }

    /**
     * Any failure becomes GetGooglePayValueThrowable, carrying the ApiException status when one is
     * available and RESULT_INTERNAL_ERROR otherwise.
     */
    public Single getEnvironment() {
        return new Single() {
            @Override
            public void subscribeActual(SingleObserver observer) {
                tapAndPayClient
                        .getEnvironment()
                        .addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                observer.onSuccess(task.getResult());
                            } else {
                                Exception exception = task.getException();

                                if (exception instanceof ApiException) {
                                    ApiException ex = (ApiException) exception;
                                    observer.onError(new GetGooglePayValueThrowable(ex.getStatus()));
                                } else {
                                    observer.onError(new GetGooglePayValueThrowable(Status.RESULT_INTERNAL_ERROR));
                                }
                            }
                        });
            }
        };
    }

    private Single<TokenStatus> getTokenStatus(int tspProvider, final String tokenRefId) {
        // The client is asked again for each subscription to this Single.
        return Single.create(emitter -> fetchTokenStatus(tspProvider, tokenRefId, emitter));
    }

    private void fetchTokenStatus(int tspProvider, String tokenRefId, @NonNull SingleEmitter<TokenStatus> observer) throws Exception {
        tapAndPayClient
                .getTokenStatus(tspProvider, tokenRefId)
                .addOnCompleteListener(task -> handleTokenStatusTask(observer, task));
    }

    /**
     * Every failure is wrapped as GetGooglePayValueThrowable so that applyTokenStatusError can
     * store its Status. sdkTokenStatusError records the status code as a decimal string, the
     * exception message, or "error".
     */
    private void handleTokenStatusTask(@NonNull SingleEmitter<TokenStatus> observer, Task<TokenStatus> task) {
        if (task.isSuccessful()) {
            TokenStatus tokenStatus = task.getResult();
            observer.onSuccess(tokenStatus);
        } else {
            if (task.getException() instanceof ApiException) {
                ApiException ex = (ApiException) task.getException();
                sdkTokenStatusError = Integer.toString(ex.getStatusCode());
                GetGooglePayValueThrowable tr = new GetGooglePayValueThrowable(ex.getStatus());
                observer.onError(tr);
            } else {
                if (task.getException().getMessage() != null) {
                    sdkTokenStatusError = task.getException().getMessage();
                } else {
                    sdkTokenStatusError = "error";
                }
                GetGooglePayValueThrowable tr = new GetGooglePayValueThrowable(Status.RESULT_INTERNAL_ERROR);
                observer.onError(tr);
            }
        }
    }

    private void updateCardOfflineStatus(CardGooglePayInfo cardInfo, OfflineStatus newOfflineStatus) {
        // The map is posted after each single change, so observers may see intermediate states
        // while selectOfflineDefaultCard runs.
        cardInfo.setOfflineStatus(newOfflineStatus);
        googlePayStatusesUpdated.postValue(cardsGooglePayInfo);
    }

    private void makeRequestAndPushTokenize(Activity activity, PushTokenizeData data, int requestCode) {

        // Every field comes from the device's push tokenize data. The outcome returns as an
        // activity result under requestCode.
        PushTokenizeRequest pushTokenizeRequest =
                new PushTokenizeRequest.Builder()
                        .setOpaquePaymentCard(data.getOpc())
                        .setNetwork(data.getCardNetwork())
                        .setTokenServiceProvider(data.getTsp())
                        .setDisplayName(data.getCardName())
                        .setLastDigits(data.getCardNum())
                        .setUserAddress(data.getUserAddress())
                        .build();

        tapAndPayClient.pushTokenize(activity, pushTokenizeRequest, requestCode);
    }

    private void createWallet(Activity activity, int requestCode) {
        // The outcome returns as an activity result under requestCode. The caller may then replay
        // tokenization through repeatLastOperation.
        tapAndPayClient.createWallet(activity, requestCode);
    }
}
