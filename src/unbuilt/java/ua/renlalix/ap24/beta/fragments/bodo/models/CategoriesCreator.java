/*
 * Parcelable.Creator for Categories that rebuilds instances through the protected parcel
 * constructor and allocates typed arrays.
 */
package ua.renlalix.ap24.beta.fragments.bodo.models;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoriesCreator implements Parcelable.Creator<Categories> {

  @Override public Categories createFromParcel(Parcel in) {
    return new Categories(in);
  }

  @Override public Categories[] newArray(int size) {
    return new Categories[size];
  }
}
