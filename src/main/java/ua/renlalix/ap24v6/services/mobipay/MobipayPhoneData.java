/*
 * Serializable wrapper around one phone string, fixed at construction.
 */
package ua.renlalix.ap24v6.services.mobipay;

import java.io.Serializable;

public final class MobipayPhoneData implements Serializable {
    public final String phone;

    public MobipayPhoneData(String phone) {
        this.phone = phone;
    }
}
