/*
 * Keeps the reserved offers, publishes the visible filtered items and a screen state, and handles
 * offer selection. A click made when fewer than 15 whole minutes have passed since listTimeStamp
 * asks the repository to select the promo. On success, the offer is removed, the list is
 * re-filtered with the current query and the app navigates to the offer screen. Clicks made after
 * that window only emit cooldownData.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.list_offers

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.internal.mlkit_vision_common.G4

import java.util.Calendar
import java.util.Locale

import ua.renlalix.ap24v6.p24_recycle_view.RecyclerItem
import ua.renlalix.ap24v6.services.shake_to_offer.Promo
import ua.renlalix.ap24v6.services.shake_to_offer.ShakeToOffer
import ua.renlalix.ap24v6.services.shake_to_offer.ShakeToOfferApi
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.callPost
import ua.renlalix.core.utils.storage.LongPrefDelegate

class ListOffersViewModel(
  // every request falls back to the interface's default implementation
  private val repository: ShakeToOfferApi = object : ShakeToOfferApi {},
  private val offersViews: MutableList<OfferBindData>,
  private val key: String,
  pref: SharedPreferences = CoreApplication.instance.applicationContext
      .getSharedPreferences("shake_to_offer", Context.MODE_PRIVATE),
  listTimestamp: Long = Calendar.getInstance().time.time
) :
  BaseViewModel() {

  val offersData = MutableLiveData<List<RecyclerItem>>()
  var screenStateData = MutableLiveData<ListOffersState>()
  private var filteredList: List<OfferBindData> = emptyList()
  private var filterValue: String = ""
  val cooldownData = SingleLiveData<Unit>()
  var listTimeStamp: Long by LongPrefDelegate(
    pref,
    "list_timestamp",
    listTimestamp
  )

  init {
    // At first all offers are shown, and filteredList stays empty until the first filterList call;
    // the state is still Full then, because filterValue is empty.
    offersData.value = offersViews.map {
      G4.a(it)
    }
    getScreenState()
  }

  private fun getScreenState() {
    when {
      offersViews.isNotEmpty() -> {
        // EmptySearch applies only when a non-empty query matched nothing; an empty query counts
        // as Full even though filteredList may be empty.
        if (filteredList.isEmpty() && filterValue.isNotEmpty()) {
          screenStateData.postValue(ListOffersState.EmptySearch)
        } else {
          screenStateData.postValue(ListOffersState.Full)
        }
      }

      else -> screenStateData.postValue(ListOffersState.Empty)
    }
  }

  private fun removeSelectedItemFromList(offerView: OfferBindData) {
    // Removes the first element that is equal as a data class, comparing data through OfferData's
    // narrowed equals plus icon, canNavigate and onClick.
    offersViews.remove(offerView)
    filterList(filterValue)

    getScreenState()
  }

  fun filterList(search: String) {
    val query = search.lowercase(Locale.getDefault())
    filterValue = search

    filteredList =
      offersViews.filter {
        // Case-insensitive substring match on three fields; an empty query matches every offer,
        // e.g. "caf" matches the company name "Cafe".
        it.data.companyName.lowercase(Locale.getDefault()).contains(query)
            || it.data.promoTitle.lowercase(Locale.getDefault()).contains(query)
            || it.data.promoCondition.lowercase(Locale.getDefault()).contains(query)
      }

    offersData.value = filteredList.map { G4.a(it) }
    getScreenState()
  }

  fun onOfferClick(offerView: OfferBindData) {
    val offerTimeStamp = Calendar.getInstance().time.time
    // offers can no longer be taken 15 minutes or more after the list timestamp
    when (((offerTimeStamp / 1000) - (listTimeStamp / 1000)) / 60 >= 15) {
      true -> cooldownData.callPost()
      else -> startRequest(
        repository.select(key, offerView.data.promoId)
      ) { promo: Promo ->
        removeSelectedItemFromList(offerView)
        val navRouter2 = getNavRouter2()
        Navigation.navigate(
          navRouter2,
          ShakeToOffer.offer,
          Promo.copyWithExclusivityAndInitKey(promo, offerView.data.exclusivity, key)
        )
        getScreenState()
      }
    }
  }

}
