/*
 * Recognises maintenance responses inside network errors and publishes their data to
 * BaseViewModel.maintenceDataStream. It returns whether it consumed the error.
 */
package ua.renlalix.ap24v6.network

import org.json.JSONException
import org.json.JSONObject
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.p24core.sessiondata.MaintenanceWorkBean

object MaintenanceErrorHandler {

    fun handleMaintenanceError(error: Throwable): Boolean {
        // Only response errors that have a body are inspected; every other error returns false.
        if (error is NetworkResponseErrorException && error.body != null) {
            // A body that is not a JSON object is not a maintenance error, so false is returned.
            val json = try { JSONObject(error.body) } catch (e: JSONException) { return false }
            if ("maintenance_work" == json.optString("errorCode")) {

                val data = json.optJSONObject("data")
                // Message types are tried in declaration order, and the lazy sequence stops at the
                // first one whose fieldName holds a JSON object in data. If there is no data or no
                // field matches, the result is null and the method returns false.
                val jsonData = MaintenanceWorkBean.MessageType.values().asSequence()
                    .mapNotNull {
                        val beanJson = data?.optJSONObject(it.fieldName)
                        beanJson?.let { jo -> JSONObject().put("messageType", it).put("maintenanceWorkBean", jo) }
                    }
                    .firstOrNull()

                jsonData?.toString()?.let {
                    // Publishing happens only after a match, so a true result always means
                    // subscribers received the wrapped JSON text.
                    BaseViewModel.maintenceDataStream.onNext(it)
                    return true
                }

            }
        }
        return false
    }

}
