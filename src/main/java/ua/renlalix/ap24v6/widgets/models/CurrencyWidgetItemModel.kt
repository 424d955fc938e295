/*
 * Value object for one widget row: formatted sale and purchase text plus an optional drawable id.
 * It compares by value and can pass through a Parcel or Java serialization.
 */
package ua.renlalix.ap24v6.widgets.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class CurrencyWidgetItemModel(
    val sale: String,
    val purchase: String,
    val currencySymbolRes: Int?
) : Serializable, Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. A null string becomes empty, and
     * the drawable id stays nullable through readValue.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CurrencyWidgetItemModel

        if (sale != other.sale) return false
        if (purchase != other.purchase) return false
        if (currencySymbolRes != other.currencySymbolRes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sale.hashCode()
        result = 31 * result + purchase.hashCode()
        // A null drawable id hashes as 0, which agrees with equals treating two nulls as equal.
        result = 31 * result + (currencySymbolRes ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sale)
        parcel.writeString(purchase)
        parcel.writeValue(currencySymbolRes)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it as a static field of this class.
     */
    companion object CREATOR : Parcelable.Creator<CurrencyWidgetItemModel> {
        override fun createFromParcel(parcel: Parcel): CurrencyWidgetItemModel {
            return CurrencyWidgetItemModel(parcel)
        }

        override fun newArray(size: Int): Array<CurrencyWidgetItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
