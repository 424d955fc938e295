/*
 * Parcelable holding a Shop and a date string, filled by Gson from the "yml_catalog" JSON member
 * or rebuilt from a parcel. The Shop is written as a nested parcelable before the date, and both
 * are read back in that order.
 */
package ua.renlalix.ap24.beta.fragments.bodo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class YmlCatalog implements Parcelable {

  public static final Creator<YmlCatalog> CREATOR = new YmlCatalogCreator();
  private             Shop                shop;
  private             String              date;

  public YmlCatalog() {
  }

  protected YmlCatalog(Parcel in) {
    // YmlCatalog's class loader is used to locate the Shop class when unparceling.
    shop = in.readParcelable(getClass().getClassLoader());
    date = in.readString();
  }

  @Override public int describeContents() {
    return 0;
  }

  public String getDate() {
    return date;
  }

  public Shop getShop() {
    return shop;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(shop, flags);
    dest.writeString(date);
  }


}
