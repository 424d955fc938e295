/*
 * Carries an error code and its description for an archive entry, parsed by Gson and parcelled
 * through ArchiveErrorCreator. Equality and hashing use both fields, so two errors with the same
 * code and text are equal.
 */
package ua.renlalix.ap24v6.services.archive.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ArchiveError(
		@SerializedName("code") private val code: String? = null,
		@SerializedName("description") val description: String? = null
) : Parcelable, Serializable {
	companion object {
		@JvmField
        val CREATOR = ArchiveErrorCreator()
	}

	/** The error text shown to the user. */
	val message: String?
		get() = description

	/**
	 * Includes the private code, which has no public getter.
	 */
	override fun toString(): String {
		return "ArchiveError(code=$code, description=$description)"
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(code)
		parcel.writeString(description)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ArchiveError) return false

		if (code != other.code) return false
		if (description != other.description) return false

		return true
	}

	/**
	 * A null field hashes as 0, so an error with both fields null hashes to 31*0 + 0 = 0.
	 */
	override fun hashCode(): Int {
		var result = code.hashCode()
		result = 31 * result + description.hashCode()
		return result
	}
}
