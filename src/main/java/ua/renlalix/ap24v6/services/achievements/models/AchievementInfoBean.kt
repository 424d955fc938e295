/*
 * Models the info block nested in an achievement reply. It binds icon, title, text, img, msg and
 * url to their JSON keys, and every one of them is nullable.
 */
package ua.renlalix.ap24v6.services.achievements.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.StringHelpers

class AchievementInfoBean(@field:SerializedName("icon")
                          var icon: String? = null,

                          @field:SerializedName("title")
                          var title: String? = null,

                          @field:SerializedName("text")
                          var text: String? = null,

                          @field:SerializedName("img")
                          var img: String? = null,

                          @field:SerializedName("msg")
                          var msg: String? = null,

                          @field:SerializedName("url")
                          var url: String? = null) : Serializable {

    /**
     * The CDN prefix is written out here rather than taken from AchievementBean.IMG_URL, so the
     * two must be changed together.
     */
    val fullIconUrl
        get() = StringHelpers.concatTwo("https://cdn.bank.example/achievements/", icon)

    val fullImgUrl
        get() = StringHelpers.concatTwo("https://cdn.bank.example/achievements/", img)


}
