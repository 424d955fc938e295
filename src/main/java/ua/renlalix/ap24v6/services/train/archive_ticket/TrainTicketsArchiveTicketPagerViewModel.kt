/*
 * Holds the order and the pager position for the ticket pager screen and publishes them to the
 * fragment. initUI sends the order with the last stored position. onOrientationChanged sends true
 * only for landscape, so portrait or an undefined orientation restores the system brightness.
 */
package ua.renlalix.ap24v6.services.train.archive_ticket

import android.content.res.Configuration

import kotlin.Pair

import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean.Order
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.p24core.activity.BaseP24ViewModel

class TrainTicketsArchiveTicketPagerViewModel(
        private val order: Order,
        var pagerPosition: Int = 0
) : BaseP24ViewModel() {

    var brightnessModeData: SingleLiveData<Boolean> = SingleLiveData()
    var viewPagerData: SingleLiveData<Pair<Order, Int>> = SingleLiveData()

    fun initUI() {
        viewPagerData.value = Pair(order, pagerPosition)
    }

    fun onOrientationChanged(orientation: Int) {
        brightnessModeData.postValue(orientation == Configuration.ORIENTATION_LANDSCAPE)
    }
}
