/*
 * Models one achievement item read from JSON, binding each field to its key with @SerializedName
 * and implementing AchievementData and Serializable. The image URLs and the completion percent are
 * not stored: they are computed from the current fields on every read, so changing icon, img,
 * count or total changes them at once.
 */
package ua.renlalix.ap24v6.services.achievements.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.StringHelpers

class AchievementBean(@field:SerializedName("id")
                            var id: String? = null,

                            @field:SerializedName("name")
                            var name: String? = null,

                            @field:SerializedName("img")
                            var img: String = "",

                            @field:SerializedName("icon")
                            var icon: String = "",

                            @field:SerializedName("rules")
                            var rules: String? = null,

                            @field:SerializedName("text")
                            var text: String? = null,

                            @field:SerializedName("count")
                            var count: Int = 0,

                            @field:SerializedName("total")
                            var total: Int = 1,

                            @field:SerializedName("achieved")
                            var achieved: Boolean = false) : AchievementData, Serializable {
    val fullIconUrl
        get() = StringHelpers.concatTwo(IMG_URL, icon)

    val fullImgUrl
        get() = StringHelpers.concatTwo(IMG_URL, img)

    // Completion in percent
    val progress
        get() = if (count == 0) {
            // A count of 0 yields 0 without reading total; otherwise each unit is worth 100 /
            // total, so total 4 and count 3 give 25 × 3 = 75.
            0f
        } else {
            (100f / total) * count
        }

    companion object {
        /**
         * This is the prefix for both URLs; AchievementInfoBean and AchievementResponseBean write
         * the same text as literals instead.
         */
        const val IMG_URL = "https://cdn.bank.example/achievements/"
    }
}
