package ua.renlalix.ap24.beta.modules.qr.model;

import com.google.gson.annotations.SerializedName;

/**
 * The body of the "qrapi" request: the scanned code as read.
 */
public class SendQrRequest {

    @SerializedName("data")
    private final String data;

    public SendQrRequest(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
