/*
 * Builds an order record from a JSON response. Amounts, counts and identifiers are read with opt
 * accessors, and a request identifier is taken from a nested biplane_info object. All reads run in
 * a fixed order inside one try block, and the object is read-only afterwards through getters.
 */
package ua.renlalix.ap24.beta.modules.octopus.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateOrderModel implements Serializable {

    private long id;
    private double payer_commission_sum;
    private double recipient_commission;
    private double price_sum;
    private double sum;
    private double vendorCommission;
    private String merchant_id;
    private int count;
    private int biplane_id;
    private String biplaneRequestId;
    private BiplanInfo biplanInfo;

    /**
     * Fields assigned before a failure keep their values. If biplane_info is missing,
     * getJSONObject throws, the exception is printed and swallowed, and only biplaneRequestId
     * stays null. jsonObject itself must be non-null, because a NullPointerException is not caught
     * here.
     */
    public CreateOrderModel(JSONObject jsonObject) {
        try {
            this.id = jsonObject.optLong("id");
            // optDouble returns NaN, not 0, for a missing or non-numeric amount, so a missing
            // amount shows up as NaN in any sum built from it.
            this.payer_commission_sum = jsonObject.optDouble("payer_commission_sum");
            this.recipient_commission = jsonObject.optDouble("recipient_commission");
            this.price_sum = jsonObject.optDouble("price_sum");
            this.sum = jsonObject.optDouble("sum");
            this.vendorCommission = jsonObject.optDouble("vendor_commission");
            this.merchant_id = jsonObject.optString("merchant_id");
            this.count = jsonObject.optInt("count");
            this.biplane_id = jsonObject.optInt("biplane_id");
            // This is the one read here that can throw, and it runs after all top-level fields, so
            // they are already set when it fails.
            JSONObject biplaneInfoJsonObject = jsonObject.getJSONObject("biplane_info");
            this.biplaneRequestId = biplaneInfoJsonObject.optString("biplaneRequestId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public BiplanInfo getBiplanInfo() {
        return biplanInfo;
    }

    public String getBiplaneRequestId() {
        return biplaneRequestId;
    }

    public int getBiplane_id() {
        return biplane_id;
    }

    public int getCount() {
        return count;
    }

    public long getId() {
        return id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public double getPayer_commission_sum() {
        return payer_commission_sum;
    }

    public double getPrice_sum() {
        return price_sum;
    }

    public double getRecipient_commission() {
        return recipient_commission;
    }

    public double getSum() {
        return sum;
    }

    public double getVenderCommission() {
        return vendorCommission;
    }
}
