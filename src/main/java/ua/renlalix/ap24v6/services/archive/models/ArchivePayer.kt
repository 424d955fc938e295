/*
 * Describes one party of an archive entry: its account card, name, bank details, commission,
 * amount, balance and currencies, parsed by Gson and parcelled through ArchivePayerCreator. From
 * outside the class only name, commission, amount and currency are readable, plus the card getter.
 * The bank, crf, mfo, balance and commissionCurrency fields stay private and travel only through
 * JSON and parcels.
 */
package ua.renlalix.ap24v6.services.archive.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ua.renlalix.ap24v6.services.templates.models.CardIdAndNumber

class ArchivePayer(
		@SerializedName("account") private val account: CardIdAndNumber? = null,
		@SerializedName("name") val name: String? = null,
		@SerializedName("bank") private val bank: String? = null,
		@SerializedName("crf") private val crf: String? = null,
		@SerializedName("mfo") private val mfo: String? = null,
		@SerializedName("commission") val commission: Double? = null,
		@SerializedName("amount") val amount: Double? = null,
		@SerializedName("currency") val currency: String? = null,
		@SerializedName("balance") private val balance: String? = null,
		@SerializedName("commissionCurrency") private val commissionCurrency: String? = null
) : Parcelable, Serializable {

	companion object {
		@JvmField
        val CREATOR = ArchivePayerCreator()
	}

	/** The card of this side of the entry. */
	val card: CardIdAndNumber?
		get() = account

	/**
	 * The two nullable doubles go through writeValue, which tags each value with its type so that
	 * a null survives. The creator reads them with readValue, and all ten fields must stay in this
	 * order.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeParcelable(account, flags)
		parcel.writeString(name)
		parcel.writeString(bank)
		parcel.writeString(crf)
		parcel.writeString(mfo)
		parcel.writeValue(commission)
		parcel.writeValue(amount)
		parcel.writeString(currency)
		parcel.writeString(balance)
		parcel.writeString(commissionCurrency)
	}


	override fun describeContents(): Int {
		return 0
	}
}
