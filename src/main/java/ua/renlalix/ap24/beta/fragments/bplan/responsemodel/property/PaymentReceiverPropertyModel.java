/*
 * Describes one payment-receiver property as ten public String fields, among them key, value,
 * regEx, required and format, so even flag-like values such as required stay strings; built empty
 * or from a JSONObject given to NApiModel.
 */
package ua.renlalix.ap24.beta.fragments.bplan.responsemodel.property;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.sdk.model.NApiModel;

public class PaymentReceiverPropertyModel extends NApiModel {
    public String key;
    public String value;
    public String name;
    public String regEx;
    public String type;
    public String required;
    public String slNo;
    public String format;
    public String restriction;
    public String default1;

    public PaymentReceiverPropertyModel() {
    }

    public PaymentReceiverPropertyModel(JSONObject jJsonObject) {
        super(jJsonObject);
    }
}
