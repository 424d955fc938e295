package ua.renlalix.ap24v6.wallet.deposit

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.gson.Gson
import io.reactivex.Single
import org.json.JSONArray
import org.json.JSONObject
import ua.renlalix.ap24.beta.modules.deposit.model.ActiveDepositModel
import ua.renlalix.ap24.beta.modules.deposit.model.DepositOperationModel
import ua.renlalix.ap24.beta.modules.deposit.request.DepositAllowedActionsRequest
import ua.renlalix.core.network.helpers.ParamsHolder

/**
 * Loads, from the "deposits" requests of the older deposit screens, the contract of a deposit card
 * and the operations the bank allows on it. Both answers carry their items in a "data" array.
 */
class DepositInfoLoader {

    private val gson = Gson()

    private fun request(body: Any): Single<JSONArray> {
        val api = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val json = JSONObject(api.parser.convertToJsonText(body))
        return n0.i(api, ParamsHolder("deposits", null, null, json), null, String::class.java)
            .map { JSONObject(it).optJSONArray("data") ?: JSONArray() }
    }

    private fun <T> JSONArray.toModels(type: Class<T>): ArrayList<T> =
        (0 until length()).mapTo(ArrayList()) { gson.fromJson(getJSONObject(it).toString(), type) }

    /** The active deposit whose contract is [contract]; fails when the client has none such. */
    fun getActiveDeposit(contract: String): Single<ActiveDepositModel> =
        request(mapOf("action" to "actives")).map { data ->
            data.toModels(ActiveDepositModel::class.java).first { it.refcontract == contract }
        }

    /** The operations allowed on the deposit [contract] (action name derived, see the README). */
    fun getDepositOperations(contract: String): Single<ArrayList<DepositOperationModel>> =
        request(DepositAllowedActionsRequest("allowedActions", contract)).map { data ->
            data.toModels(DepositOperationModel::class.java)
        }
}
