/*
 * Describes one optional passenger service with selected and forced flags, plus a checked flag set
 * from the row checkbox.
 */
package ua.renlalix.ap24v6.services.train.passenger.services

import java.io.Serializable

class PassengerService(
	@JvmField val id: Int,
	var forced: Boolean = false,
	val subtitle: String? = null,
	var selected: Boolean = false,
	val serviceName: String
) : Serializable {
	@JvmField var checked = false
}
