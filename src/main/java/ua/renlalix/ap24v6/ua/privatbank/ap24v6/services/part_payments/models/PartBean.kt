/*
 * Holds one part-payment record that Gson fills from the JSON keys named in the annotations, and
 * lets that record pass between Android components as a Parcelable. The parcel constructor reads
 * the fields in exactly the order writeToParcel writes them, and CREATOR rebuilds each instance
 * through that constructor.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PartBean(

        @SerializedName("process_date")
        val processDate: String? = null,

        @SerializedName("destination")
        val destination: String? = null,

        @SerializedName("part_amount")
        val partAmount: Double = 0.0,

        @SerializedName("id")
        val id: String? = null,

        @SerializedName("comis")
        val comis: Double = 0.0,

        @SerializedName("payment_date")
        val paymentDate: String? = null,

        @SerializedName("flag")
        val flag: String = ""): Parcelable {
    /**
     * Reads the fields in the same sequence that writeToParcel writes them. The two Doubles come
     * back through readValue and are cast, and a null flag string becomes empty so that the
     * non-null property always holds a value.
     */
    constructor(parcel: Parcel): this(parcel.readString(), parcel.readString(), parcel.readValue(Double::class.java.classLoader) as Double,
            parcel.readString(), parcel.readValue(Double::class.java.classLoader) as Double,
            parcel.readString(), parcel.readString() ?: "")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(processDate)
            writeString(destination)
            writeValue(partAmount)
            writeString(id)
            writeValue(comis)
            writeString(paymentDate)
            writeString(flag)
        }
    }

    companion object CREATOR: Parcelable.Creator<PartBean> {
        override fun createFromParcel(parcel: Parcel): PartBean = PartBean(parcel)
        override fun newArray(size: Int): Array<PartBean?> = arrayOfNulls(size)
    }
}
