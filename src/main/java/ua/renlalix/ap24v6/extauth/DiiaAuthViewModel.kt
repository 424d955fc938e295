/*
 * Holds the state of the Diia confirmation: the external session id, the login and a status stream
 * that the activity turns into its result. Confirming builds an "authorization" request and posts
 * "confirmed" once startRequest reports success. Closing, or any empty session id, posts
 * "canceled".
 */
package ua.renlalix.ap24v6.extauth

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.p24core.activity.BaseP24ViewModel

internal class DiiaAuthViewModel(
    sid: String,
    private val userLogin: String
) : BaseP24ViewModel() {
    /**
     * Writing _sid directly skips the empty check in the sid setter.
     */
    var _sid: String = ""

    var sid: String
        get() = _sid
        set(value) {
            // An empty id is still stored before it cancels. For example, sid "" from the
            // constructor posts "canceled" during init.
            if (value.isNotEmpty()) { _sid = value } else {
                _sid = value
                onCloseButtonClicked()
            }
        }

    val statusLiveData = MutableLiveData<String>()

    init {
        // This goes through the setter, so a missing id cancels right away.
        this.sid = sid
    }

    fun onCloseButtonClicked() {
        statusLiveData.postValue("canceled")
    }

    fun onConfirmButtonClicked() {
        // Throws before any request is built if the network layer was never set up.
        val netApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
       val apiParams = mapOf(
            "login" to userLogin,
            "externalSessionId" to sid,
            "gotoService" to "diia"
        )
        // The request body goes out as JSON, so the params are converted unless they already are JSON
        val data = apiParams as? JSONObject ?: JSONObject(netApi.parser.convertToJsonText(apiParams))
        val type = object : TypeToken<Any>() {}.type
        val request = n0.i(netApi, ParamsHolder("authorization", null, null, data), null, type)
            .map { response: String ->
                if (Any::class.java.isInstance("string")) response else netApi.parser.parseByType(response, type)
            }
        startRequest(request) {
            // Only success posts a status here, so on a failure the screen stays open.
            statusLiveData.postValue(STATUS_CONFIRMED)
        }
    }

    companion object{
        private const val STATUS_CONFIRMED = "confirmed"
    }
}
