/*
 * Creates an OTP auto-fill receiver tied to a given SMS OTP listener.
 */
package ua.renlalix.confirmcore.shared;

import ua.renlalix.confirmcore.sms.SmsOtpListener;
import ua.renlalix.core.otpretriever.OtpAutoFillReceiverInterface;

public interface OtpReceiverFactory {
    OtpAutoFillReceiverInterface createReceiver(SmsOtpListener smsOtpListener);
}
