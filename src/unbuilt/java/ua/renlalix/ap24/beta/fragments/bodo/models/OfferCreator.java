/*
 * Parcelable.Creator for Offer that rebuilds instances through the protected parcel constructor
 * and allocates typed arrays.
 */
package ua.renlalix.ap24.beta.fragments.bodo.models;

import android.os.Parcel;
import android.os.Parcelable;

final class OfferCreator implements Parcelable.Creator<Offer> {

  @Override public Offer createFromParcel(Parcel in) {
    return new Offer(in);
  }

  @Override public Offer[] newArray(int size) {
    return new Offer[size];
  }
}
