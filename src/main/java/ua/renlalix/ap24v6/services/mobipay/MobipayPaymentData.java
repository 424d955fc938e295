package ua.renlalix.ap24v6.services.mobipay;

import java.io.Serializable;

/**
 * Java serialization of this class succeeds only if every non-null field value is itself
 * serializable.
 */
public final class MobipayPaymentData implements Serializable {
    public final String name;
    public final String description;
    public final PhoneData source;
    public final InfoResponse target;
    public final MobiPayParams status;

    public MobipayPaymentData(String name, String description, PhoneData phoneData, InfoResponse infoResponse, MobiPayParams mobiPayParams) {
        this.name = name;
        this.description = description;
        this.source = phoneData;
        this.target = infoResponse;
        this.status = mobiPayParams;
    }

    /** The payer's card number, which is stored as name. */
    public final String getCard() {
        return name;
    }

    /** The payer's card title, which is stored as description. */
    public final String getCardTitle() {
        return description;
    }
}
