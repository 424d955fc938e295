/*
 * Parses a transfer message's JSON text into a description and a bName, alongside the reference
 * and status.
 */
package ua.renlalix.ap24v6.services.transfer

import org.json.JSONObject
import ua.renlalix.core.utils.findField

class TransferMessage(
    val ref: String?,
    message: String,
    val status: String?,
) {
    val description: String
    val bName: String
    init {
        // Text that is not valid JSON makes JSONObject throw, so construction fails.
        JSONObject(message).run {
            // A missing field becomes an empty string, never null.
            description = findField("description") ?: ""
            bName = findField("bName") ?: ""
        }
    }
}
