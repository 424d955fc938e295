/*
 * Bundles a branch's name, address and id with a service's name and id into one value that Gson
 * maps by these JSON keys and Java serialization can carry.
 */
package ua.renlalix.ap24v6.slot_for_cash

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SlotForCashArgs(
    @SerializedName("branchName")
    val branchName: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("serviceName")
    val serviceName: String,
    @SerializedName("serviceId")
    val serviceId: Int,
    @SerializedName("branchId")
    val branchId: Int,
): Serializable
