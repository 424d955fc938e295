/*
 * Drives the passenger services step of a train ticket purchase from a PurchasingData snapshot.
 * onViewCreated publishes trip info, the first passenger's extras and the drink counter state
 * through LiveData. onContinue sends a one-way booking request, and on success openPayment emits
 * the booking, the first place and the user info. Services selected for any passenger are first
 * marked selected and forced for all passengers, so the first passenger's list stands for
 * everyone.
 */
package ua.renlalix.ap24v6.services.train.passenger.services

import androidx.lifecycle.MutableLiveData
import java.text.SimpleDateFormat
import ua.renlalix.ap24v6.repositories.TrainTicketsLocalStore
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.repositories.TrainTicketsRepository
import ua.renlalix.ap24v6.services.train.base.TrainTicketBaseViewModel
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingOneWayBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPassengerUserInfoBean
import ua.renlalix.ap24v6.services.train.passenger.PassengerForm
import ua.renlalix.ap24v6.services.train.passenger.PurchasingData
import ua.renlalix.ap24v6.services.train.payment.TrainTicketsPaymentViewModel
import ua.renlalix.ap24v6.services.trainseatchoose.models.TrainPlaceDataBean
import ua.renlalix.core.utils.SingleLiveData

class TrainTicketsPassengerServicesViewModel(
		private var data: PurchasingData,
		private val trainTicketsRepository: TrainTicketsLocalStore = ServiceLocator.getLocalStore()
) : TrainTicketBaseViewModel() {

	val tripData = SingleLiveData<TripInfo>()
	val servicesData = SingleLiveData<Triple<ArrayList<PassengerService>, Boolean, Int>>()

	val drinksCounterData = MutableLiveData<Triple<Int, Int, Boolean>>()
	val screenStateData = MutableLiveData<TrainTicketDetailViewModel.ScreenState.Error>()
	val openPayment = SingleLiveData<Triple<TrainTicketsBookingOneWayBean, TrainPlaceDataBean, TrainTicketsPassengerUserInfoBean>>()

	fun onViewCreated() {


		initTripData()
		initServicesData()
		initDrinkCounter()
	}

	private fun initTripData() {

		val trip = data.firstPlace.train.trainNumber ?: ""
		// Station names are passed through as they are, and the date given is the departure date,
		// blank if absent.
		val arName = data.firstPlace.train.passengerArrivalStation.name
		val dName = data.firstPlace.train.passengerDepartureStation.name
		val arDate = data.firstPlace.train.passengerDepartureDate ?: ""

		tripData.value = TripInfo(trip, arName, dName, arDate)
	}

	private fun initServicesData() {
		// This runs before the extras are read, so the published list already carries the shared
		// flags.
		formatRequiredServicesFromAllPassengers()
		val services = getFirstPassenger().extras
		// The Triple holds the extras, whether that list is empty, and the passenger count.
		servicesData.value = Triple(services, services.isEmpty(), data.passengerCount)
	}

	private fun initDrinkCounter() {
		val selected = getFirstPassenger().getSelectedServiceCode()
		// The counter is published as the selected code, the passenger count, and whether the
		// first passenger has any services.
		val hasDrinks = !getFirstPassenger().services.isEmpty()
		val count = data.passengerCount

		drinksCounterData.value = Triple(selected, count, hasDrinks)
	}

	private fun getFirstPassenger(): PassengerForm {
		// This requires a non-null passenger list with at least one passenger; otherwise it
		// throws.
		return data.passengerList!!.passengers[0]
	}

	fun onContinue() {
		bookOneWayOrder()
	}

    private fun bookOneWayOrder() {
        // The request carries the passenger list and count, the fixed strings "bookingOneWay" and
        // "false", every car and seat pair copied into a new list, and the train hash.
        val request = data.passengerList!!.let {
            TrainTicketsBookingBean(
				it,
				data.passengerCount,
				"bookingOneWay",
				"false",
				data.carsWithSelectedSeats.mapTo(ArrayList()) { it.first to it.second },
				data.trainHash
			)
        }

		// The cast expects the injected store to be a TrainTicketsRepository, and failures go to
		// an error manager extended to post into screenStateData.
		startRequest(
			(trainTicketsRepository as TrainTicketsRepository).requestBooking(request),
			::handleBookOneWayOrder,
			TrainTicketsPaymentViewModel.extendErrorManager(errorManager, screenStateData)
		)
    }

	private fun handleBookOneWayOrder(oneWayBean: TrainTicketsBookingOneWayBean) {
		openPayment.value = Triple(
			oneWayBean,
			data.firstPlace,
			data.userInfo!!
		)
	}

	/**
	 * The slider value becomes the first passenger's preference mode and is republished; for
	 * example, 2 with 3 passengers gives (2, 3, hasDrinks).
	 */
	fun setSeekbarDrinksCount(sliderCount: Int) {
		getFirstPassenger().setPreferenceMode(sliderCount)
		drinksCounterData.value = Triple(sliderCount, data.passengerCount, !getFirstPassenger().services.isEmpty())
	}

	class TripInfo(
		val trip: String,
		val arrivalName: String,
		val departureName: String,
		private val departureDate: String
	) {
		/**
		 * This is parsed on each read, turning yyyy-MM-dd HH:mm input into dd.MM.yyyy without the
		 * time, while text that fails to parse yields an empty string.
		 */
		val formattedDepartureDate: String
			get() {
				return try {
					val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
					val outputFormat = SimpleDateFormat("dd.MM.yyyy")
					val date = inputFormat.parse(departureDate)
					outputFormat.format(date)
				} catch (e: Exception) {
					""
				}
			}
	}

	/**
	 * Собираем id услуг, выбранных хотя бы у одного пассажира, и отмечаем их у всех пассажиров
	 * как выбранные и обязательные.
	 */
	private fun formatRequiredServicesFromAllPassengers() {
		// 1. Собираем id услуг, выбранных у любого пассажира
		val requiredIds = buildSet<Int> {
			data.passengerList?.passengers?.forEach { passenger ->
				passenger.extras.forEach { service ->
					if (service.selected) add(service.id)
				}
			}
		}

		// If passenger one chose service 5 and passenger two did not, both end with service 5
		// selected and forced.
		requiredIds.forEach { fixedId ->
			data.passengerList?.passengers?.forEach { passenger ->
				passenger.extras.forEach { service ->
					if (service.id == fixedId) {
						service.selected = true
						service.forced = true
					}
				}
			}
		}
	}
}
