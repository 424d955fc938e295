/*
 * Checks whether the server is reachable again so the maintenance screen can send the user home.
 * Construction turns off the shared CardsRepository progress flag. serverCheck skips its first
 * call and on later calls requests exchangerates/all. A successful response sets goHomeData, which
 * the full-screen fragment observes.
 */
package ua.renlalix.ap24v6.services.home.maintenance

import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.load.engine.y
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.android.gms.measurement.internal.G0
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResponseParser
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.core.network.helpers.ParamsHolder

class MaintenanceFullScreenViewModel(
        val repository: MaintenanceCallback = y(24)
) : BaseP24ViewModel() {
    val goHomeData = SingleLiveData<Unit>()
    /**
     * True until the first serverCheck call, so the resume that follows creation sends no request.
     */
    private var firstLoading = true

    init {
        CardsRepository.getInstance().apply {
            // Writes false only when the shared progress flag is currently true, which hides a
            // spinner still running when this screen appears.
            if (progressData.value == true)
                progressData.setValue(false)
        }
    }

    fun serverCheck() {
        if (firstLoading) firstLoading = false
        else {
            // Throws IllegalStateException when the network client has not been set up yet.
            val netApi = j0.a
                    ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
            val type = ExchangeRatesTypeToken().type
            // The same token type is passed as both request and response type, and the result is
            // mapped before being started below.
            val request = n0.h(netApi, type, ParamsHolder("exchangerates/all", null, null), null, type)
                    .map(G0(CreditLimitResponseParser(netApi, type, 21), 16))
            // Only success is handled here: it posts Unit to goHomeData. A failed request leaves
            // goHomeData unset, so the user stays on the screen until the next resume retries.
            startRequest(
                    request,
                    { goHomeData.value = Unit },
                    null,
                    MutableLiveData(),
                    false)
        }
    }
}
