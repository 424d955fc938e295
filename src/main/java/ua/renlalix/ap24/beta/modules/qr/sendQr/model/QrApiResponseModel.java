/*
 * Holds a service id, a description and untyped service data. With no setters or constructor
 * arguments, each field stays null unless it is set reflectively.
 */
package ua.renlalix.ap24.beta.modules.qr.sendQr.model;

public class QrApiResponseModel {

    private String serviceId;
    private String description;
    private Object serviceData;

    public String getDescription() {
        return description;
    }

    public Object getServiceData() {
        return serviceData;
    }

    public String getServiceId() {
        return serviceId;
    }
}
