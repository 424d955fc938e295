/*
 * Models one archived travel-ticket order. The Builder turns a JSON object into the model. The
 * public constructor checks that six required values are present and fills in the pay date when it
 * is empty, and no setters exist afterwards.
 */
package ua.renlalix.ap24.beta.modules.archive.model;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.utils.StringUtils;

public class TicketsArchiveModel {

    private String state;
    private String account;
    private String summ;
    private String creation_date;
    private String pay_date;
    private String trip_data;
    private String ticket;
    private String orderCode;
    private boolean isElectronic;

    public static final class Builder {
        /**
         * The context is only checked for null and is not stored; a null context throws
         * IllegalArgumentException.
         */
        public Builder(Context context) {
            if (context == null) throw new IllegalArgumentException();
        }

        /**
         * A null object returns null. A missing required key or a non-boolean "electronic" throws
         * a RuntimeException wrapping the JSONException, while a missing "ticket" becomes an empty
         * string.
         */
        public TicketsArchiveModel buildFromJson(JSONObject passedObject) {
            if (passedObject == null) return null;
            try {
                return new TicketsArchiveModel(
                        passedObject.getString("order_code"),
                        passedObject.getString("creation_date"),
                        passedObject.getString("trip_data"),
                        passedObject.getString("state"),
                        passedObject.getString("account"),
                        passedObject.getString("pay_date"),
                        passedObject.getString("summ"),
                        passedObject.getBoolean("electronic"),
                        passedObject.optString("ticket"));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Treats both a Java null and the literal text "null" as no trip data, so a stored value of
     * "null" returns false.
     */
    public boolean containsTripData() {
        final String tripData = getTrip_data();
        return tripData != null && !tripData.equals("null");
    }

    public String getAccount() {
        return account;
    }

    public String getCreation_date() {
        return creation_date;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPay_date() {
        return pay_date;
    }

    public String getState() {
        return state;
    }

    public String getSumm() {
        return summ;
    }

    public String getTicket() {
        return ticket;
    }

    public String getTrip_data() {
        return trip_data;
    }

    public boolean isElectronic() {
        return isElectronic;
    }

    public TicketsArchiveModel(
            String orderCode, String creationDate, String tripData,
            String state, String account, String payDate, String summ,
            boolean isElectronic, String ticket) {
        // Every value except payDate, ticket and the boolean must be non-empty by
        // StringUtils.isEmpty, or construction fails with IllegalArgumentException.
        if (
                StringUtils.isEmpty(creationDate) ||
                        StringUtils.isEmpty(tripData) ||
                        StringUtils.isEmpty(state) ||
                        StringUtils.isEmpty(account) ||
                        StringUtils.isEmpty(summ) ||
                        StringUtils.isEmpty(orderCode)) {
            throw new IllegalArgumentException();
        }

        // An empty pay date is replaced by the creation date, which was already checked as
        // non-empty, so getPay_date never returns an empty value for a constructed model.
        if (StringUtils.isEmpty(payDate)) {
            payDate = creationDate;
        }

        this.creation_date = creationDate;
        this.trip_data = tripData;
        this.state = state;
        this.account = account;
        this.pay_date = payDate;
        this.summ = summ;
        this.isElectronic = isElectronic;
        this.ticket = ticket;
        this.orderCode = orderCode;
    }
}
