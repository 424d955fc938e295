package ua.renlalix.ap24v6

import android.os.Bundle
import io.reactivex.Single
import ua.renlalix.ap24v6.network.ConfirmApi
import ua.renlalix.ap24v6.network.ConfirmData
import ua.renlalix.ap24v6.network.ConfirmDataStore
import ua.renlalix.ap24v6.network.DataMapper
import ua.renlalix.ap24v6.network.NetworkFunctions
import ua.renlalix.ap24v6.network.RequestSupplier
import ua.renlalix.ap24v6.network.RxFunctionAdapter
import ua.renlalix.ap24v6.network.ScreenScheme
import ua.renlalix.ap24v6.services.statements.RetryPoller
import ua.renlalix.confirm.SuccessResponseHandler
import ua.renlalix.confirm.shared.ConfirmCallbackEvent
import unnamed.ConfirmParams

/**
 * [SuccessResponseHandler] for the main module.
 *
 * On a successful confirmation, polls the follow-up request chosen by the stored
 * [ScreenScheme]; otherwise passes the event through unchanged. The confirm ref and
 * params are kept across instance state saves.
 */
class ConfirmSuccessHandler : SuccessResponseHandler {

    /**
     * Only a Success event whose stored scheme is AUTO_SIGN or ENTER_PIN is replaced by a polled
     * request. Every other event, including Success with no scheme or another scheme, is returned
     * unchanged through Single.just.
     */
    override fun handleSuccessResponse(confirmCallbackEvent: ConfirmCallbackEvent): Single<ConfirmCallbackEvent> {
        var result: Single<ConfirmCallbackEvent>? = null
        if (confirmCallbackEvent is ConfirmCallbackEvent.Success) {
            // Null data is passed to DataMapper as "".
            val data = confirmCallbackEvent.data ?: ""
            val newData = when (ConfirmDataStore.confirmData?.params?.scheme) {
                ScreenScheme.AUTO_SIGN ->
                    RetryPoller(RequestSupplier(2), 32000L, NetworkFunctions(11), 2000L, null).poll()
                        .map(RxFunctionAdapter(DataMapper(data, 2), 4))

                ScreenScheme.ENTER_PIN -> {
                    val api = ConfirmApi()
                    // A missing ref throws right here, before any stream is built, so the caller
                    // gets the exception directly instead of a stream error.
                    val ref = ConfirmDataStore.confirmData?.ref
                        ?: throw Exception("ref in launchData should be provided")
                    RetryPoller(
                        { api.check(ref) },
                        30000L,
                        NetworkFunctions(13),
                        2000L,
                        null,
                    ).poll()
                        .map(RxFunctionAdapter(NetworkFunctions(9), 5))
                }

                else -> null
            }
            if (newData != null) {
                // Both schemes end in the same NetworkFunctions(8) mapping.
                result = (newData as Single<Any>).map(RxFunctionAdapter(NetworkFunctions(8), 3)) as Single<ConfirmCallbackEvent>
            }
        }
        return result ?: Single.just(confirmCallbackEvent)
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        // Only non-null values are written, so restore can use containsKey to tell which ones were
        // present.
        ConfirmDataStore.confirmData?.ref?.let { bundle.putString("ConfirmManagerP24_REF", it) }
        ConfirmDataStore.confirmData?.params?.let { bundle.putSerializable("ConfirmManagerP24_Params", it) }
    }

    override fun onRestoreInstanceState(bundle: Bundle) {
        // Restore starts from ref "" and null params and always overwrites ConfirmDataStore, even
        // for a bundle with neither key. A present but null ref throws, while null params stay
        // null.
        var confirmData = ConfirmData("", null)
        if (bundle.containsKey("ConfirmManagerP24_REF")) {
            confirmData = confirmData.copy(
                ref = bundle.getString("ConfirmManagerP24_REF")
                    ?: throw Exception("ref should not be null")
            )
        }
        ConfirmDataStore.confirmData = if (bundle.containsKey("ConfirmManagerP24_Params")) {
            confirmData.copy(
                params = bundle.getSerializable("ConfirmManagerP24_Params") as ConfirmParams?
            )
        } else {
            confirmData
        }
    }
}
