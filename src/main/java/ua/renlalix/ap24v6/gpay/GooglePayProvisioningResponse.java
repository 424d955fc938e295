/*
 * Read-only holder for a provisioning reply: name, address parts, phone, an opc string and token
 * data. Nothing shown here assigns the fields, so each getter returns null until something fills
 * them.
 */
package ua.renlalix.ap24v6.gpay;

import ua.renlalix.tapandpay.CardGooglePayInfo;

public class GooglePayProvisioningResponse {
    private String address;
    private String country;
    private String locality;
    private String name;
    private String opc;
    private String phone;
    private String region;
    /**
     * The only field that is not a String; its contents are defined by CardGooglePayInfo.
     */
    private CardGooglePayInfo tokenData;
    private String zip;

    public String getAddress() {
        return this.address;
    }

    public String getCountry() {
        return this.country;
    }

    public String getLocality() {
        return this.locality;
    }

    public String getName() {
        return this.name;
    }

    public String getOpc() {
        return this.opc;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getRegion() {
        return this.region;
    }

    public CardGooglePayInfo getTokenData() {
        return this.tokenData;
    }

    public String getZip() {
        return this.zip;
    }
}
