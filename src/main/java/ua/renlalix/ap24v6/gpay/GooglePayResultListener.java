/*
 * Routes Google Pay activity results. getOperation turns a request code into an operation, and the
 * on* methods react to the result code of that operation. Failed delete, push-tokenize and select
 * results are reported to the given OnError as string resource ids. A successful wallet creation
 * or select hands control back to the shared TapAndPay, and tokenize refreshes statuses.
 */
package ua.renlalix.ap24v6.gpay;

import android.app.Activity;
import android.content.Intent;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.actualization.ErrorConsumer;
import ua.renlalix.tapandpay.GooglePayOnActivityResultListener;
import ua.renlalix.tapandpay.GooglePayOperation;
import ua.renlalix.tapandpay.GoogleTapAndPay;
import ua.renlalix.tapandpay.TapAndPay;

public final class GooglePayResultListener implements GooglePayOnActivityResultListener {
    public final TapAndPay tapAndPay;

    public GooglePayResultListener(TapAndPay tapAndPay) {
        this.tapAndPay = tapAndPay;
    }

    @Override // ua.renlalix.tapandpay.GooglePayOnActivityResultListener
    public final GooglePayOperation getOperation(int requestCode) {
        // Codes 1000 to 1004 map one to one to push-tokenize, tokenize, delete, select and
        // create-wallet. Any other code, such as 1005, returns null, so callers must handle an
        // unknown request.
        if (requestCode == 1000) {
            return GooglePayOperation.PUSH_TOKENIZE;
        }
        if (requestCode == 1001) {
            return GooglePayOperation.TOKENIZE;
        }
        if (requestCode == 1002) {
            return GooglePayOperation.DELETE_TOKEN;
        }
        if (requestCode == 1003) {
            return GooglePayOperation.SELECT_TOKEN;
        }
        if (requestCode != 1004) {
            return null;
        }
        return GooglePayOperation.CREATE_WALLET;
    }

    @Override // ua.renlalix.tapandpay.GooglePayOnActivityResultListener
    public final void onCreateWallet(int resultCode, GoogleTapAndPay.PushTokenizeCommand pushTokenizeCommand) {
        // The last operation is repeated only after the wallet was
        // created successfully; any other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            this.tapAndPay.repeatLastOperation(pushTokenizeCommand);
        }
    }

    @Override // ua.renlalix.tapandpay.GooglePayOnActivityResultListener
    public final void onDelete(int resultCode, Intent intent, GooglePayOnActivityResultListener.OnError onError) {
        // Only a non-OK result is reported, and only when a handler was given. A successful delete
        // does nothing here.
        if (resultCode != Activity.RESULT_OK) {
            if (onError != null) {
                onError.onError(R.string.tapandpay_error_delete_card);
            }
        }
    }

    @Override // ua.renlalix.tapandpay.GooglePayOnActivityResultListener
    public final void onPushTokenize(int resultCode, Intent intent, GooglePayOnActivityResultListener.OnError onError) {
        // Same rule as onDelete, but with the add-card message.
        if (resultCode != Activity.RESULT_OK) {
            if (onError != null) {
                onError.onError(R.string.tapandpay_error_add_card);
            }
        }
    }

    @Override // ua.renlalix.tapandpay.GooglePayOnActivityResultListener
    public final void onSelect(int resultCode, Intent intent, GooglePayOnActivityResultListener.OnError onError) {
        // A failure with a handler reports the error and returns. A failure without a handler
        // falls through, so executeOfflineOperation runs both on success and on failures that have
        // no handler.
        if (resultCode != Activity.RESULT_OK) {
            if (onError != null) {
                onError.onError(R.string.tapandpay_error_select_card);
                return;
            }
        }
        this.tapAndPay.executeOfflineOperation();
    }

    @Override // ua.renlalix.tapandpay.GooglePayOnActivityResultListener
    public final void onTokenize(int resultCode, Intent intent, GooglePayOnActivityResultListener.OnError onError) {
        // Reloads statuses whatever resultCode or intent holds, targeting GooglePayManager with an
        // ErrorConsumer in mode 1.
        this.tapAndPay.loadGooglePayStatuses(GooglePayManager.INSTANCE, new ErrorConsumer(1), true);
    }
}
