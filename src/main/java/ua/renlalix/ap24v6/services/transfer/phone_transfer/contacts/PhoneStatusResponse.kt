/*
 * Gson model whose "phones" JSON field holds a list of PhoneStatus.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts

import com.google.gson.annotations.SerializedName

class PhoneStatusResponse(

    @SerializedName("phones")
    var phones: List<PhoneStatus>

)
