/*
 * Callable that defers reading one tap-and-pay identifier until call(). switchId picks which
 * static getter on GoogleTapAndPay is evaluated.
 */
package ua.renlalix.tapandpay;

import java.util.concurrent.Callable;

public final class TapAndPayCallable implements Callable {

    // 0 reads the stable hardware id, anything else the active wallet id.
    public final int switchId;

    public final GoogleTapAndPay googleTapAndPay;

    public TapAndPayCallable(GoogleTapAndPay googleTapAndPay, int switchId) {
        this.switchId = switchId;
        this.googleTapAndPay = googleTapAndPay;
    }

    @Override
    public final Object call() {
        switch (this.switchId) {
            case 0:
                // Each call invokes the getter again; no result is cached here.
                return GoogleTapAndPay.getStableHardwareIdValue(this.googleTapAndPay);
            default:
                return GoogleTapAndPay.getActiveWalletIdValue(this.googleTapAndPay);
        }
    }
}
