/*
 * Builds fixed part-payment display figures once, from init, and when the user confirms, emits the
 * booking the view model was built with. Both results go out through SingleLiveData fields that
 * the screen observes.
 */
package ua.renlalix.ap24v6.services.train.partpayment

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.repositories.TrainTicketsRepository
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingOneWayBean
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.p24core.activity.BaseP24ViewModel

class TrainTicketsPartPaymentViewModel(private val bookingOneWay: TrainTicketsBookingOneWayBean,
                                       private val trainTicketsRepository: TrainTicketsRepository = ServiceLocator.trainTicketsRepository()) : BaseP24ViewModel() {
    val partPaymentData = SingleLiveData<PartPaymentData>()
    val openForecast = SingleLiveData<TrainTicketsBookingOneWayBean>()

    init {
        initPartPaymentData()
    }

    private fun initPartPaymentData() {
        // Amounts are literal numbers with the localized currency label appended, e.g. "1200 "
        // followed by the label. None of them depend on bookingOneWay.
        partPaymentData.value = PartPaymentData("1200 " + getString(R.string.currency_uah),
                12 ,
                "10 " +
                        getString(R.string.currency_uah) +
                        " (2.9%)",
                "100 " + getString(R.string.currency_uah),
                "1299 " + getString(R.string.currency_uah)
        )
    }

    fun makePartPayment(years: Boolean){
        // Hands the booking back unchanged for the screen to open the forecast with.
        openForecast.value = bookingOneWay
    }

    class PartPaymentData(val totalAmt: String, val count: Int, val monthComission: String, val monthPayment: String, val amt: String)
}
