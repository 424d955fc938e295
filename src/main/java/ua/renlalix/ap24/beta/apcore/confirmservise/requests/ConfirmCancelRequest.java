package ua.renlalix.ap24.beta.apcore.confirmservise.requests;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.model.base.OperationModel;

/**
 * Cancels the confirmation of a payment in the new confirmation flow.
 */
public class ConfirmCancelRequest extends OperationModel {

    private final String paymentId;

    public ConfirmCancelRequest(String paymentId) {
        super("confirm_cancel");
        this.paymentId = paymentId;
    }

    @Override
    public HashMap<String, String> getPostParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ref", paymentId);
        return params;
    }
}
