/*
 * Serializable input for the EDS error screen, where action selects the title and errorMessage
 * fills the explanation.
 */
package ua.renlalix.ap24v6.services.eds

import java.io.Serializable

data class EdsWrongInnArg(
    val action: String?,
    val errorMessage: String?,
) : Serializable
