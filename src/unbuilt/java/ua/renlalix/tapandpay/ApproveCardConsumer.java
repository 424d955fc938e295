/*
 * RxJava consumer that forwards each value to one of two static handlers on ApproveCardCommand,
 * fixed by switchId at construction. The stream it subscribes to must emit the type its branch
 * casts to: a Notification for 0 and a Throwable otherwise. Any other type throws
 * ClassCastException.
 */
package ua.renlalix.tapandpay;

import io.reactivex.functions.Consumer;
import io.reactivex.Notification;

public final class ApproveCardConsumer implements Consumer {

    // 0 handles approve data, anything else handles an error.
    public final int switchId;

    public final GoogleTapAndPay.ApproveCardCommand approveCardCommand;

    public ApproveCardConsumer(GoogleTapAndPay.ApproveCardCommand approveCardCommand, int switchId) {
        this.switchId = switchId;
        this.approveCardCommand = approveCardCommand;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.switchId) {
            case 0:
                GoogleTapAndPay.ApproveCardCommand.onApproveData(this.approveCardCommand, (Notification) obj);
                break;
            default:
                GoogleTapAndPay.ApproveCardCommand.onApproveError(this.approveCardCommand, (Throwable) obj);
                break;
        }
    }
}
