/*
 * Gson model holding one documents-check record; each nullable field reads the same-named JSON key
 * and stays null when that key is absent.
 */
package ua.renlalix.ap24v6.services.home.remoteidentification

import com.google.gson.annotations.SerializedName

data class DocumentsCheckBean(

	@field:SerializedName("timestamp")
	val timestamp: Long?,

	@field:SerializedName("ref")
	val ref: String?,

	@field:SerializedName("step")
	val step: String?,

	@field:SerializedName("userBirthday")
	val userBirthday: String?
)
