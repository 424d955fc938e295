/*
 * Parcelable.Creator for YmlCatalog that rebuilds instances through the protected parcel
 * constructor and allocates typed arrays.
 */
package ua.renlalix.ap24.beta.fragments.bodo.models;

import android.os.Parcel;
import android.os.Parcelable;

final class YmlCatalogCreator implements Parcelable.Creator<YmlCatalog> {

  @Override public YmlCatalog createFromParcel(Parcel in) {
    return new YmlCatalog(in);
  }

  @Override public YmlCatalog[] newArray(int size) {
    return new YmlCatalog[size];
  }
}
