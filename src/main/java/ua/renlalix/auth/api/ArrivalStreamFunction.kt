package ua.renlalix.auth.api

import io.reactivex.schedulers.Schedulers
import ua.renlalix.ap24v6.services.train.search.CallbackDispatcher
import ua.renlalix.ap24v6.services.transfer.settings.SettingsLambdaDispatcher
import ua.renlalix.auth.ResponseBean
import ua.renlalix.core.network.helpers.MutableRequestParams

/**
 * Acts as one of two functions picked by kind: 0 adds a "ts" query to request params, and any
 * other value builds a stream from the source's newDataArrivedSubject.
 */
class ArrivalStreamFunction(val source: AuthApiImpl,
                            val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                // With kind 0 the argument must be MutableRequestParams, or the cast throws.
                val params = p as MutableRequestParams
                val timestamp = source.pendingId
                // If pendingId is null, params are left unchanged.
                if (timestamp != null) {
                    params.queries["ts"] = timestamp.toLong()
                }
                // Params are changed in place, so the result carries nothing.
                Unit
            }
            else -> {
                // The response itself is not used, it only triggers the stream.
                p as ResponseBean
                source.commandChildNewDataArrived.subscribeOn(Schedulers.io())
                    .filter(CallbackDispatcher(SettingsLambdaDispatcher(21), 29))
                    // Adapter kind 0 casts each result to PinInputModel.
                    .map(ApiCallbackAdapter(SettingsLambdaDispatcher(17), 0))
                    // Adapter kind 1 works only through test, so its dispatcher must return a Boolean.
                    .filter(ApiCallbackAdapter(SettingsLambdaDispatcher(18), 1))
                    // Adapter kind 2 casts each value to String.
                    .map(ApiCallbackAdapter(SettingsLambdaDispatcher(19), 2))
                    .firstOrError()
            }
        }
    }
}
