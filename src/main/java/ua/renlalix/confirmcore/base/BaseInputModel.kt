/*
 * Holds the command input that Gson maps from JSON: the command, an optional alternate command
 * with its timer, and optional category and step.
 */
package ua.renlalix.confirmcore.base

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ua.renlalix.confirmcore.base.interfaces.InputModel

open class BaseInputModel(
    @SerializedName("cmd")
    override val cmd: String,
    @SerializedName("alternate_cmd")
    override val alternateCmd: String? = null,
    @SerializedName("alternate_cmd_timer")
    override val alternateCmdTimer: Long = 0,

    @SerializedName("category")
    val category: IdAndName? = null, @SerializedName("step")
    val step: IdAndName? = null
) : InputModel {
    /**
     * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson can use.
     */
    class IdAndName(
        @SerializedName("id") val id: String = "",
        @SerializedName("name") val name: String = ""
    ) : Serializable
}
