/*
 * Groups offers under a key. Gson fills listOffer from the JSON key "reserved_promo_id" and reads
 * each element as an OfferMagicCheckout.
 */
package ua.renlalix.ap24.beta.modules.statusPay.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Promos implements Serializable {

    public String key;
    @SerializedName(value = "reserved_promo_id")
    public ArrayList<OfferMagicCheckout> listOffer;

}
