/*
 * Runs the shake-to-offer search once a location is available. It sends the coordinates to the
 * repository's init, uses the returned key to fetch the offer list, and then routes either to the
 * offers list or, when the reserved promo id is empty, to the malls screen or its empty variant.
 * Each request goes through startRequest with an error manager from errorHandler, which turns
 * failures into SearchForOffersErrorState on stateData. The same retry listener is passed through
 * every step, so retrying from any error restarts the whole chain at init. Screen changes go
 * through routeData.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.search_for_offers

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_vision_common.F4
import com.google.android.gms.maps.model.LatLng
import java.util.Calendar
import java.util.concurrent.TimeUnit
import ua.renlalix.ap24v6.services.shake_to_offer.BaseLocationViewModel
import ua.renlalix.ap24v6.services.shake_to_offer.Mall
import ua.renlalix.ap24v6.services.shake_to_offer.Promo
import ua.renlalix.ap24v6.services.shake_to_offer.ShakeToOffer
import ua.renlalix.ap24v6.services.shake_to_offer.ShakeToOfferApi
import ua.renlalix.ap24v6.services.shake_to_offer.ShakeToOfferInitResponse
import ua.renlalix.ap24v6.services.shake_to_offer.SnakeToOfferListResponse
import ua.renlalix.ap24v6.services.shake_to_offer.malls.MallsData
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.NavigateCommand
import ua.renlalix.core.utils.storage.LongPrefDelegate
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.p24core.widgets.NoInternetErrorView
import ua.renlalix.p24core.widgets.ServerErrorView

/**
 * By default, each repository call is forwarded to F4, and the results of init, favorites and
 * select are cast to their expected types.
 */
class SearchForOffersViewModel @JvmOverloads constructor(
        private val repository: ShakeToOfferApi = object : ShakeToOfferApi {
            override fun favorites(key: String, promoId: String, favorite: Boolean) = F4.a(key, promoId, favorite).map { it as Promo }

            override fun init(lat: String, lon: String) = F4.b(lat, lon).map { it as ShakeToOfferInitResponse }

            override fun list(key: String) = F4.c(key)

            override fun mallPromos(mallId: String) = F4.d(mallId)

            override fun malls(lat: String, lon: String) = F4.e(lat, lon)

            override fun select(key: String, promoId: String) = F4.f(key, promoId).map { it as Promo }
        }
) : BaseLocationViewModel() {

    val stateData = MutableLiveData<SearchForOffersState>()

    // Private preferences file that backs listTimeStamp.
    private val pref: SharedPreferences = CoreApplication.getInstance().applicationContext.getSharedPreferences("shake_to_offer", Context.MODE_PRIVATE)

    // Epoch milliseconds of the last list response. When nothing is stored, the default is the
    // time this view model was created.
    private var listTimeStamp by LongPrefDelegate(pref, "list_timestamp", Calendar.getInstance().time.time)

    init {
        // Starts in the initial state so the fragment keeps its error view hidden.
        stateData.value = SearchForOffersInitial
    }

    // Replaces the error mapping for the next request. No connection shows the no-internet view, a
    // server response error shows its own message, and anything else shows the default message;
    // all of them use the given retry listener.
    private fun errorHandler(listener: View.OnClickListener) = errorManager.replace {
        registerAction<NoInternetConnectionException> {
            stateData.value = SearchForOffersErrorState(NoInternetErrorView(message = Message.Plain(""), onClick = listener))
        }
        registerAction<NetworkResponseErrorException> { onError(listener, it.errorMessage) }
        defaultError { onError(listener) }
    }

    private fun progressInitResponse(response: ShakeToOfferInitResponse, location: Location, listener: View.OnClickListener) {
        // A missing or empty key cannot fetch a list, so it is shown as a server error with the
        // default message.
        if (response.key.isNullOrEmpty()) onError(listener) else listOffers(response.key, location, listener)
    }

    override fun onPermissionsGranted(location: Location) = initOffers(location)

    private fun initOffers(location: Location) {
        stateData.value = SearchForOffersInitial
        // Retry reruns the whole flow from init with the same location.
        val listener = View.OnClickListener {
            initOffers(location)
        }
        val request = repository.init(location.latitude.toString(), location.longitude.toString())
        val manager = errorHandler(listener)
        startRequest(request, { progressInitResponse(it, location, listener) }, manager, MutableLiveData<Boolean>())
    }

    private fun listOfMalls(location: Location, listener: View.OnClickListener) {
        val request = repository.malls(location.latitude.toString(), location.longitude.toString())
        val manager = errorHandler(listener)
        startRequest(request, { processMalls(location, it) }, manager, MutableLiveData<Boolean>())
    }

    private fun listOffers(key: String, location: Location, listener: View.OnClickListener, otherThread: Boolean = false) {
        // With otherThread false, the delay is 0 seconds; true postpones the request by 1 second.
        val request = repository.list(key).delay(if (otherThread) 1L else 0L, TimeUnit.SECONDS)
        val manager = errorHandler(listener)
        startRequest(request, { processOffersList(key, it, location, listener) }, manager, MutableLiveData<Boolean>())
    }

    private fun onError(listener: View.OnClickListener, message: String? = null) {
        // A null message falls back to defErrorMess.
        stateData.value = SearchForOffersErrorState(ServerErrorView(message = message?.let { Message.Plain(it) }
                ?: defErrorMess, onClick = listener))
    }

    private fun processOffersList(key: String, response: SnakeToOfferListResponse, location: Location, listener: View.OnClickListener) {
        // Stored on every list response, including processing ones, before any branch is chosen.
        listTimeStamp = Calendar.getInstance().time.time
        // The list is still being prepared on the server, so ask for it again
        if (response.resultCode == "processing")
            listOffers(key, location, listener)
        else if (response.reservedPromoId?.isEmpty() == true)
            listOfMalls(location, listener)
        else
            routeData.value = NavigateCommand(ShakeToOffer.list_offers, response.copy(initKey = key),
                    config = Config(addToBackStack = false, replaceCurrent = true, animated = false))
    }

    // An empty mall list routes to no_malls; otherwise the user's position and the malls go to the
    // malls screen. Both replace the current screen without adding it to the back stack.
    private fun processMalls(location: Location, malls: List<Mall>) {
        routeData.value = if (malls.isNotEmpty())
            NavigateCommand(ShakeToOffer.malls, MallsData(LatLng(location.latitude, location.longitude), malls),
                    config = Config(addToBackStack = false, replaceCurrent = true, animated = false))
        else
            NavigateCommand(ShakeToOffer.no_malls,
                    config = Config(addToBackStack = false, replaceCurrent = true, animated = false))
    }
}
