package ua.renlalix.ap24.beta.apcore.confirmservise.requests;

import android.util.Base64;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.model.base.OperationModel;

/**
 * Uploads the client's photo (JPEG) for the selfie step of a payment's confirmation.
 */
public class SelfieRequest extends OperationModel {

    private final String paymentId;
    private final byte[] photo;

    public SelfieRequest(String paymentId, byte[] photo) {
        super("confirm_selfie");
        this.paymentId = paymentId;
        this.photo = photo;
    }

    @Override
    public HashMap<String, String> getPostParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ref", paymentId);
        params.put("photo", photo != null ? Base64.encodeToString(photo, Base64.NO_WRAP) : "");
        return params;
    }
}
