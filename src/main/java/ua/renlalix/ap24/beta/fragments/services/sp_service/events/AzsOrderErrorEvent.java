package ua.renlalix.ap24.beta.fragments.services.sp_service.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** Checking the fuel order failed: the error's code (0 without one) and text. */
public class AzsOrderErrorEvent implements Bus.BusEvent {

    public final int code;
    public final String error;

    public AzsOrderErrorEvent(int code, String error) {
        this.code = code;
        this.error = error;
    }
}
