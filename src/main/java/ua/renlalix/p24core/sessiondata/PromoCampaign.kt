/*
 * Gson-mapped promo campaign with start and end times, a URL and string maps that become
 * RandomCardman entries; one shared lazy formatter parses the times.
 */
package ua.renlalix.p24core.sessiondata

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import ua.renlalix.core.utils.orZero

class PromoCampaign {

    @SerializedName("start")
    private var startDate: String? = null
    @SerializedName("end")
    private var endDate: String? = null
    @SerializedName("url")
    private var url: String? = null
    @SerializedName("randomList")
    private var randomList: List<Map<String, String>>? = null

    /**
     * Both bounds use the dd.MM.yyyy HH:mm pattern and the range is inclusive; a missing or
     * malformed date makes parse throw, which returns false, and an end before the start gives an
     * empty range, so false too.
     */
    fun isActive(date: Date): Boolean {
        try {
            val startTime =
                dateFormat.value.parse(startDate ?: "")?.time.orZero()
            val endTime = dateFormat.value.parse(endDate ?: "")?.time.orZero()
            return date.time in startTime..endTime
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * The space between date and time becomes an underscore; a null date appears as the text null.
     */
    fun campaignKey() = "$startDate-$endDate".replace(" ", "_")

    /**
     * Each map gives its url entry and the whole map to CardmanMessage; a null list yields an
     * empty list.
     */
    fun getRandomCards(): List<RandomCardman> {
        val p = randomList
        return if (p != null) {
            p.map { map ->
                val url =  map["url"]
                val cardmanMessage = CardmanMessage(map)
                RandomCardman(url, cardmanMessage)
            }
        } else {
            emptyList()
        }
    }

    fun getUrl() = url


    companion object {
        private val dateFormat: Lazy<SimpleDateFormat> = lazy {
            SimpleDateFormat("dd.MM.yyyy HH:mm")
        }
    }
}
