/*
 * Marker type for models that are both Parcelable and Serializable, with no methods of its own.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models;

import android.os.Parcelable;

import java.io.Serializable;

public interface CreditModel extends Parcelable, Serializable {
}
