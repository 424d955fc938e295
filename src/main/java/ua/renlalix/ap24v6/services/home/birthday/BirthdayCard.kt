/*
 * Gson-mapped birthday greeting with a localized title, localized text and a list of animation
 * strings.
 */
package ua.renlalix.ap24v6.services.home.birthday

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BirthdayCard(
    @SerializedName("title")
    private var title: LocalizedText,
    @SerializedName("text")
    private var text: LocalizedText,
    @SerializedName("animations")
    private var animations: List<String>
) : Serializable
