/*
 * Holds the url and text found under the "finish" key of an AchievementResponseBean; both default
 * to null.
 */
package ua.renlalix.ap24v6.services.achievements.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AchievementFinishBean(@field:SerializedName("url")
                            var url: String? = null,

                            @field:SerializedName("text")
                            var text: String? = null) : Serializable
