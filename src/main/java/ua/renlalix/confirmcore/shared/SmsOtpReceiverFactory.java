/*
 * Supplies the OTP receiver. Each call returns a new receiver instance built from the constant
 * argument 27.
 */
package ua.renlalix.confirmcore.shared;

import ua.renlalix.confirmcore.sms.SmsOtpListener;
import ua.renlalix.core.otpretriever.OtpAutoFillReceiverInterface;

public final class SmsOtpReceiverFactory implements OtpReceiverFactory {
    @Override
    public final OtpAutoFillReceiverInterface createReceiver(SmsOtpListener smsOtpListener) {
        return new com.bumptech.glide.load.engine.cache.f(27);
    }
}
