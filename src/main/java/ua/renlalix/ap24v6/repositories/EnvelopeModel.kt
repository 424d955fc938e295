/*
 * Holds one envelope's values as Gson reads or writes them under the serialized key names.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.annotations.SerializedName

/**
 * Every field except active is nullable and defaults to null, while active defaults to true.
 * goalAmount, deposit, availableBalance and amountToGoal are strings, but otherFundsBalance and
 * personalFundsBalance are doubles, so callers parse or format each kind differently.
 */
data class EnvelopeModel(
    @SerializedName("envName")
    val name: String? = null,
    @SerializedName("envDescr")
    val description: String? = null,
    @SerializedName("goalAmount")
    val goalAmount: String? = null,
    @SerializedName("deposit")
    val deposit: String? = null,
    @SerializedName("participantCount")
    val participantCount: Int? = null,
    @SerializedName("otherFundsBalance")
    val otherFundsBalance: Double? = null,
    @SerializedName("personalFundsBalance")
    val personalFundsBalance: Double? = null,
    @SerializedName("availableBalance")
    val availableBalance: String? = null,
    @SerializedName("amountToGoal")
    val amountToGoal: String? = null,
    @SerializedName("goalDate")
    val goalDate: String? = null,
    @SerializedName("img")
    val img: String? = null,
    @SerializedName("card")
    val card: String? = null,
    @SerializedName("goalCompletionPercentage")
    val goalCompletionPercentage: String? = null,
    @SerializedName("daysToGoal")
    val daysToGoal: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("active")
    val active: Boolean = true
)
