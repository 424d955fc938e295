/*
 * Holds a QR API response as a description, a service id and service data of any type, exposed
 * through getters only.
 */
package ua.renlalix.ap24v6.qr;

public class QrApiResponseModel {

    private String description;

    private Object serviceData;

    private String serviceId;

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
