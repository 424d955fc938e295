/*
 * Models one archive entry as Gson parses it: its source, state, payment type, date, amount, payer
 * and receiver, error, extra data and display flags. It travels between Android components as a
 * Parcelable and is also Serializable. Alias getters expose the raw fields under other names.
 * equals and hashCode both cover all 33 constructor fields. writeToParcel fixes a positional
 * binary layout that the CREATOR has to read back in the same order.
 */
package ua.renlalix.ap24v6.services.archive.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.wallet.h
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ua.renlalix.ap24v6.services.statements.model.StatementCategoryModel

class ArchiveData(
		@SerializedName("source") val source: String? = null,
		@SerializedName("moduleReference") val moduleReference: String = "",
		@SerializedName("state") val state: String? = null,
		@SerializedName("paymentType") val paymentType: String? = null,
		@SerializedName("paymentTypeCode") val paymentTypeCode: String? = null,
		@SerializedName("moduleId") val moduleId: String? = null,
		@SerializedName("date") val date: String? = null,
		@SerializedName("amount")  val amount: Double? = null,
		@SerializedName("currency")  val currency: String? = null,
		@SerializedName("details") val details: String? = null,
		@SerializedName("payer")  val payer: ArchivePayer? = null,
		@SerializedName("receiver") val receiver: ArchivePayer? = null,
		@SerializedName("error") val error: ArchiveError? = null,
		@SerializedName("additionalData") val additionalData: ArchiveAdditionalData? = null,
		@JvmField val event: String? = null,
		@JvmField val categoryId: Long = 0L,
		@SerializedName("id") val id: String? = null,
		@JvmField val statementCategory: StatementCategoryModel? = null,
		@SerializedName("allowedPaypart") val allowedPaypart: Boolean = false,
		@SerializedName("categoryDetails") val categoryDetails: String? = null,
		@SerializedName("typeOper") val typeOper: String? = null,
		@SerializedName("type") val type: String? = null,
		@SerializedName("logo") val logo: String? = null,
		@SerializedName("categoryImg") val categoryImg: String? = null,
		@SerializedName("moneyBack") val moneyBack: Boolean = false,
		@SerializedName("colourId") val colourId: String? = null,
		@SerializedName("repeatable") val repeatable: Boolean = false,
		@SerializedName("showQuittance") val showQuittance: Boolean = false,
		@SerializedName("withArchiveInfo") val withArchiveInfo: Boolean = false,
		@SerializedName("withPaymentInfo") val withPaymentInfo: Boolean = false,
		@SerializedName("finalPortion") val finalPortion: Boolean = false,
		@SerializedName("cashback")  val cashBack: Double? = null,
		@SerializedName("loyaltyD")  val loyalty: Double? = null
) : Parcelable, Serializable {

	companion object {
		/**
		 * Whatever creator is used has to read the fields in exactly the order and encoding
		 * writeToParcel writes them, including the int presence flag before each nullable double.
		 */
		@JvmField
        val CREATOR: Parcelable.Creator<ArchiveData> = h(15)
	}

	/** The names the archive list and detail screens read the entry under. */
	val template: String?
		get() = type

	// Returns type, the same value template returns.
	val serviceType: String?
		get() = type

	// The getter is typed nullable, but it is backed by the non-nullable moduleReference, so it
	// yields "" rather than null when the constructor default is used.
	val key: String?
		get() = moduleReference

	val status: String?
		get() = state

	val description: String?
		get() = details

	// Reads categoryDetails, not details, which description returns.
	val comment: String?
		get() = categoryDetails

	// Returns the same object as receiver.
	val payee: ArchivePayer?
		get() = receiver

	/** The receipt number of the payment. */
	val accountNumber: String?
		get() = additionalData?.receipt

	// Returns the entry's id field.
	val paymentNumber: String?
		get() = id

	/** The entry's statement category, whose name is the screen's title. */
	val title: StatementCategoryModel?
		get() = statementCategory

	// Compares all 33 constructor fields in declaration order and returns false at the first
	// mismatch. The nested payer, receiver, error, additionalData and statementCategory are
	// compared with their own equals.
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ArchiveData) return false

		if (source != other.source) return false
		if (moduleReference != other.moduleReference) return false
		if (state != other.state) return false
		if (paymentType != other.paymentType) return false
		if (paymentTypeCode != other.paymentTypeCode) return false
		if (moduleId != other.moduleId) return false
		if (date != other.date) return false
		if (amount != other.amount) return false
		if (currency != other.currency) return false
		if (details != other.details) return false
		if (payer != other.payer) return false
		if (receiver != other.receiver) return false
		if (error != other.error) return false
		if (additionalData != other.additionalData) return false
		if (event != other.event) return false
		if (categoryId != other.categoryId) return false
		if (id != other.id) return false
		if (statementCategory != other.statementCategory) return false
		if (allowedPaypart != other.allowedPaypart) return false
		if (categoryDetails != other.categoryDetails) return false
		if (typeOper != other.typeOper) return false
		if (type != other.type) return false
		if (logo != other.logo) return false
		if (categoryImg != other.categoryImg) return false
		if (moneyBack != other.moneyBack) return false
		if (colourId != other.colourId) return false
		if (repeatable != other.repeatable) return false
		if (showQuittance != other.showQuittance) return false
		if (withArchiveInfo != other.withArchiveInfo) return false
		if (withPaymentInfo != other.withPaymentInfo) return false
		if (finalPortion != other.finalPortion) return false
		if (cashBack != other.cashBack) return false
		return loyalty == other.loyalty
	}

	// Folds the same 33 fields as equals, multiplying by 31 at each step, so equal entries hash
	// alike. Kotlin's hashCode on a null value returns 0, and a Boolean hashes as in Java (1231
	// for true, 1237 for false). For example, with source null and moduleReference "", result is 0
	// after the first step and 31*0 + 0 = 0 after the second.
	override fun hashCode(): Int {
		var result = source.hashCode()
		result = 31 * result + moduleReference.hashCode()
		result = 31 * result + state.hashCode()
		result = 31 * result + paymentType.hashCode()
		result = 31 * result + paymentTypeCode.hashCode()
		result = 31 * result + moduleId.hashCode()
		result = 31 * result + date.hashCode()
		result = 31 * result + amount.hashCode()
		result = 31 * result + currency.hashCode()
		result = 31 * result + details.hashCode()
		result = 31 * result + payer.hashCode()
		result = 31 * result + receiver.hashCode()
		result = 31 * result + error.hashCode()
		result = 31 * result + additionalData.hashCode()
		result = 31 * result + event.hashCode()
		result = 31 * result + categoryId.hashCode()
		result = 31 * result + id.hashCode()
		result = 31 * result + statementCategory.hashCode()
		result = 31 * result + allowedPaypart.hashCode()
		result = 31 * result + categoryDetails.hashCode()
		result = 31 * result + typeOper.hashCode()
		result = 31 * result + type.hashCode()
		result = 31 * result + logo.hashCode()
		result = 31 * result + categoryImg.hashCode()
		result = 31 * result + moneyBack.hashCode()
		result = 31 * result + colourId.hashCode()
		result = 31 * result + repeatable.hashCode()
		result = 31 * result + showQuittance.hashCode()
		result = 31 * result + withArchiveInfo.hashCode()
		result = 31 * result + withPaymentInfo.hashCode()
		result = 31 * result + finalPortion.hashCode()
		result = 31 * result + cashBack.hashCode()
		result = 31 * result + loyalty.hashCode()
		return result
	}

	// Prints every field, with additionalData shown under the label archiveAdditionalData.
	override fun toString(): String {
		return "ArchiveData(source=$source, moduleReference=$moduleReference, state=$state, paymentType=$paymentType, paymentTypeCode=$paymentTypeCode, moduleId=$moduleId, date=$date, amount=$amount, currency=$currency, details=$details, payer=$payer, receiver=$receiver, error=$error, archiveAdditionalData=$additionalData, event=$event, categoryId=$categoryId, id=$id, statementCategory=$statementCategory, allowedPaypart=$allowedPaypart, categoryDetails=$categoryDetails, typeOper=$typeOper, type=$type, logo=$logo, categoryImg=$categoryImg, moneyBack=$moneyBack, colourId=$colourId, repeatable=$repeatable, showQuittance=$showQuittance, withArchiveInfo=$withArchiveInfo, withPaymentInfo=$withPaymentInfo, finalPortion=$finalPortion, cashBack=$cashBack, loyalty=$loyalty)"
	}

	override fun describeContents(): Int {
		return 0
	}

	// Strings, longs and ints are written without field names, so the creator must read each value
	// in this exact sequence. Any field added, removed or reordered here needs the same change on
	// the reading side.
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(source)
		dest.writeString(moduleReference)
		dest.writeString(state)
		dest.writeString(paymentType)
		dest.writeString(paymentTypeCode)
		dest.writeString(moduleId)
		dest.writeString(date)
		// A nullable double becomes an int presence flag, followed by the value only when it is
		// present. amount = null writes just 0, while amount = 12.5 writes 1 and then 12.5.
		if (amount == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeDouble(amount)
		}
		dest.writeString(currency)
		dest.writeString(details)
		// writeParcelable accepts null and writes the nested object's class name ahead of that
		// object's own writeToParcel output.
		dest.writeParcelable(payer, flags)
		dest.writeParcelable(receiver, flags)
		dest.writeParcelable(error, flags)
		dest.writeParcelable(additionalData, flags)
		dest.writeString(event)
		dest.writeLong(categoryId)
		dest.writeString(id)
		dest.writeParcelable(statementCategory, flags)
		// Booleans are stored as ints, 1 for true and 0 for false.
		dest.writeInt(if (allowedPaypart) 1 else 0)
		dest.writeString(categoryDetails)
		dest.writeString(typeOper)
		dest.writeString(type)
		dest.writeString(logo)
		dest.writeString(categoryImg)
		dest.writeInt(if (moneyBack) 1 else 0)
		dest.writeString(colourId)
		dest.writeInt(if (repeatable) 1 else 0)
		dest.writeInt(if (showQuittance) 1 else 0)
		dest.writeInt(if (withArchiveInfo) 1 else 0)
		dest.writeInt(if (withPaymentInfo) 1 else 0)
		dest.writeInt(if (finalPortion) 1 else 0)
		// cashBack and loyalty use the same presence-flag encoding as amount, so each takes four
		// bytes when null and twelve when set.
		if (cashBack == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeDouble(cashBack)
		}

		if (loyalty == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeDouble(loyalty)
		}
	}
}
