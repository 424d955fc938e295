/*
 * Maps request codes to GooglePayOperation values and declares a handler for each result, given
 * the result code, intent and an OnError taking an int reason; onCreateWallet takes a
 * PushTokenizeCommand instead.
 */
package ua.renlalix.tapandpay;

import android.content.Intent;

public interface GooglePayOnActivityResultListener {
    GooglePayOperation getOperation(int requestCode);

    interface  OnError {
        void onError(int errorReason);
    }

    void onTokenize(int resultCode, Intent data, OnError onError);
    void onDelete(int resultCode, Intent data, OnError onError);
    void onSelect(int resultCode, Intent data, OnError onError);
    void onPushTokenize(int resultCode, Intent data, OnError onError);
    void onCreateWallet(int resultCode, GoogleTapAndPay.PushTokenizeCommand command);
}
