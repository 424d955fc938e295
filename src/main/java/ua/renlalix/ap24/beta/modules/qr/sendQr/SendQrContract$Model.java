/*
 * Contract that exposes one raw link string from a model.
 */
package ua.renlalix.ap24.beta.modules.qr.sendQr;

public interface SendQrContract$Model {
    String getRawLink();

}
