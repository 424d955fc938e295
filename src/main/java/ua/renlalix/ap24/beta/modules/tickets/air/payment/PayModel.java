package ua.renlalix.ap24.beta.modules.tickets.air.payment;

import ua.renlalix.ap24.beta.modules.tickets.air.BaseResponse;

/**
 * The answer to the ticket payment: message "confirmation_required" asks the client to confirm the
 * payment with its ref; any other message means it went on to payment.
 */
public class PayModel extends BaseResponse {

    private String message;
    private String ref;

    public String getMessage() {
        return message;
    }

    public String getRef() {
        return ref;
    }
}
