/*
 * RxJava consumer that ends a card-approval step for ApproveCardAuthHelper. Mode 0 takes the
 * resulting Intent. Any other mode takes a Throwable. One instance of each mode serves as the
 * success and error handlers of a stream.
 */
package ua.renlalix.ap24v6.gpay;

import android.app.Activity;
import android.content.Intent;

import io.reactivex.functions.Consumer;

import ua.renlalix.tapandpay.GoogleTapAndPay;

public final class ActivityResultConsumer implements Consumer {
    public final ApproveCardAuthHelper owner;
    /**
     * Must match the item type of the stream it subscribes to, because accept casts the object by
     * mode.
     */
    public final int switching_field;

    public ActivityResultConsumer(ApproveCardAuthHelper approveCardAuthHelper, int i2) {
        this.switching_field = i2;
        this.owner = approveCardAuthHelper;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        switch (this.switching_field) {
            case 0: {
                // Success returns the intent with RESULT_OK and closes the activity.
                Intent intent = (Intent) obj;
                ApproveCardAuthHelper helper = this.owner;
                helper.activity.setResult(Activity.RESULT_OK, intent);
                helper.activity.finish();
                return;
            }
            default: {
                // Every error reaches the helper's error consumer. Only
                // EmptyActivationDataException also closes the activity first; other errors leave
                // it open.
                Throwable th = (Throwable) obj;
                boolean isEmptyActivationData = th instanceof GoogleTapAndPay.EmptyActivationDataException;
                ApproveCardAuthHelper helper = this.owner;
                if (isEmptyActivationData) {
                    helper.activity.finish();
                }
                helper.errorConsumer.accept(th);
                return;
            }
        }
    }
}
