/*
 * Prepares the passenger-services step of a one-way train ticket purchase from a PurchasingData
 * instance, then books the order. onViewCreated publishes trip details, the first passenger's
 * service options and the drinks counter through observable fields. setSeekbarDrinksCount writes
 * back into the first passenger, and onContinue sends the booking request whose success triggers
 * openPayment. Every method reads or mutates the shared data object, so its passenger list must be
 * present before onViewCreated runs.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.passenger.services

import androidx.lifecycle.MutableLiveData as r
import java.text.SimpleDateFormat
import ua.renlalix.ap24v6.repositories.RepositoryProvider
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.repositories.TrainTicketsRepository
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.base.TrainTicketBaseViewModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models.TrainTicketsBookingBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models.TrainTicketsBookingOneWayBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models.TrainTicketsPassengerUserInfoBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.passenger.PurchasingData
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.payment.TrainTicketsPaymentViewModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models.TrainPlaceDataBean
import ua.renlalix.core.utils.SingleLiveEvent

class TrainTicketsPassengerServicesViewModel(
    private var data: PurchasingData,
    private val trainTicketsRepository: TrainTicketsRepository = RepositoryProvider.getTrainTicketsRepository()
) : TrainTicketBaseViewModel() {

    /**
     * Holds display values for the trip header; departureDate stays private and is exposed only in
     * reformatted form.
     */
    class TripInfo(val trip: String, val arrivalName: String, val departureName: String, private val departureDate: String) {
        /**
         * Converts a "yyyy-MM-dd HH:mm" string to "dd.MM.yyyy", dropping the time; any parse
         * failure, including an empty string, yields an empty string instead of throwing.
         */
        fun getFormattedDepartureDate() = try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
            val outputFormat = SimpleDateFormat("dd.MM.yyyy")
            outputFormat.format(inputFormat.parse(departureDate))
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Carries the booking response, the selected train and the selected places to the payment
     * screen.
     */
    val openPayment = SingleLiveEvent<Triple<TrainTicketsBookingOneWayBean, TrainPlaceDataBean, TrainTicketsPassengerUserInfoBean>>()
    val tripData = SingleLiveEvent<TripInfo>()
    /**
     * Holds the first passenger's options, whether that list is empty, and the wagon id.
     */
    val servicesData = SingleLiveEvent<Triple<ArrayList<PassengerServiceOption>, Boolean, Int>>()

    /**
     * Holds drink count, wagon id and the children-ticket flag; as plain MutableLiveData it keeps
     * the latest value for new observers.
     */
    val drinksCounterData = r<Triple<Int, Int, Boolean>>()
    val screenStateData = r<TrainTicketDetailViewModel.ScreenState.Error>()

    // A service required for any passenger becomes required and checked for every passenger.
    private fun formatRequiredServicesFromAllPassengers() {
        // Collecting ids in a first pass lets a requirement found on a later passenger still reach
        // earlier ones in the second pass.
        val requiredServices = HashSet<String>()
        data.passengerList?.passengers?.forEach { passenger ->
            passenger.listOptional.forEach { service ->
                if (service.isRequired) {
                    requiredServices.add(service.id)
                }
            }
        }
        data.passengerList?.passengers?.forEach { passenger ->
            passenger.listOptional.forEach { service ->
                if (requiredServices.contains(service.id)) {
                    service.isChecked = true
                    service.isRequired = true
                }
            }
        }
    }

    /**
     * Throws if passengerList is null; the services and drinks controls show only this passenger.
     */
    private fun getFirstPassenger() = data.passengerList!![0]

    private fun initDrinkCounter() {
        drinksCounterData.setValue(Triple(getFirstPassenger().getDrinkCount(), data.wagonId, getFirstPassenger().isChosenChildrenTicket))
    }

    private fun initServicesData() {
        // Runs before publishing so the list sent to observers already has required services
        // checked.
        formatRequiredServicesFromAllPassengers()
        val firstPassenger = getFirstPassenger().listOptional
        servicesData.setValue(Triple(firstPassenger, firstPassenger.isEmpty(), data.wagonId))
    }

    private fun initTripData() {
        TripInfo(
            data.train.train.trainNumber ?: "",
            data.train.train.passengerArrivalStation.name,
            data.train.train.passengerDepartureStation.name,
            data.train.train.passengerDepartureDate ?: ""
        ).also {
            tripData.setValue(it)
        }
    }

    fun onContinue() = bookOneWayOrder()

    private fun bookOneWayOrder() {
        // Sends the whole passenger list, including services marked above, with the wagon,
        // autoseat JSON and train hash under the "bookingOneWay" action.
        val trainTicketsBookingBean = TrainTicketsBookingBean(
            data.passengerList!!, data.wagonId, "bookingOneWay", false.toString(), data.autoseatJson, data.trainHash
        )
        startRequest(
            trainTicketsRepository.bookOneWayOrder(trainTicketsBookingBean, false),
            {
                // Runs only on success; selectedPlacesData is force-unwrapped here, so it must be
                // set by then.
                openPayment.setValue(Triple(it, data.train, data.selectedPlacesData!!))
            },
            TrainTicketsPaymentViewModel.extendErrorManager(errorManager, screenStateData)
        )
    }

    fun onViewCreated() {
        // Each call republishes all three values from the current state of data.
        initTripData()
        initServicesData()
        initDrinkCounter()
    }

    fun setSeekbarDrinksCount(count: Int) {
        // Updates the model before publishing so a later booking sends the same count the screen
        // shows.
        getFirstPassenger().setDrinkCount(count)
        drinksCounterData.setValue(Triple(count, data.wagonId, getFirstPassenger().isChosenChildrenTicket))
    }
}
