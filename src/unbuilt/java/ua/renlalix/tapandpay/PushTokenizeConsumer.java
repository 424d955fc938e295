/*
 * RxJava consumer that routes each value to the error handler or the push-tokenize data handler of
 * PushTokenizeConsumer's command. The mapping is inverted relative to ApproveCardConsumer: here 0
 * means error.
 */
package ua.renlalix.tapandpay;

import io.reactivex.functions.Consumer;
import io.reactivex.Notification;

public final class PushTokenizeConsumer implements Consumer {

    // 0 handles an error, anything else handles push tokenize data.
    public final int switchId;

    public final GoogleTapAndPay.PushTokenizeCommand pushTokenizeCommand;

    public PushTokenizeConsumer(int switchId, GoogleTapAndPay.PushTokenizeCommand pushTokenizeCommand) {
        this.switchId = switchId;
        this.pushTokenizeCommand = pushTokenizeCommand;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.switchId) {
            case 0:
                GoogleTapAndPay.PushTokenizeCommand.onPushTokenizeError(this.pushTokenizeCommand, (Throwable) obj);
                break;
            default:
                GoogleTapAndPay.PushTokenizeCommand.onDevicePushTokenizeData(this.pushTokenizeCommand, (Notification) obj);
                break;
        }
    }
}
