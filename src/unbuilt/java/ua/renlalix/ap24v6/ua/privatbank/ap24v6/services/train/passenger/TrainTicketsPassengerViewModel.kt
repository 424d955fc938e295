/*
 * Drives one passenger's details step in a train-ticket purchase. It reads the PassengerInfo at
 * data.passengerIndex, fills empty fields from fetched user info and from the selected car, and
 * pushes values to the screen through LiveData and SingleLiveEvent fields. onViewCreated is the
 * entry point: it either fetches user info or goes straight to completeServiceList and then
 * initUI. The setters write straight into the current PassengerInfo. onContinue validates the
 * fields according to the ticket type, then either emits a step for the next passenger or books
 * the order after the last one.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.passenger

import androidx.lifecycle.MutableLiveData as r

import dynamic.components.elements.autoComplete.letter.AutocompleteComponentLetterData
import dynamic.components.properties.validateable.ValidatablePresenter

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import logging.base.core.tracking.ErrorReporter

import ua.renlalix.ap24v6.repositories.RepositoryProvider
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.repositories.TrainTicketsRepository
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.base.TrainTicketBaseViewModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models.TrainTicketsBookingBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models.TrainTicketsPassengerUserInfoBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.passenger.services.PassengerServiceOption
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.payment.TrainTicketsPaymentViewModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models.CarBean
import ua.renlalix.core.utils.SingleLiveEvent
import ua.renlalix.core.utils.isTrue

/**
 * The repository and scheduler have defaults. The scheduler is used only for the timeout on the
 * user info request.
 */
class TrainTicketsPassengerViewModel(private val data: PurchasingData,
                                     private val trainTicketsRepository: TrainTicketsRepository = RepositoryProvider.provideTrainTicketsRepository(),
                                     private val scheduler: Scheduler = Schedulers.computation()) :

    TrainTicketBaseViewModel() {

    val toolbarTitleData = SingleLiveEvent<String>()
    val toolbarSubtitleData = SingleLiveEvent<String>()
    val placeData = SingleLiveEvent<Triple<String, String, String>>()
    val trainStationsData = SingleLiveEvent<Pair<String, String>>()
    var typeBySelectedChipData = r<TypeBySelectedChip>()
    val selectedTicketType = r<TicketType>()
    val defaultViewStateData = r<Unit>()
    /**
     * Holds two pairs: the current name with first-name suggestions, and the current surname with
     * surname suggestions.
     */
    val fullNameData = r<Pair<Pair<String, ArrayList<AutocompleteComponentLetterData>>,
            Pair<String, ArrayList<AutocompleteComponentLetterData>>>>()

    /**
     * Holds the stored birth string, a default date 14 years before departure, and the departure
     * date, both dates in dd.MM.yyyy.
     */
    val birthdayData = r<Triple<String, String, String>>()
    val documentNumberData = r<String>()
    val nextStepData = SingleLiveEvent<NextStep>()
    /**
     * Holds the non-drink services with a non-empty flag, the transportation types with a
     * non-empty flag, and data.passengerCount.
     */
    val servicesData = SingleLiveEvent<Triple<Pair<ArrayList<PassengerServiceOption>, Boolean>, Pair<ArrayList<PassengerServiceOption>, Boolean>, Int>>()
    /**
     * Holds the drink count and the passenger's drinksEnabled flag.
     */
    val drinksCounterData = r<Pair<Int, Boolean>>()
    val screenStateData = r<TrainTicketDetailViewModel.ScreenState.Error>()
    val onBackPressData = SingleLiveEvent<Unit>()
    /**
     * Set to false once the user info request delivers a result, so later onViewCreated calls skip
     * the fetch.
     */
    var tryToGetUserInfo = true
    /**
     * The ticket type that validateFields checks against. It is changed only by
     * updateUiByTicketType and starts as FULL.
     */
    var viewType = TicketType.FULL


    /**
     * Read again on every access. It throws if passengerList is null or passengerIndex is out of
     * range.
     */
    private val passenger: PassengerInfo
        get () = data.passengerList!![data.passengerIndex]


    /**
     * Books all passengers together. The response goes to nextStepData as a BOOKING step, and
     * errors are routed through the extended error manager into screenStateData. data.userInfo!!
     * throws if user info was never set.
     */
    private fun bookOneWayOrder() {
        val bean = TrainTicketsBookingBean(
                data.passengerList!!,
                data.passengerCount,
                "bookingOneWay",
                false.toString(),
                data.places,
                data.trainHash
        )
        startRequest(trainTicketsRepository.bookOneWay(bean, false), {
            nextStepData.setValue(NextStep(NextStepType.BOOKING, null, it, data.place, data.userInfo!!))
        }, TrainTicketsPaymentViewModel.extendErrorManager(errorManager, screenStateData))
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm" string into "dd.MM", keeping only day and month. A null input
     * gives an empty string, and so does a parse failure, which is also reported.
     */
    private fun getSuffixSubTitle(date: String?): String {
        var dateSuffix = ""
        date?.let { d ->
            try {
                val parser = SimpleDateFormat("yyyy-MM-dd HH:mm")
                dateSuffix = SimpleDateFormat("dd.MM").format(parser.parse(d))
            } catch (e: Exception) {
                ErrorReporter.instance().report(e)
            }
        }
        return dateSuffix
    }

    private fun getUserInfo() {
        // A failure, including the 3-second timeout, becomes an empty bean, so the success path
        // below still builds the screen.
        val request = trainTicketsRepository.passengerUserInfo().timeout(3, TimeUnit.SECONDS, scheduler).onErrorReturn {
            TrainTicketsPassengerUserInfoBean("", emptyList())
        }
        startRequest(request, {
            tryToGetUserInfo = false
            // userInfo must be stored before the init calls, because the prefill methods read it.
            data.userInfo = it
            completeServiceList()
            initUI()
        })
    }

    /**
     * initSelectedTicketType can call updateUiByTicketType, which itself runs initFullName, so the
     * full name may be emitted twice.
     */
    private fun initUI() {
        initSelectedTicketType()
        initToolbarTitle()
        initToolbarSubtitle()
        initPlace()
        initTrainStations()
        initBirthday()
        initFullName()
        initDocumentNumber()
        initDrinkCounter()
        initServices()
    }

    private fun updateUiByTicketType(ticketType: TicketType) {
        viewType = ticketType
        defaultViewStateData.setValue(Unit)
        // The preferential alert is shown only when the preferential type is chosen and
        // PreferentialCarChecker rejects the selected car's type id.
        val showCancelAlert = ticketType == TicketType.PREFERENTIAL &&
                !PreferentialCarChecker(data.trainSelection.car.type.id).isAllowed()

        typeBySelectedChipData.setValue(TypeBySelectedChip(
                isChild = ticketType == TicketType.CHILD,
                isPreferential = ticketType == TicketType.PREFERENTIAL,
                showPreferentialAlert = showCancelAlert))
        // Re-emits the name data after the view state reset.
        initFullName()

    }

    private fun validateFields(validatableName: ValidatablePresenter,
                               validatableSurname: ValidatablePresenter,
                               validatableBirthday: ValidatablePresenter,
                               validatableDocumentNumber: ValidatablePresenter): Boolean {
        // Name and surname are always checked. Because of short-circuiting, the surname is not
        // validated when the name fails.
        if (!validatableName.validate() || !validatableSurname.validate()) return false

        // CHILD validates only the birthday and PREFERENTIAL only the document, and each is
        // skipped when its presenter reports it needs no validation. Every other type passes on
        // names alone.
        return if (viewType == TicketType.CHILD) {
            !validatableBirthday.needValidateField() || validatableBirthday.validate()
        } else if (viewType == TicketType.PREFERENTIAL) {
            !validatableDocumentNumber.needValidateField() || validatableDocumentNumber.validate()
        } else true
    }

    /**
     * Fills only lists that are still empty, so values already on the passenger are kept.
     */
    fun completeServiceList() {
        if (passenger.transportationTypes.isNullOrEmpty()) {
            val types = data.trainSelection.car.transportationTypes
            if (!types.isNullOrEmpty()) {
                val list = ArrayList<PassengerServiceOption>()
                // Transportation types copy only id and name. Services below also copy selected
                // and required.
                types.forEach{t: CarBean.TransportationType ->
                    val service = PassengerServiceOption(t.id, name = t.name)
                    list.add(service)
                }
                passenger.transportationTypes = list
            }
        }
        if (passenger.services.isNullOrEmpty()) {
            val services = data.trainSelection.car.services
            if (!services.isNullOrEmpty()) {
                val list = ArrayList<PassengerServiceOption>()
                services.forEach {s: CarBean.Service ->
                    val service = PassengerServiceOption(s.id, selected = s.selected, required = s.required, name = s.name)
                    list.add(service)
                }
                passenger.services = list
                val drinks = ArrayList<PassengerServiceOption>()
                val non_drinks = ArrayList<PassengerServiceOption>()
                passenger.services.forEach {
                    // For example, car services with ids 3, 8 and 9 give services [3] and
                    // drinkServices [8, 9]. The split happens only when services were just copied
                    // from the car.
                    if (it.id == 8 || it.id == 9) {
                        drinks.add(it)
                    } else {
                        non_drinks.add(it)
                    }
                }
                passenger.services = non_drinks
                passenger.drinkServices = drinks
            }
        }
    }

    /**
     * Parses the departure date with no catch, so a malformed date throws here.
     */
    fun initBirthday() {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val formatterOnlyDate = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val departureDate = formatter.parse(data.trainSelection.train.passengerDepartureDate)
        val defaultDate = Calendar.getInstance()
        defaultDate.time = departureDate
        defaultDate.add(Calendar.YEAR, -14)
        // Only the first passenger gets a birth date prefilled, taken from the first saved
        // passenger and only when none is stored yet.
        if (data.passengerIndex == 0 && passenger.birth.isEmpty() && (data.userInfo?.passengers?.isNotEmpty()).isTrue()) {
            passenger.birth = data.userInfo?.passengers?.get(data.passengerIndex)?.birth ?: ""
        }
        birthdayData.setValue(Triple(passenger.birth, formatterOnlyDate.format(defaultDate.time), formatterOnlyDate.format(departureDate)))
    }

    fun initDocumentNumber() {
        // Same prefill rule as the birthday: first passenger only, when empty, from saved
        // passenger 0.
        if (data.passengerIndex == 0 && passenger.documentNumber.isEmpty() && !data.userInfo?.passengers.isNullOrEmpty()) {
            passenger.documentNumber = data.userInfo?.passengers!![data.passengerIndex].docNum ?: ""
        }
        documentNumberData.setValue(passenger.documentNumber)
    }

    fun initDrinkCounter() {
        drinksCounterData.setValue(Pair(passenger.drinksCount, passenger.drinksEnabled))
    }

    fun initFullName() {
        // Returns without emitting when there are no saved passengers and no name yet.
        if (data.userInfo?.passengers.isNullOrEmpty() && passenger.name.isEmpty()) return
        // For the first passenger, an empty name or surname is replaced by the saved one unless
        // the saved value is also empty.
        if (data.passengerIndex == 0 && passenger.name.isEmpty()) passenger.name = data.userInfo?.passengers?.get(data.passengerIndex)?.name.let { if (it.isNullOrEmpty()) passenger.name else it!! }
        if (data.passengerIndex == 0 && passenger.surname.isEmpty()) passenger.surname = data.userInfo?.passengers?.getOrNull(data.passengerIndex)?.surname.let { if (it.isNullOrEmpty()) passenger.surname else it!! }
        // The first-name suggestions are sorted by name and grouped by the name's letter. The
        // surname list mirrors this using surname. Both lists are empty without user info.
        val firstName = data.userInfo?.passengers?.sortedBy { it.name }?.map { AutocompleteComponentLetterData( it.surname,it.name, AutocompleteComponentLetterData.GroupLetterInfo(it.name) ) }?.let { ArrayList(it)} ?: arrayListOf()
        val lastName = data.userInfo?.passengers?.sortedBy { it.surname }?.map { AutocompleteComponentLetterData(it.name,it.surname, AutocompleteComponentLetterData.GroupLetterInfo(it.surname)) }?.let { ArrayList(it)} ?: arrayListOf()
        fullNameData.setValue(Pair(Pair(passenger.name, firstName), Pair(passenger.surname, lastName)))
    }

    fun initPlace() {
        // Places are indexed by passenger. The emitted triple is the car number, the place's first
        // element, and the car type name from its third element.
        data.places[data.passengerIndex].let {
            placeData.setValue(Triple(data.trainSelection.car.number.toString(), it.first, it.third.car.type.name))
        }
    }

    fun initSelectedTicketType() {
        (passenger.ticketType)?.let {
            selectedTicketType.setValue(it)
            updateUiByTicketType(it)
        } ?: run { selectedTicketType.setValue(passenger.ticketType) }
    }

    fun initServices() {
        val servicesWithCheck = Pair(passenger.services ,  passenger.services.isNullOrEmpty().not())
        val servicesWithDetails = Pair(passenger.transportationTypes ,  passenger.transportationTypes.isNullOrEmpty().not())
        // Sends the total passenger count, not the current index.
        val index = data.passengerCount
        servicesData.setValue(Triple(servicesWithCheck, servicesWithDetails, index))
    }

    fun initToolbarSubtitle() {
        // Abroad trains get a null subtitle. Other trains get the day and month of departure.
        toolbarSubtitleData.setValue(if (data.trainSelection.train.isAbroad.isTrue()) null
        else getSuffixSubTitle(data.trainSelection.train.passengerDepartureDate))
    }

    fun initToolbarTitle() {
        // For example, index 1 of 3 passengers gives "(2/3)". A single passenger gives an empty
        // title.
        toolbarTitleData.setValue(if (data.passengerCount > 1) "(${data.passengerIndex + 1}/${data.passengerCount})" else "")
    }

    fun initTrainStations() {
        trainStationsData.setValue(Pair(data.trainSelection.train.passengerDepartureStation.name , data.trainSelection.train.passengerArrivalStation.name))
    }

    fun onContinue(name: ValidatablePresenter,
                   surname: ValidatablePresenter,
                   birthday: ValidatablePresenter,
                   document: ValidatablePresenter) {
        if (validateFields(name, surname, birthday, document)) {
            // Builds a copy of the purchase data with the index advanced by one. The passenger
            // list is shared with it, not copied.
            val nextData = PurchasingData(data.trainHash, data.places, data.userInfo,
                    data.passengerList, data.passengerCount, data.passengerIndex + 1)

            // With 3 passengers, indexes 0 and 1 move on to the next passenger form, and index 2
            // books the order.
            if (data.passengerIndex + 1 < data.passengerCount) {
                nextStepData.setValue(NextStep(NextStepType.PASSENGER, nextData, null, null, data.userInfo))
            } else {
                bookOneWayOrder()
            }
        }
    }

    fun onViewCreated() {
        // Fetches only on the first attempt when no user info exists. Otherwise it builds the
        // screen directly.
        if (tryToGetUserInfo && data.userInfo == null) getUserInfo()
        else {
            completeServiceList()
            initUI()
        }
    }

    /**
     * Updates the passenger without emitting anything.
     */
    fun setName(name: String) {
        passenger.name = name
    }

    /**
     * Stores all four fields, turning a null birth into an empty string, and then calls
     * passenger.save().
     */
    fun setPassengerData(name: String, surname: String, birth: String?, documentNumber: String) {
        passenger.name = name
        passenger.surname = surname
        passenger.birth = birth ?: ""
        passenger.documentNumber = documentNumber
        passenger.save()
    }

    fun setSeekbarDrinksCount(count: Int) {
        // Re-emits the new count with the current enabled flag.
        passenger.drinksCount = count
        drinksCounterData.setValue(Pair(count, passenger.drinksEnabled))
    }

    fun setSurname(surname: String) {
        passenger.surname = surname
    }

    fun setTicketType(choice: Int) {
        // Unknown ids produce no type, so the choice is ignored.
        val ticketType = TicketType.fromId(choice)
        ticketType?.let {
            passenger.ticketType = it
            updateUiByTicketType(it)
        }
    }

    /**
     * Carries the flags the view uses to show child or preferential fields and the preferential
     * alert.
     */
    class TypeBySelectedChip(var isChild: Boolean, var isPreferential: Boolean, val showPreferentialAlert: Boolean)
}
