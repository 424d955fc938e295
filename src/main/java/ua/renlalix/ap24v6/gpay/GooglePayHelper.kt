package ua.renlalix.ap24v6.gpay

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import io.reactivex.functions.Consumer
import ua.renlalix.tapandpay.CardGooglePayInfo
import ua.renlalix.tapandpay.GooglePayOnActivityResultListener
import ua.renlalix.tapandpay.GoogleTapAndPay

/**
 * The Google Pay calls of the screens that show a card, made through the tap-and-pay client;
 * while the client is not created (no NFC, rooted device, ...) they do nothing.
 */
object GooglePayHelper {

    /** [observer] gets each new map of card id to Google Pay state while [owner] is active. */
    fun observeCardsInfo(owner: LifecycleOwner, observer: Observer<Map<String, CardGooglePayInfo>>) {
        GooglePayManager.tapAndPay?.observeGooglePayStatusesUpdate(owner, observer)
    }

    /** Hands a Google Pay activity result to the client; [listener] defaults to the app's own. */
    fun handleActivityResult(
        listener: GooglePayOnActivityResultListener?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        command: GoogleTapAndPay.PushTokenizeCommand?,
        onError: GooglePayOnActivityResultListener.OnError
    ) {
        GooglePayManager.tapAndPay?.onGooglePayActivityResult(
            command, requestCode, resultCode, data,
            listener ?: GooglePayManager.tapAndPayWrapper, null, onError
        )
    }

    /** Reloads the cards' Google Pay states ([force]: the cancelled ones too), then marks the cards. */
    fun refreshCardsInfo(activity: Activity?, force: Boolean) {
        if (activity == null) return
        GooglePayManager.tapAndPay?.loadGooglePayStatuses(
            GooglePayManager,
            Consumer<Any?> { GooglePayManager.refreshCardGooglePayStatuses() },
            force
        )
    }
}
