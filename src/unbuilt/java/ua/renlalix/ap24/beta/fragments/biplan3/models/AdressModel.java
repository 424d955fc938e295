/*
 * Pairs a household address string with a second string, hos, both fixed at construction; toString
 * gives only the address, so text views of the object show that.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models;

import java.io.Serializable;

public class AdressModel implements Serializable {
    String addressHousehold;
    String hos;

    public AdressModel(String addressHousehold, String hos) {
        this.addressHousehold = addressHousehold;
        this.hos = hos;
    }

    public String getAddressHousehold() {
        return addressHousehold;
    }

    public String getHos() {
        return hos;
    }

    @Override
    public String toString() {
        return addressHousehold;
    }
}
