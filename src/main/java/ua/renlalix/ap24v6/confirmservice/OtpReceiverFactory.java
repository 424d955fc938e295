/*
 * Singleton implementation of the shared OTP receiver factory. Each call constructs a new f with
 * the arguments 18 and false, stores the given SMS listener in its b_2 field and returns it as the
 * receiver interface.
 */
package ua.renlalix.ap24v6.confirmservice;

import com.facebook.f;

import ua.renlalix.confirmcore.sms.SmsOtpListener;
import ua.renlalix.core.otpretriever.OtpAutoFillReceiverInterface;

public final class OtpReceiverFactory implements ua.renlalix.confirmcore.shared.OtpReceiverFactory {

    public static final OtpReceiverFactory instance = new OtpReceiverFactory();

    @Override
    public final OtpAutoFillReceiverInterface createReceiver(SmsOtpListener listener) {
        f receiver = new f(18, false);
        receiver.b_2 = listener;
        return receiver;
    }

}
