/*
 * Drives the per-passenger step of a train ticket purchase. It edits one entry of a shared
 * passenger list, picked by data.passengerPosition, and publishes display values through LiveData
 * fields. onViewCreated either fetches user info first or goes straight to completeServiceList and
 * initUI, which push the toolbar, place, stations, name suggestions, document, drinks and services
 * to observers. The setter methods write user input back into that passenger object. onContinue
 * validates the fields for the chosen ticket type and may raise a one-time non-electronic warning.
 * It then either routes to the next passenger with a copied PurchasingData or sends a one-way
 * booking and routes to the booking step.
 */
package ua.renlalix.ap24v6.services.train.passenger

import ua.renlalix.core.network.errors.Message
import androidx.lifecycle.MutableLiveData

import dynamic.components.elements.autoComplete.letter.AutocompleteComponentLetterData
import dynamic.components.properties.validateable.ValidatablePresenter

import io.reactivex.Scheduler

import java.text.Collator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import ua.renlalix.ap24v6.repositories.TrainTicketsRepository
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.train.base.TrainTicketBaseViewModel
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingOneWayBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPassengerUserInfoBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPassengerUserInfoBean.Passenger
import ua.renlalix.ap24v6.services.train.parseWithPattern
import ua.renlalix.ap24v6.services.train.passenger.services.PassengerService
import ua.renlalix.ap24v6.services.train.payment.TrainTicketsPaymentViewModel
import ua.renlalix.ap24v6.services.train.start.PurchaseAction
import ua.renlalix.ap24v6.services.trainseatchoose.models.TrainPlaceDataBean
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.callPost
import ua.renlalix.core.utils.orFalse

/**
 * Receives the PurchasingData that travels between passenger steps. The repository and scheduler
 * default to the service locator and the computation scheduler. The scheduler is used only for the
 * user-info timeout.
 */
class TrainTicketsPassengerViewModel(
    private val data: PurchasingData,
    private val trainTicketsRepository: TrainTicketsRepository = ServiceLocator.trainTicketsRepository(),
    private val scheduler: Scheduler = io.reactivex.schedulers.Schedulers.computation()
) : TrainTicketBaseViewModel() {

    private var _toShowSheets = false
    /**
     * needToShowWarning sets this the first time the warning is due, so a second onContinue on the
     * last passenger goes on to booking instead of warning again.
     */
    var isNonElectronicWarningDialogShown = false

    val toolbarTitleData: SingleLiveData<String> = SingleLiveData()
    val toolbarSubtitleData: SingleLiveData<String?> = SingleLiveData()
    /**
     * Holds the car number, the first value of this passenger's selected-seat triple, and the car
     * type name from that triple's third value.
     */
    val placeData: SingleLiveData<Triple<String, String, String>> = SingleLiveData()
    val trainStationsData: SingleLiveData<Pair<String, String>> = SingleLiveData()
    var typeBySelectedChipData: MutableLiveData<TypeBySelectedChip> = MutableLiveData()

    val selectedTicketType: MutableLiveData<PassengerType?> = MutableLiveData()
    val defaultViewStateData:MutableLiveData<Unit> = MutableLiveData()
    /**
     * The first inner pair is the current lastName with suggestions that show saved names. The
     * second is the current firstName with suggestions that show saved surnames.
     */
    val fullNameData: MutableLiveData<Pair<Pair<String, ArrayList<AutocompleteComponentLetterData>>, Pair<String, ArrayList<AutocompleteComponentLetterData>>>> =
        MutableLiveData()
    val documentNumberData: MutableLiveData<String> = MutableLiveData()
    val nextStepData: SingleLiveData<PassengerRoute> = SingleLiveData()
    /**
     * Holds the extras with a non-empty flag, the seats with a non-empty flag, and the passenger
     * count.
     */
    val servicesData: SingleLiveData<Triple<Pair<ArrayList<PassengerService>, Boolean>, Pair<ArrayList<PassengerService>, Boolean>, Int>> =
        SingleLiveData()
    /**
     * Holds the selected service code (or the seekbar progress) and whether the passenger has any
     * services.
     */
    val drinksCounterData: MutableLiveData<Pair<Int, Boolean>> = MutableLiveData()
    val screenStateData: MutableLiveData<TrainTicketDetailViewModel.ScreenState.Error> =
        MutableLiveData()

    val onBackPressData: SingleLiveData<Unit> = SingleLiveData()
    val showNonElectronicWarningData: SingleLiveData<Unit> = SingleLiveData()

    /** Shows [message] as the screen's error. */
    fun showMessage(message: Message?) {
        message?.let { errorData.value = it }
    }

    /**
     * snackbarHasShown is reset to false when the booking request starts and set back to true
     * here. The route carries no purchasing data. Its payment data holds the booking, the user's
     * email (or "" when there is no user info) and the cards.
     */
    private fun onOneWayBookingResult(bookingData: TrainTicketsBookingOneWayBean) {
        snackbarHasShown = true
        nextStepData.value =
            PassengerRoute(
                TicketStep.BOOKING,
                purchasingData = null,
                paymentData = TrainPaymentData(bookingData, data.userInfo?.email.orEmpty(), data.cards)
            )
    }

    /**
     * Needs a non-null passengerList, because !! throws otherwise. Each selected-seat triple is
     * cut down to its first two values for the request. Failures go to an error manager that
     * TrainTicketsPaymentViewModel.extendErrorManager builds from errorManager and
     * screenStateData.
     */
    private fun bookOneWayOrder() {
        val passengers = data.passengerList!!
        val count = data.passengerCount
        val places = data.carsWithSelectedSeats
        val hash = data.trainHash
        val userName = TrainTicketsBookingBean(passengers, count, "bookingOneWay", "false", places.mapTo(ArrayList()) { it.first to it.second }, hash)
        snackbarHasShown = false
        startRequest(
            (trainTicketsRepository).requestBooking(userName),
            { onOneWayBookingResult(it) },
            TrainTicketsPaymentViewModel.extendErrorManager(errorManager, screenStateData),
            null,
            false
        )
    }


    /**
     * Cleared once the user-info request completes. onViewCreated then skips the fetch, and it
     * would skip it anyway because data.userInfo is non-null by then.
     */
    var tryToGetUserInfo = true
    /**
     * Set by updateUiByTicketType. validateFields reads it to decide which optional field to
     * check.
     */
    var viewType: PassengerType = PassengerType.FULL
    private var mode: PurchaseAction = PurchaseAction.PURCHASE
    private var _addSheets: Boolean = true
    var snackbarHasShown: Boolean = false
    private var _passengerBirthday: Date? = null

    val addSheets: Boolean
        get() = _addSheets

    val toShowSheets: Boolean
        get() = _toShowSheets

    val passengerBirthday: Date?
        get() = _passengerBirthday

    /**
     * The stored birth date is parsed with the same dd.MM.yyyy pattern that setBirthday writes, so
     * a revisited step shows it again. The title depends only on position and count, so it can be
     * set before the UI is built; position 1 of 3 gives "(2/3)".
     */
    init {
        if (getPassenger().birthDate.isNotEmpty()) {
            _passengerBirthday = getPassenger().birthDate.parseWithPattern("dd.MM.yyyy")
        }
        initToolbarTitle()
    }

    /**
     * showPreferentialAlert is true when a preferential ticket is picked for a car whose type id
     * is not in the preferential list.
     */
    class TypeBySelectedChip(
        var isChild: Boolean,
        var isPreferential: Boolean,
        val showPreferentialAlert: Boolean
    )

    /**
     * Returns the passenger this step edits. It throws if passengerList is null or the position is
     * out of range. Setters change this object in place, so the changes are visible to every step
     * that holds the same list.
     */
    private fun getPassenger() = data.passengerList!!.passengers[data.passengerPosition]

    /**
     * Turns a value in yyyy-MM-dd HH:mm form into day.month. Null gives an empty string, and a
     * value that fails to parse is logged and also gives an empty string.
     */
    private fun getSuffixSubTitle(data: String?): String {
        return data?.let {
            try {
                val formatMainDay = SimpleDateFormat("yyyy-MM-dd HH:mm")
                val calendarDate = formatMainDay.parse(it)
                val formatter = SimpleDateFormat("dd.MM")
                formatter.format(calendarDate)
            } catch (e: Exception) {
                LoggerFactory.getInstance().e(e)
                ""
            }
        }.orEmpty()
    }

    /**
     * Because errors and timeouts become an empty bean, the callback always runs. data.userInfo
     * ends up non-null, and the UI is built either way.
     */
    private fun getUserInfo() {
        // Falls back to empty user info when the request fails or takes longer than 3 seconds
        startRequest(
            trainTicketsRepository.userInfo
                .timeout(3, TimeUnit.SECONDS, scheduler)
                .onErrorReturn { TrainTicketsPassengerUserInfoBean("", emptyList()) }
        ) {
            tryToGetUserInfo = false
            data.userInfo = it
            completeServiceList()
            initUI()
        }
    }

    private fun hasPreferentialCarType() =
        data.passengerPlace.car.type.id.isPreferentialCarType()

    /**
     * initSelectedTicketType runs first because updateUiByTicketType sets viewType and emits the
     * chip state before the other fields are pushed. initFullName runs here even when the ticket
     * type already triggered it.
     */
    private fun initUI() {
        initSelectedTicketType()
        initToolbarTitle()
        initToolbarSubtitle()
        initPlace()
        initTrainStations()
        initFullName()
        initDocumentNumber()
        initDrinkCounter()
        initServices()
    }

    // Car type ids that accept preferential tickets
    private fun Int.isPreferentialCarType(): Boolean {
        return listOf(3, 5, 14, 15).contains(this)
    }

    /**
     * Calling this is not read-only, because it flips the shown flag when it returns true. It
     * returns true only for the last passenger of a non-electronic trip, and only once. With
     * passengerCount 2 and passengerPosition 1, 1 + 1 == 2 fires it.
     */
    private fun needToShowWarning(): Boolean {
        with(data) {
            return if (passengerPosition + 1 == passengerCount && !isElectronic) {
                if (isNonElectronicWarningDialogShown) {
                    false
                } else {
                    isNonElectronicWarningDialogShown = true
                    true
                }
            } else {
                false
            }
        }
    }

    /**
     * defaultViewStateData is emitted before the chip state so the view resets before the
     * type-specific fields are applied. The names are then re-emitted.
     */
    private fun updateUiByTicketType(ticketType: PassengerType) {
        viewType = ticketType
        defaultViewStateData.value = Unit

        val needWarning = ticketType == PassengerType.PREFERENTIAL && !hasPreferentialCarType()

        typeBySelectedChipData.value = TypeBySelectedChip(
            ticketType == PassengerType.CHILD,
            ticketType == PassengerType.PREFERENTIAL,
            needWarning
        )

        initFullName()
    }

    /**
     * Both name fields are always checked. Because || short-circuits, a failing lastName leaves
     * firstName unvalidated. Birth date is checked only for CHILD and document number only for
     * PREFERENTIAL, each only when its presenter reports needValidateField.
     */
    private fun validateFields(
        lastName: ValidatablePresenter,
        firstName: ValidatablePresenter,
        birthDate: ValidatablePresenter,
        documentNumber: ValidatablePresenter
    ): Boolean {
        if (!lastName.validate() || !firstName.validate()) {
            return false
        }
        if (viewType == PassengerType.CHILD &&
            birthDate.needValidateField() &&
            !birthDate.validate()
        ) {
            return false
        }
        if (viewType == PassengerType.PREFERENTIAL &&
            documentNumber.needValidateField() &&
            !documentNumber.validate()
        ) {
            return false
        }
        return true
    }

    /**
     * Seats and extras are filled from the car only while they are empty, so choices from an
     * earlier visit are kept. A null or empty car list leaves the matching field empty.
     */
    fun completeServiceList() {
        with(getPassenger()) {
            if (seats.isEmpty() && !data.passengerPlace.car.transportationTypes.isNullOrEmpty()) {
                seats = data.passengerPlace.car.transportationTypes!!.mapTo(ArrayList()) {
                    PassengerService(id = it.id, serviceName = it.name)
                }
            }

            if (extras.isEmpty() && !data.passengerPlace.car.services.isNullOrEmpty()) {
                extras = data.passengerPlace.car.services!!.mapTo(ArrayList()) {
                    PassengerService(
                        it.id,
                        it.selected,
                        it.info,
                        it.required,
                        it.name
                    )
                }
            }
        }
    }

    /**
     * Only the first passenger is prefilled, from the saved passenger at index 0, and only when
     * its document number is still empty.
     */
    fun initDocumentNumber() {
        with(data) {
            if (passengerPosition == 0 && getPassenger().documentNumber.isEmpty() &&
                userInfo?.passengers.orEmpty().isNotEmpty()) {
                getPassenger().documentNumber = userInfo?.passengers?.get(passengerPosition)?.docNum.orEmpty()
            }
        }
        documentNumberData.value = getPassenger().documentNumber
    }

    fun initDrinkCounter() {
        drinksCounterData.value = Pair(getPassenger().selectedServiceCode, getPassenger().services.isNotEmpty())
    }

    /**
     * Nothing is emitted when there are no saved passengers and lastName is empty. For the first
     * passenger, an empty lastName takes the saved name and an empty firstName takes the saved
     * surname.
     */
    fun initFullName() {
        val userInfo = data.userInfo
        if (!userInfo?.passengers.isNullOrEmpty() || getPassenger().lastName.isNotEmpty()) {
            with(data) {
                if (passengerPosition == 0 && getPassenger().lastName.isEmpty()) {
                    getPassenger().lastName = userInfo?.passengers?.get(passengerPosition)?.name
                        ?: getPassenger().lastName.orEmpty()
                }

                if (passengerPosition == 0 && getPassenger().firstName.isEmpty()) {
                    getPassenger().firstName = userInfo?.passengers?.getOrNull(passengerPosition)?.surname
                        ?: getPassenger().firstName.orEmpty()
                }
            }
            // A collator for the uk_UA locale makes the sort follow that locale's alphabet instead
            // of raw character codes.
            val collator = Collator.getInstance(Locale("uk", "UA"))
            val orderByName = Comparator<Passenger> { passenger, other ->
                collator.compare(passenger.name, other.name)
            }

            val orderBySurname = Comparator<Passenger> { passenger, other ->
                collator.compare(passenger.surname, other.surname)
            }

            // Each list is sorted and grouped by the field it shows. The option's key is the other
            // field, so picking an option also yields its counterpart.
            val namesList: List<AutocompleteComponentLetterData> =
                data.userInfo?.passengers.orEmpty().sortedWith(orderByName).map {
                    AutocompleteComponentLetterData(
                        key = it.surname,
                        value = it.name,
                        groupLetterInfo = AutocompleteComponentLetterData.GroupLetterInfo(it.name)
                    )
                }

            val surnameList: List<AutocompleteComponentLetterData> =
                data.userInfo?.passengers.orEmpty().sortedWith(orderBySurname).map {
                    AutocompleteComponentLetterData(
                        key = it.name,
                        value = it.surname,
                        groupLetterInfo = AutocompleteComponentLetterData.GroupLetterInfo(it.surname)
                    )
                }

            fullNameData.value =
                Pair(
                    Pair(getPassenger().lastName, ArrayList(namesList)),
                    Pair(getPassenger().firstName, ArrayList(surnameList))
                )
        }
    }

    /**
     * The seat and type come from the triple at passengerPosition, but the car number comes from
     * data.passengerPlace.
     */
    fun initPlace() {
        val currentPlace = data.carsWithSelectedSeats[data.passengerPosition]
        placeData.value =
            Triple(
                data.passengerPlace.car.number.toString(),
                currentPlace.first,
                currentPlace.third.car.type.name
            )
    }

    /**
     * A null type still emits null, but it skips updateUiByTicketType, so viewType keeps its
     * previous value, which starts as FULL.
     */
    fun initSelectedTicketType() {
        val type = getPassenger().passengerType
        selectedTicketType.value = type
        type?.let { updateUiByTicketType(it) }
    }

    fun initServices() {
        servicesData.value = Triple(
            Pair(getPassenger().extras, getPassenger().extras.isNotEmpty()),
            Pair(getPassenger().seats, getPassenger().seats.isNotEmpty()),
            data.passengerCount
        )
    }

    /**
     * Abroad trains get a null subtitle. orFalse treats a null isAbroad as domestic.
     */
    fun initToolbarSubtitle() {
        toolbarSubtitleData.value =
            if (data.passengerPlace.train.isAbroad.orFalse()) {
                null
            } else {
                getSuffixSubTitle(data.passengerPlace.train.passengerDepartureDate)
            }
    }

    /**
     * A single passenger gets an empty title and no counter.
     */
    fun initToolbarTitle() {
        toolbarTitleData.value = with(data) {
            if (passengerCount > 1) "(${passengerPosition + 1}/$passengerCount)" else ""
        }
    }

    fun initTrainStations() {
        trainStationsData.value =
            Pair(
                data.passengerPlace.train.passengerDepartureStation.name.orEmpty(),
                data.passengerPlace.train.passengerArrivalStation.name.orEmpty()
            )
    }

    /**
     * nextData copies every field but advances the position and passes the same passengerList
     * reference. With count 3: position 1 gives 2, and 2 < 3 routes to PASSENGER; position 2 gives
     * 3, which is not < 3, so booking starts.
     */
    fun onContinue(
        name: ValidatablePresenter,
        surname: ValidatablePresenter,
        birthday: ValidatablePresenter,
        document: ValidatablePresenter
    ) {
        if (validateFields(name, surname, birthday, document)) {
            if (needToShowWarning()) {
                showNonElectronicWarningData.callPost()
            } else
                with(data) {
                    val nextData = PurchasingData(
                        trainHash,
                        carsWithSelectedSeats,
                        userInfo,
                        passengerList,
                        passengerCount,
                        passengerPosition + 1,
                        isElectronic,
                        cards
                    )
                    if (passengerPosition + 1 < passengerCount) {
                        nextStepData.value = PassengerRoute(TicketStep.PASSENGER, nextData, null)
                    } else {
                        bookOneWayOrder()
                    }
                }
        }
    }

    /**
     * The flag is written to the first extra of this passenger.
     */
    fun onSheetsClick(value: Boolean) {
        _addSheets = value
        data.passengerList!!.passengers[data.passengerPosition].extras[0].checked = value
    }

    fun onViewCreated() {
        if (tryToGetUserInfo && data.userInfo == null) {
            getUserInfo()
        } else {
            completeServiceList()
            initUI()
        }
    }

    /**
     * The date is stored with the dd.MM.yyyy pattern that init parses, formatted in the default
     * locale.
     */
    fun setBirthday(date: Date) {
        _passengerBirthday = date
        data.passengerList!!.passengers[data.passengerPosition].birthDate =
            SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date)
    }

    fun setName(name: String) {
        getPassenger().lastName = name
    }

    /**
     * All four values are stored, then the fields the type does not use are cleared. FULL clears
     * both, CHILD keeps the birth date and PREFERENTIAL keeps the document. A null type matches no
     * branch and keeps all four.
     */
    fun setPassengerData(name: String, surname: String, birthday: String?, documentNumber: String) {
        getPassenger().lastName = name
        getPassenger().firstName = surname
        getPassenger().birthDate = birthday.orEmpty()
        getPassenger().documentNumber = documentNumber
        getPassenger().apply {
            when(passengerType) {
                PassengerType.FULL -> {
                    this.documentNumber = ""
                    this.birthDate = ""
                }
                PassengerType.CHILD -> {
                    this.documentNumber = ""
                }
                PassengerType.PREFERENTIAL -> {
                    this.birthDate = ""
                }
            }
        }
    }

    /**
     * The progress goes to setPreferenceMode and is echoed back in the counter data without being
     * re-read.
     */
    fun setSeekbarDrinksCount(progress: Int) {
        getPassenger().setPreferenceMode(progress)
        drinksCounterData.value = Pair(progress, getPassenger().services.isNotEmpty())
    }

    fun setSurname(surname: String) {
        getPassenger().firstName = surname
    }

    /**
     * The type is matched on each enum entry's type value, not its ordinal. An index that matches
     * nothing changes nothing.
     */
    fun setTicketType(index: Int) {
        val type = PassengerType.values().find { it.type == index }
        type?.let {
            getPassenger().passengerType = it
            updateUiByTicketType(it)
        }
    }

}
