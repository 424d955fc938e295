/*
 * Serializable pair of a household address and a hos value, compared by value. equals and hashCode
 * use both fields and treat nulls alike, so equal objects hash alike and work as set or map keys;
 * toString shows only the address.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models;

import java.io.Serializable;

public class AdressModel implements Serializable {
    String addressHousehold;
    String hos;

    public AdressModel(String addressHousehold, String hos) {
        this.addressHousehold = addressHousehold;
        this.hos = hos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdressModel)) return false;

        AdressModel that = (AdressModel) o;

        if (addressHousehold != null ? !addressHousehold.equals(that.addressHousehold) : that.addressHousehold != null)
            return false;
        return hos != null ? hos.equals(that.hos) : that.hos == null;

    }

    public String getAddressHousehold() {
        return addressHousehold;
    }

    public String getHos() {
        return hos;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0, e.g. both null gives 31*0+0 = 0, and a null address gives just
        // the hash of hos.
        int result = addressHousehold != null ? addressHousehold.hashCode() : 0;
        result = 31 * result + (hos != null ? hos.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return addressHousehold;
    }
}
