/*
 * A Serializable description of a seating schema with its name, SVG URL, numeric id and hash, all
 * optional.
 */
package ua.renlalix.ap24v6.services.trainseatchoose.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SchemaBean(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("urlSVG")
    val urlSVG: String? = null,
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("hash")
    val hash: String? = null
) : Serializable
