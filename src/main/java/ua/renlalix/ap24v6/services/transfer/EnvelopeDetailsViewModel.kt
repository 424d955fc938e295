/*
 * Loads one envelope's public details and publishes them as a display state for an observing
 * screen. getEnvelopeInfo emits Loading, obtains an EnvelopeModel (from the cached field or from
 * an "envelopes/pubinfo" request), and maps it to Success for an active envelope or EnvelopeClosed
 * otherwise. Any failure becomes Error. The model field is shared between calls: it is set on the
 * first success and then reused in place of a new request.
 */
package ua.renlalix.ap24v6.services.transfer

import androidx.lifecycle.MutableLiveData
import org.json.JSONObject
import ua.renlalix.ap24v6.gpay.GpayResponseParser
import ua.renlalix.ap24v6.repositories.EnvelopeModel
import ua.renlalix.ap24v6.repositories.EnvelopeTypeToken
import ua.renlalix.ap24v6.repositories.RepositoryConstants
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.transfer.card_sharing.CardSharingFragment
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.toDoubleOrZero
import ua.renlalix.p24core.activity.BaseP24ViewModel

class EnvelopeDetailsViewModel : BaseP24ViewModel() {

    /**
     * Holds the last successfully loaded envelope; while it is non-null, getEnvelopeInfo skips the
     * network request.
     */
    private var model: EnvelopeModel? = null

    /**
     * Starts in Loading, so observers show a loading state before the first call finishes.
     */
    val infoState = MutableLiveData<EnvelopeInfoState>(
        EnvelopeInfoState.Loading
    )

    fun getEnvelopeInfo(refEnv: String) {
        // Reset on every call, so a retry after Error shows Loading again.
        infoState.value = EnvelopeInfoState.Loading
        startRequest(
            model?.let { io.reactivex.Single.just(it) } ?: run {
                // creates the lazily held repository before the request
                ServiceLocator.sessionHolder.value as RepositoryConstants
                // Throws before any request is built when this value is null; the failure then
                // arrives as an error.
                val netApi: NetworkApi = com.google.android.gms.internal.mlkit_vision_text_common.j0.a
                    ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
                // The parameters are serialized by the API's own parser and reparsed into a
                // JSONObject, giving for example {"refEnv":"abc","withCard":true}.
                val params = JSONObject(netApi.parser.convertToJsonText(mapOf("refEnv" to refEnv, "withCard" to true)))
                val type = EnvelopeTypeToken().type
                com.google.android.gms.internal.mlkit_common.n0.i(
                    netApi,
                    ParamsHolder("envelopes/pubinfo", null, null, params),
                    null,
                    type
                ).map(com.bumptech.glide.load.resource.transcode.c(GpayResponseParser(netApi, type, 18), 19)) as io.reactivex.Single<EnvelopeModel>
            },
            onSuccess = {
                model = it
                infoState.value =
                    if (it.active) {
                        // A percentage of "45" gives a progress of 0.45, and a non-numeric
                        // percentage gives null. A goal of "0" or below becomes an empty string.
                        with(it) {
                            EnvelopeInfoState.Success(
                                CardSharingFragment.InputModel(
                                    title = name.orEmpty(),
                                    description = description.orEmpty(),
                                    progress = goalCompletionPercentage?.toFloatOrNull()?.div(100),
                                    collected = availableBalance.orEmpty(),
                                    goal = goalAmount?.takeIf { it.toDoubleOrZero() > 0 }.orEmpty(),
                                    goalDate = goalDate.orEmpty(),
                                    img = img,
                                    cardNumber = card,
                                    currency = currency
                                )
                            )
                        }
                    } else {
                        // With deposit "1500" and no currency this gives "1500 UAH". With both
                        // null it gives " UAH".
                        EnvelopeInfoState.EnvelopeClosed(
                            title = it.name.orEmpty(),
                            deposit = it.run { "${deposit.orEmpty()} ${currency ?: "UAH"}" }
                        )
                    }
            },
            errorManager = errorManager.replace {
                // Replaces the default error handling, so every error type ends in the same Error
                // state.
                anyError { infoState.value = EnvelopeInfoState.Error }
            }
        )
    }

    /**
     * These are the four states infoState can hold. Only Success carries the card-sharing input
     * model.
     */
    sealed interface EnvelopeInfoState {
        object Loading : EnvelopeInfoState

        data class Success(val model: CardSharingFragment.InputModel) : EnvelopeInfoState

        data class EnvelopeClosed(val title: String, val deposit: String) : EnvelopeInfoState

        object Error : EnvelopeInfoState
    }
}
