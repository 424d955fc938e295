/*
 * Holds one consumer credit as string fields, each mapped to a JSON key by its SerializedName
 * annotation, and derives numeric amounts and a group icon from them on every read. Between
 * Android components the object travels as a Parcelable: writeToParcel and the parcel constructor
 * handle the same 23 strings in the same order, and CREATOR links the two. It is also marked
 * Serializable.
 */
package ua.renlalix.ap24v6.services.credits.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_text_common.o0
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.toDoubleOrZero

/**
 * Every parameter has a default, so the class can be built with no arguments. Only accIban and
 * contractNumber are non-null and default to an empty string; the other 21 fields default to null.
 */
class ConsumerCreditBean(
        @SerializedName("currency")
        val currency: String? = null,
        @SerializedName("updateDate")
        val updateDate: String? = null,
        @SerializedName("balContract")
        val balContract: String? = null,
        @SerializedName("balCredit")
        val balCredit: String? = null,
        @SerializedName("balCreditEx")
        val balCreditEx: String? = null,
        @SerializedName("balDuty")
        val balDuty: String? = null,
        @SerializedName("acc")
        val acc: String? = null,
        @SerializedName("accIban")
        val accIban: String = "",
        @SerializedName("mfo")
        val mfo: String? = null,
        @SerializedName("dat_s")
        val startDate: String? = null,
        @SerializedName("planDate")
        val planDate: String? = null,
        @SerializedName("planSumma")
        val planSumma: String? = null,
        @SerializedName("balPenja")
        val balPenja: String? = null,
        @SerializedName("balPercEx")
        val balPercEx: String? = null,
        @SerializedName("pr_s")
        val creditState: String? = null,
        @SerializedName("bal_s")
        val startBalance: String? = null,
        @SerializedName("contractNumber")
        val contractNumber: String = "",
        @SerializedName("tlcode")
        val tlcode: String? = null,
        @SerializedName("totalAmount")
        val totalAmount: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("group")
        val group: String? = null,
        @SerializedName("dat_p")
        val endDate: String? = null,
        @SerializedName("odbContractType")
        val odbContractType: String? = null
) : Parcelable, Serializable {

    // Picks the icon by exact, case-sensitive match of group against the companion constants.
    // "housing" gives the home icon and "auto" the car icon; anything else, including null and
    // "mortgage", gets the guarantee icon.
    val consumerCreditLogo: Int
        get() = when(group) {
            houseGroup -> R.drawable.ic_credit_home
            avtoGroup -> R.drawable.ic_credit_car
            else -> R.drawable.ic_credit_guarantee
        }

    val balCreditEx2: Double
        get() = balCreditEx.toDoubleOrZero()

    val balPenja2: Double
        get() = balPenja.toDoubleOrZero()

    val balPercEx2: Double
        get() = balPercEx.toDoubleOrZero()

    val totalAmount2: Double
        get() = totalAmount.toDoubleOrZero()

    // accIban and contractNumber are read as non-null strings
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            o0.a(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            o0.a(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    // The write order must match the parcel constructor's reads one for one. Adding or moving a
    // field in only one of them shifts every later value into the wrong property. accIban at
    // position 8 and contractNumber at position 17 are the two values read back through o0.a.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeString(updateDate)
        parcel.writeString(balContract)
        parcel.writeString(balCredit)
        parcel.writeString(balCreditEx)
        parcel.writeString(balDuty)
        parcel.writeString(acc)
        parcel.writeString(accIban)
        parcel.writeString(mfo)
        parcel.writeString(startDate)
        parcel.writeString(planDate)
        parcel.writeString(planSumma)
        parcel.writeString(balPenja)
        parcel.writeString(balPercEx)
        parcel.writeString(creditState)
        parcel.writeString(startBalance)
        parcel.writeString(contractNumber)
        parcel.writeString(tlcode)
        parcel.writeString(totalAmount)
        parcel.writeString(name)
        parcel.writeString(group)
        parcel.writeString(endDate)
        parcel.writeString(odbContractType)
    }

    // Returns 0 because the parcel holds only strings and no special objects such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android finds a Parcelable's creator by the field name CREATOR, so this companion must keep
    // that name. createFromParcel delegates to the parcel constructor, and newArray returns a
    // null-filled array of the requested size.
    companion object CREATOR : Parcelable.Creator<ConsumerCreditBean> {
        override fun createFromParcel(parcel: Parcel): ConsumerCreditBean {
            return ConsumerCreditBean(parcel)
        }

        override fun newArray(size: Int): Array<ConsumerCreditBean?> {
            return arrayOfNulls(size)
        }
        /**
         * These are matched against group in consumerCreditLogo, where only houseGroup and
         * avtoGroup have their own branch.
         */
        const val houseGroup = "housing"
        const val avtoGroup = "auto"
        const val guaranteeGroup = "mortgage"
    }

}
