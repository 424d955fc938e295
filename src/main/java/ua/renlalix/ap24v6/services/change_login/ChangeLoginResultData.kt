/*
 * Holds an optional message and phone number, and is Serializable for Java serialization.
 */
package ua.renlalix.ap24v6.services.change_login

import java.io.Serializable

data class ChangeLoginResultData(
    val message: String?,
    val phoneNumber: String?
) : Serializable
