package ua.renlalix.ap24.beta.modules.gift.requests

import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased
import ua.renlalix.ap24.beta.modules.gift.model.ArchiveGiftModel

/**
 * The gift cards the client has bought: the "archive" list of the answer's "data" (or the "data"
 * list itself).
 */
class GiftArchiveRequest(action: String) : ApiRequestBased(action) {

    val archiveModels: ArrayList<ArchiveGiftModel> = ArrayList()

    override fun getParams(): HashMap<String, String> = HashMap()

    override fun parseResponce(json: String) {
        archiveModels.clear()
        val root = JSONObject(json)
        val list: JSONArray = root.optJSONArray("data")
            ?: root.optJSONObject("data")?.optJSONArray("archive")
            ?: root.optJSONArray("archive")
            ?: JSONArray()
        val gson = Gson()
        for (i in 0 until list.length()) {
            archiveModels.add(gson.fromJson(list.getJSONObject(i).toString(), ArchiveGiftModel::class.java))
        }
    }
}
