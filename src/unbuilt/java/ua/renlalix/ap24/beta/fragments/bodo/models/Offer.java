/*
 * Parcelable product offer whose fields are filled either by Gson from JSON or by the parcel
 * constructor. writeToParcel and Offer(Parcel) must keep the same field order: url, price,
 * currencyId, categoryId, picture, delivery, name, description, bid, available, id. getAmt and
 * getPrice both return the price.
 */
package ua.renlalix.ap24.beta.fragments.bodo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class Offer implements Parcelable {

  public static final  Creator<Offer> CREATOR = new OfferCreator();
  private              String         url;
  private              BigDecimal     price;
  private              String         currencyId;
  private              int            categoryId;
  private              String         picture;
  private              boolean        delivery;
  private              String         name;
  private              String         description;
  private              int            bid;
  private              boolean        available;
  private              Integer        id;

  public Offer() {
  }

  protected Offer(Parcel in) {
    url = in.readString();
    // Price goes through its string form so BigDecimal keeps its scale, e.g. "12.50" comes back as
    // 12.50 rather than 12.5.
    price = new BigDecimal(in.readString());
    currencyId = in.readString();
    categoryId = in.readInt();
    picture = in.readString();
    // Booleans travel as one byte; any nonzero byte reads as true.
    delivery = in.readByte() != 0x00;
    name = in.readString();
    description = in.readString();
    bid = in.readInt();
    available = in.readByte() != 0x00;
    // The int is autoboxed, so an offer read from a parcel never has a null id.
    id = in.readInt();
  }

  @Override public int describeContents() {
    return 0;
  }

  public BigDecimal getAmt() {
    return price;
  }

  public int getCategoryId() {
    return categoryId;
  }

  public String getDescription() {
    return description;
  }

  public Integer getId() {
    return id;
  }

  /**
   * Returns the same id as getId, typed as Object.
   */
  public Object getId_2() {
    return getId();
  }

  public String getName() {
    return name;
  }

  public String getPicture() {
    return picture;
  }

  public BigDecimal getPrice() {
    return price;
  }

  public boolean isAvailable() {
    return available;
  }

  @Override public String toString() {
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

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(url);
    // Requires price and id to be non-null: price.toString() and unboxing id both throw on null.
    dest.writeString(price.toString());
    dest.writeString(currencyId);
    dest.writeInt(categoryId);
    dest.writeString(picture);
    dest.writeByte((byte) (delivery ? 0x01 : 0x00));
    dest.writeString(name);
    dest.writeString(description);
    dest.writeInt(bid);
    dest.writeByte((byte) (available ? 0x01 : 0x00));
    dest.writeInt(id);
  }


}
