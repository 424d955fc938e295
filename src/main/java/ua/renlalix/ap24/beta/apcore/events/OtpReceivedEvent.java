package ua.renlalix.ap24.beta.apcore.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/**
 * A one-time password that arrived by SMS.
 */
public class OtpReceivedEvent implements Bus.BusEvent {

    private final String otp;

    public OtpReceivedEvent(String otp) {
        this.otp = otp;
    }

    public String getOtp() {
        return otp;
    }
}
