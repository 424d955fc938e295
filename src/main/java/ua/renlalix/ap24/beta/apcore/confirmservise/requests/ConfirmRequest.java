package ua.renlalix.ap24.beta.apcore.confirmservise.requests;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.confirmservise.models.SubmitModel;
import ua.renlalix.ap24.beta.apcore.model.base.OperationModel;

/**
 * Sends the client's answer to one confirmation step of a payment: the step's type and the
 * values given ("confirm", or "confirm_new" for the new confirmation flow).
 */
public class ConfirmRequest extends OperationModel {

    private final SubmitModel model;
    private final String paymentId;

    public ConfirmRequest(SubmitModel model, String paymentId) {
        this(model, paymentId, false);
    }

    public ConfirmRequest(SubmitModel model, String paymentId, Boolean isNewConfirm) {
        super(isNewConfirm != null && isNewConfirm ? "confirm_new" : "confirm");
        this.model = model;
        this.paymentId = paymentId;
    }

    @Override
    public HashMap<String, String> getPostParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ref", paymentId);
        params.put("type", model.getType().name());
        if (model.getValue() != null) params.put("value", model.getValue());
        if (model.getValue2() != null) params.put("value2", model.getValue2());
        return params;
    }
}
