/*
 * Holds one catalogue offer (price, name, description, picture, category and currency IDs, flags
 * and an ID) and passes it between Android components as a Parcelable. writeToParcel and the
 * protected parcel constructor must handle the fields in exactly the same order and types: url,
 * price as text, currencyId, categoryId, picture, delivery, name, description, bid, available, id.
 * CREATOR routes unparcelling through that constructor.
 */
package ua.renlalix.ap24.beta.modules.bodo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class Offer implements Parcelable {

    private String url;
    private BigDecimal price;
    private String currencyId;
    private int categoryId;
    private String picture;
    private boolean delivery;
    private String name;
    private String description;
    private int bid;
    private boolean available;
    private Integer id;

    public Offer() {

    }

    protected Offer(Parcel in) {
        this.url = in.readString();
        // Price travels as its string form so the BigDecimal keeps its scale exactly. For example,
        // 12.50 is written as "12.50" and reads back with scale 2.
        this.price = new BigDecimal(in.readString());
        this.currencyId = in.readString();
        this.categoryId = in.readInt();
        this.picture = in.readString();
        // Booleans travel as bytes, 1 for true and 0 for false, and any non-zero byte reads as
        // true.
        this.delivery = in.readByte() != 0;
        this.name = in.readString();
        this.description = in.readString();
        this.bid = in.readInt();
        this.available = in.readByte() != 0;
        // The int is auto-boxed back into the Integer id.
        this.id = in.readInt();
    }

    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel source) {
            return new Offer(source);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };

    /**
     * Returns the same value as getPrice.
     */
    public BigDecimal getAmt() {
        return price;
    }

    public boolean isAvailable() {
        return available;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the Integer id widened to Object, which is null when the id is unset.
     */
    public Object getIdObject() {
        return getId();
    }

    public Integer getId() {
        return id;
    }

    @Override
    public String toString() {
        return "Offer{" +
                "url='" + url + '\'' +
                ", price=" + price +
                ", currencyId='" + currencyId + '\'' +
                ", categoryId=" + categoryId +
                ", picture='" + picture + '\'' +
                ", delivery=" + delivery +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", bid=" + bid +
                ", available=" + available +
                ", id=" + id +
                '}';
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getPicture() {
        return picture;
    }

    public String getDescription() {
        return description;
    }

    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        // price must be non-null here, since toString is called on it.
        dest.writeString(this.price.toString());
        dest.writeString(this.currencyId);
        dest.writeInt(this.categoryId);
        dest.writeString(this.picture);
        dest.writeByte((byte) (this.delivery ? 1 : 0));
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeInt(this.bid);
        dest.writeByte((byte) (this.available ? 1 : 0));
        // id is auto-unboxed, so it must be non-null when writing.
        dest.writeInt(this.id);
    }
}
