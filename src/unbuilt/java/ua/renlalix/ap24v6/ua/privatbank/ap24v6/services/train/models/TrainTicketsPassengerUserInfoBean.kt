/*
 * Passenger details for a ticket order: a changeable contact email plus a passenger list. Both
 * classes are Serializable, and two passenger fields map from snake_case JSON names.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TrainTicketsPassengerUserInfoBean(
	var email: String?,
	val passengers: List<Passenger>
) : Serializable {

	data class Passenger(
		val birth: String,
		val citizenship: String,
		val client: Boolean,
		@SerializedName("doc_num") val docNum: String,
		@SerializedName("doc_term") val docTerm: String,
		@SerializedName("is_client") val isClient: Boolean,
		val name: String,
		val patronymic: String,
		val sex: String,
		val surname: String
	) : Serializable
}
