/*
 * RxJava consumer that passes a token status, or an error, to a GoogleTapAndPay static handler.
 * Both branches hand over the same map entry and emitter, so each result stays tied to the entry
 * it was requested for.
 */
package ua.renlalix.tapandpay;

import com.google.android.gms.tapandpay.issuer.TokenStatus;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class TapAndPayConsumer implements Consumer {

    // 0 handles a token status, anything else handles an error.
    public final int switchId;

    public final Map.Entry entry;

    public final io.reactivex.CompletableEmitter emitter;

    public TapAndPayConsumer(Map.Entry entry, io.reactivex.CompletableEmitter emitter, int switchId) {
        this.switchId = switchId;
        this.entry = entry;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.switchId) {
            case 0:
                // The cast fails with ClassCastException if a switchId-0 consumer receives
                // anything but a TokenStatus.
                TokenStatus tokenStatus = (TokenStatus) obj;
                GoogleTapAndPay.onTokenStatusReceived(this.entry, this.emitter, tokenStatus);
                break;
            default:
                Throwable throwable = (Throwable) obj;
                GoogleTapAndPay.onTokenStatusError(this.entry, this.emitter, throwable);
                break;
        }
    }
}
