package ua.renlalix.ap24.beta.modules.post.api.models;

import java.io.Serializable;

/**
 * One tracked parcel (waybill): its number, route, address, description and status, as the
 * tracking answer names them. A new item has every field empty.
 */
public class TtnDataItem implements Serializable {

    private String number = "";
    private String address = "";
    private String cityFrom = "";
    private String cityTo = "";
    private String discription = "";
    private String status = "";

    public String getNumber() {
        return number;
    }

    public String getAddress() {
        return address;
    }

    public String getCityFrom() {
        return cityFrom;
    }

    public String getCityTo() {
        return cityTo;
    }

    public String getDiscription() {
        return discription;
    }

    public String getStatus() {
        return status;
    }
}
