/*
 * Describes a shop: name, company, URL, currencies, categories, a pickup flag, a local delivery
 * cost and its offers. Gson fills it from JSON, mapping local_delivery_cost to localDeliveryCost
 * and handing the offers field to OffersGsonAdapter. For Parcel transfer, writeToParcel and the
 * protected constructor handle the fields in the same fixed order, with the nested objects as
 * parcelables.
 */
package ua.renlalix.ap24.beta.modules.bodo.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import ua.renlalix.ap24.beta.modules.bodo.utils.OffersGsonAdapter;

public class Shop implements Parcelable {

    private String name;
    private String company;
    private String url;
    private Currencies currencies;
    private Categories categories;
    private boolean pickup;
    /**
     * The JSON key differs from the field name, so renaming either side needs this annotation
     * updated.
     */
    @SerializedName("local_delivery_cost")
    private BigDecimal localDeliveryCost;
    /**
     * Offers are read by a custom adapter instead of Gson's default field mapping.
     */
    @JsonAdapter(OffersGsonAdapter.class)
    private Offers offers;

    public static final Creator<Shop> CREATOR = new Creator<Shop>() {
        @Override
        public Shop createFromParcel(Parcel source) {
            return new Shop(source);
        }

        @Override
        public Shop[] newArray(int size) {
            return new Shop[size];
        }
    };

    public Shop() {
    }

    protected Shop(Parcel in) {
        // The nested Currencies, Categories and Offers are resolved with this class's class
        // loader.
        ClassLoader classLoader = getClass().getClassLoader();
        this.name = in.readString();
        this.company = in.readString();
        this.url = in.readString();
        this.currencies = in.readParcelable(classLoader);
        this.categories = in.readParcelable(classLoader);
        this.pickup = in.readByte() != 0;
        // The cost travels as its string form to keep its exact BigDecimal value and scale.
        this.localDeliveryCost = new BigDecimal(in.readString());
        this.offers = in.readParcelable(classLoader);
    }

    public Categories getCategories() {
        return categories;
    }

    public String getCompany() {
        return company;
    }

    public Currencies getCurrencies() {
        return currencies;
    }

    public BigDecimal getLocalDeliveryCost() {
        return localDeliveryCost;
    }

    public String getName() {
        return name;
    }

    public Offers getOffers() {
        return offers;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPickup() {
        return pickup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.company);
        dest.writeString(this.url);
        dest.writeParcelable(this.currencies, flags);
        dest.writeParcelable(this.categories, flags);
        dest.writeByte((byte) (this.pickup ? 1 : 0));
        // localDeliveryCost must be non-null, since toString is called on it.
        dest.writeString(this.localDeliveryCost.toString());
        dest.writeParcelable(this.offers, flags);
    }
}
