/*
 * Implements the raw-link contract by returning the constructor's string unchanged, so a null
 * argument yields null.
 */
package ua.renlalix.ap24.beta.modules.qr.sendQr.model;

import ua.renlalix.ap24.beta.modules.qr.sendQr.SendQrContract$Model;

public class SendQrModel implements SendQrContract$Model {

    private String rawData;

    public SendQrModel(String rawData) {
        this.rawData = rawData;
    }

    @Override
    public String getRawLink() {
        return rawData;
    }
}
