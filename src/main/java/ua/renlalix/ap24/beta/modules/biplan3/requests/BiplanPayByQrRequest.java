/*
 * Request for the "createByQR" action carrying QR text. The constructor URL-encodes that text,
 * whereas setQrText stores its argument unencoded.
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

import java.net.URLEncoder;

public final class BiplanPayByQrRequest extends BiplanBaseRequest {
    private String qrText;

    public BiplanPayByQrRequest(String qrText) {
        super("createByQR");
        this.qrText = qrText;
        // The one-argument encode uses the platform default charset, so "a b&c" becomes "a+b%26c".
        String encode = URLEncoder.encode(this.qrText);
        this.qrText = encode;
    }

    public final String getQrText() {
        return this.qrText;
    }

    public final void setQrText(String qrText) {
        this.qrText = qrText;
    }
}
