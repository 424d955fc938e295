/*
 * Immutable Gson-mapped confirmation data; the payload's JSON "id" is read into ref, and success
 * may be null.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models

import com.google.gson.annotations.SerializedName

data class ConfirmBean(val id: String, val payload: Payload) {

    data class Payload(@SerializedName("id") val ref: String, val success: Success?) {

        data class Success(val amount: Int, val currency: String, val description: String, val title: String)

    }

}
