/*
 * Holds the map screen's state. The malls and location come from MallsMapData at construction, and
 * choosing a mall loads its promos through the repository. onMallSelected ignores a repeat of the
 * current mall; otherwise it hides the sheet, sets the caption and starts a request. getMallPromos
 * disposes any earlier request, so only the latest mall's promos land in offers. On success the
 * offers are posted with placeholder icons, and then each promo logo and the mall logo are
 * downloaded and swapped in as they arrive.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.malls_map

import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_vision_common.F4
import com.google.android.gms.internal.mlkit_vision_common.G4
import com.google.android.gms.maps.model.LatLng
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import ua.renlalix.ap24v6.p24_recycle_view.RecyclerItem
import ua.renlalix.ap24v6.services.shake_to_offer.BaseLocationViewModel
import ua.renlalix.ap24v6.services.shake_to_offer.Mall
import ua.renlalix.ap24v6.services.shake_to_offer.MallPromos
import ua.renlalix.ap24v6.services.shake_to_offer.ShakeToOfferApi
import ua.renlalix.ap24v6.services.shake_to_offer.list_offers.OfferBindData
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.plusAssign

class MallsMapViewModel(
        mallsMapData: MallsMapData,
        private val repository: ShakeToOfferApi = object : ShakeToOfferApi {}
) : BaseLocationViewModel(), MallsMapOffersProvider {
        // Also added to compositeDisposable. This separate reference lets a new selection cancel
        // just the pending promo request.
        var mallPromosDisposable: Disposable? = null
        val mallsData: MutableLiveData<List<Mall>> = MutableLiveData()
        val locationData: MutableLiveData<LatLng> = MutableLiveData()
        val selectedMallData = MutableLiveData<Mall>()
        val mallPromosShowData = MutableLiveData<Boolean>()
        val mallPromosProgressData = SingleLiveData<Boolean>()
        val aboutPromoData = SingleLiveData<Unit>()
        val mallLogoData = MutableLiveData<Drawable>()
        override val caption = MutableLiveData<CharSequence>()

        init {
                // Assigning LiveData.value requires the main thread, so the view model has to be
                // constructed there.
                mallsData.value = mallsMapData.malls
                // Holds null when no location was passed in.
                locationData.value = mallsMapData.location
        }

        override val offers = MutableLiveData<List<RecyclerItem>>()

        private fun getMallPromos(mallId: String?) {
                // A mall without an id loads nothing and leaves any earlier request untouched.
                if (mallId == null) return
                // Cancels the previous mall's request, so a slow response cannot overwrite the
                // offers of the newly selected mall.
                mallPromosDisposable?.dispose()
                attachSessionRetryHelper(repository.mallPromos(mallId).ioToMain())
                        .subscribe(object : SingleObserver<MallPromos> {
                                override fun onSubscribe(d: Disposable) {
                                        compositeDisposable += d
                                        mallPromosDisposable = d
                                        mallPromosProgressData.postValue(true)
                                }

                                override fun onSuccess(t: MallPromos) {
                                        mallPromosProgressData.value = false
                                        mallPromosShowData.postValue(true)
                                        // promos is nullable. When it is null, null is posted to
                                        // offers and the loop below sees an empty list.
                                        val promos = t.promos?.mapTo(ArrayList()) {
                                                G4.a(it.toOfferView { offer -> onOfferClicked(offer) })
                                        }
                                        offers.postValue(promos)
                                        // Each downloaded logo replaces the list items whose
                                        // OfferData equals the one rebuilt from this promo. The
                                        // new item keeps the promo's data, canNavigate flag and
                                        // click handler but takes the downloaded icon.
                                        t.promos.orEmpty().forEach { promo ->
                                                downloadIcon(promo.logo.orEmpty()) { icon ->
                                                        val newItems =
                                                                offers.value?.map { offerView ->
                                                                        if (offerView.data.data == promo.toOfferData()) {
                                                                                val oldData = promo.toOfferView { offer -> onOfferClicked(offer) }
                                                                                val newData = OfferBindData(oldData.data, icon, oldData.canNavigate, oldData.onClick)
                                                                                G4.a(newData)
                                                                        } else {
                                                                                offerView
                                                                        }
                                                                } ?: emptyList()
                                                        // Direct assignment, so the icon callback must
                                                        // arrive on the main thread.
                                                        offers.value = newItems
                                                }
                                        }
                                        downloadIcon(t.mallLogo.orEmpty()) { icon ->
                                                mallLogoData.postValue(icon)
                                        }

                                }

                                override fun onError(e: Throwable) {
                                        // Clears progress before the error is reported. For a
                                        // request started by a selection, the sheet stays hidden
                                        // and offers keeps its earlier value.
                                        mallPromosProgressData.value = false
                                        errorManager.parseError(e)
                                        logger.e(e)
                                }
                        })
        }

        private fun onOfferClicked(offer: OfferBindData) {
                // Observers get only a signal; which offer was clicked is not forwarded.
                aboutPromoData.postValue(Unit)
        }

        fun onMallSelected(mall: Mall) {
                // Uses Mall equality, so picking an equal mall again neither reloads its promos
                // nor changes the caption.
                if (selectedMallData.value != mall) {
                        // Hides the previous mall's offers while the new ones load. Only onSuccess
                        // shows the sheet again.
                        mallPromosShowData.postValue(false)
                        selectedMallData.value = mall
                        caption.postValue(mall.mallTitle)
                        getMallPromos(mall.mallId)
                }
        }
}
