/*
 * Holds the identifiers of one call offer, plus an optional cancel reason, phone and tokenB, with
 * JSON keys mapped by Gson annotations. It is built from incoming JSON and from worker input ids.
 * toByteArray and fromByteArray convert it to and from UTF-8 JSON bytes, returning an empty array
 * or null instead of throwing.
 */
package ua.renlalix.ap24v6.channels.dataparser.calloffer;

import java.nio.charset.StandardCharsets;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class CallOfferDataBean {

    @SerializedName("companyId")
    private String companyId;

    @SerializedName("channelId")
    private String channelId;

    @SerializedName("callUUID")
    private String callUUID;

    /**
     * The JSON key "reason" maps to cancelReason, the only field whose name differs from its key.
     */
    @SerializedName("reason")
    private String cancelReason;

    @SerializedName("phone")
    private String phone;

    @SerializedName("tokenB")
    private String tokenB;

    /**
     * The shorter constructors delegate to the six-argument one, leaving the unspecified fields
     * null.
     */
    public CallOfferDataBean(String companyId, String channelId, String callUUID) {
        this(companyId, channelId, callUUID, null, null, null);
    }

    public CallOfferDataBean(String companyId, String channelId, String callUUID, String phone, String tokenB) {
        this(companyId, channelId, callUUID, null, phone, tokenB);
    }

    public CallOfferDataBean(String companyId, String channelId, String callUUID, String cancelReason, String phone, String tokenB) {
        this.companyId = companyId;
        this.channelId = channelId;
        this.callUUID = callUUID;
        this.cancelReason = cancelReason;
        this.phone = phone;
        this.tokenB = tokenB;
    }

    public static byte[] toByteArray(CallOfferDataBean bean) {
        if (bean == null) {
            // Both a null bean and a serialization error give an empty array, which fromByteArray
            // maps back to null.
            return new byte[0];
        }

        try {

            String json = new Gson().toJson(bean);
            return json.getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public static CallOfferDataBean fromByteArray(byte[] bytes) {
        // An empty array is treated the same as null.
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        try {
            String json = new String(bytes, StandardCharsets.UTF_8);
            // Gson fills fields by key, ignores unknown keys and leaves missing ones null. Invalid
            // JSON throws and ends up as null.
            return new Gson().fromJson(json, CallOfferDataBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getCallUUID() {
        return callUUID;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    @Override
    public String toString() {
        // phone and tokenB are left out of this text.
        return "CallOfferDataBean{" +
                "companyId='" + companyId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", callUUID='" + callUUID + '\'' +
                ", cancelReason='" + cancelReason + '\'' +
                '}';
    }
}
