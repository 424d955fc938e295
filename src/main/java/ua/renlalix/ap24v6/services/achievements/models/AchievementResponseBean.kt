/*
 * Models the whole achievements reply: the headline achievement's fields, its registration flag,
 * the nested info and finish beans, and the list of AchievementBean items. The nested types are
 * Serializable as well, so the whole tree can be passed as one object. The image URL and the
 * all-achieved flag are computed from the current fields on every read.
 */
package ua.renlalix.ap24v6.services.achievements.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.StringHelpers

class AchievementResponseBean(@field:SerializedName("id")
                              var id: String? = null,

                              @field:SerializedName("name")
                              var name: String = "",

                              @field:SerializedName("text")
                              var text: String = "",

                              @field:SerializedName("img")
                              var img: String = "",

                              @field:SerializedName("sound")
                              var sound: String? = null,

                              @field:SerializedName("progress")
                              var progress: String? = null,

                              @field:SerializedName("status")
                              var status: String? = null,

                              @field:SerializedName("registered")
                              var registered: Boolean? = null,

                              @field:SerializedName("info")
                              var info: AchievementInfoBean? = null,

                              @field:SerializedName("finish")
                              var achievementFinishBean: AchievementFinishBean? = null,

                              @field:SerializedName("imgList")
                              var imgList: List<String> = ArrayList(),

                              @field:SerializedName("items")
                              var items: List<AchievementBean> = ArrayList(),
                              @field:SerializedName("width")
                              var width: Int = 1080,

                              @field:SerializedName("height")
                              var height: Int = 1500) : Serializable {
    val fullImgUrl
        get() = StringHelpers.concatTwo("https://cdn.bank.example/achievements/", img)

    // all() on an empty item list yields true, so a reply with no items counts as fully achieved;
    // items marked true, true, false give false.
    val isAllAchieved: Boolean
        get() = items.all { it.achieved }

    companion object {
        /**
         * This is a status code constant, but nothing in this class compares status with it.
         */
        const val ACTIVE_STATUS = "a"
    }
}
