/*
 * A Serializable pair of a reference string and optional confirm result holder parameters.
 */
package ua.renlalix.ap24v6.network

import java.io.Serializable
import unnamed.ConfirmActivityResultHolderParams

data class LaunchData(val ref: String, val args: ConfirmActivityResultHolderParams?): Serializable
