package ua.renlalix.tapandpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.Map;

/**
 * Public interface for NFC TapAndPay SDK.
 */
public interface TapAndPay {

    /**
     * Update all existing cards and canceled cards states.
     */
    void loadGooglePayStatuses(Environment environment, Consumer onDone, boolean checkCanceled);


    /**
     * Paired with loadGooglePayStatuses, which does the refresh this flag reports on.
     */
    boolean isGooglePayStatusesUpdated();

    /**
     * @see LifecycleOwner
     *
     * @param listener callback.
     * @param lifecycleOwner observer lifecycle owner.
     */
    void observeGooglePayStatusesUpdate(
        LifecycleOwner lifecycleOwner, Observer<Map<String, CardGooglePayInfo>> listener);

    /**
     * Registers callback that listen cards up-to-date status.
     *
     * @param listener callback.
     */
    void observeGooglePayStatusesUpdateForever(Observer<Map<String, CardGooglePayInfo>> listener);

    /**
    Get information if card token is active.
    * @param cardId to check information
    * @return information if token is active
    */
    boolean isGooglePayTokenActive(String cardId);
    /**
     Get information if card token is suspended.

     * @param cardId to check information
     * @return information if token is suspended
     */
    boolean isGooglePayTokenSuspended(String cardId);

    /**
     Get information if card is located in Google Pay wallet.

     * @param cardId to check information
     * @return true if card is located in Google Pay wallet
     */
    boolean isInGooglePayWallet(String cardId);

    /**
     * Getter for currently set default card in GooglePay.
     * @return currently set default card in GooglePay.
     */
    String getGooglePayCardDefault();

    /**
     * Return information if card has a token pending for the phone.
     * @param cardId identifier of the card to check.
     * @return true if card has a pending token.
     */
    boolean doesCardHavePendingToken(String cardId);

    /**
     * Like doesCardHavePendingToken, these take a card id and answer per card.
     */
    boolean doesCardHaveUntokenizedToken(String cardId);

    boolean doesCardHaveUnfinishedGooglePayToken(String cardId);

    /** Starts tokenization of the card.
     * @param cardId card.
     * @param callback error listener.
     */
    void tokenize(Activity activity, String cardId, int cardName, String phoneNumber, int requestCode,
        int walletProvider, OnError callback);

    /**
     * Progress and error callbacks are passed with each call rather than registered once.
     */
    void onGooglePayActivityResult(GoogleTapAndPay.PushTokenizeCommand command, int requestCode, int resultCode,
        Intent data, GooglePayOnActivityResultListener pushProvResultListener, OnProgress progressListener,
        GooglePayOnActivityResultListener.OnError onError);

    /**
     * Offline, notify TapAndPay that user selected card to be default card.
     * @param cardId card identifier.
     */
    void selectOfflineDefaultCard(String cardId);

    /** Selects card token in wallet.
     *
     * @param cardId card.
     * @param requestCode onActivityResult code.
     * @param walletProvider wallet provider.
     * @param gplaySelectTokenResult error listener.
     */
    void requestSelectToken(Activity activity, String cardId, int requestCode, int walletProvider,
        OnError gplaySelectTokenResult);

    /**
     * Takes a token string, not a card id, as does isCardAdded.
     */
    void removeCard(Activity activity, String token, int requestCode);

    /**
     * Calculates number of active cards.
     * @return number of active cards.
     */
    int getNumberActiveCards();

    /**
     * Extends Throwable, not Exception, so catch (Exception) blocks will not catch it; callers
     * read the wrapped Status through getStatus().
     */
    class GetGooglePayValueThrowable extends Throwable {

        private Status status;

        public GetGooglePayValueThrowable(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }

    /**
     * Also extends Throwable directly; the ConnectionResult it wraps is read through getResult().
     */
    class InitGooglePayThrowable extends Throwable {

        private ConnectionResult result;

        public InitGooglePayThrowable(ConnectionResult result) {
            this.result = result;
        }

        public ConnectionResult getResult() {
            return result;
        }
    }

    /**
     * Only one listener is set at a time through this setter.
     */
    void setOnHardwareIdChanged(OnHardwareIdChanged onHardwareIdChanged);

    interface OnHardwareIdChanged {
        void onHardwareIdChanged(String hardwareId);
    }

    void setOnWalletIdChanged(OnWalletIdChanged onWalletIdChanged);

    interface OnWalletIdChanged {
        void onWalletIdChanged(String gPayWalletId);
    }

    enum GooglePayInitEvent {
        CONNECTED,
        SUSPENDED
    }

    /**
     * Accepts any Throwable, including the two wrappers above, so handlers may need instanceof
     * checks to reach a Status or ConnectionResult.
     */
    interface OnError {
        void onError(Throwable throwable);
    }

    void executeOfflineOperation();

    /**
     * Takes the same command type that getPushTokenizeCommand returns.
     */
    void repeatLastOperation(GoogleTapAndPay.PushTokenizeCommand pushTokenizeCommand);

    /**
     * The Device argument is named hardwareId here and in getPushTokenizeCommand.
     */
    GoogleTapAndPay.ApproveCardCommand getApproveCardCommand(Device hardwareId, Consumer onSuccess,
        Consumer onError);

    /**
     * The card map uses the same value type that the status observers receive.
     */
    Observable init(Context context, Environment environment, Map<String, CardGooglePayInfo> cardsInfo);

    String getActiveWalletId();

    String getStableHardwareId();

    boolean isCardAdded(String token);

    GoogleTapAndPay.PushTokenizeCommand getPushTokenizeCommand(Activity activity, Device hardwareId,
        OnProgress progressListener, Consumer pushProvResultListener, int walletProvider, int requestCode);

    /**
     * Callbacks for the start and the end of a long operation.
     */
    interface OnProgress {

        /**
         * Callback function that is fired when the operation starts.
         */
        void onStart();

        /**
         * Callback function that is fired when the operation completes.
         */
        void onFinish();
    }
}
