package ua.renlalix.ap24v6

import dynamic.components.elements.cards.Card
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel
import ua.renlalix.ap24v6.services.cardsetting.model.CardLimit
import ua.renlalix.ap24v6.services.facepay.FacePayState
import ua.renlalix.ap24v6.services.statements.debt.DebtInfoFragment
import ua.renlalix.ap24v6.services.statements.pager.StatementsCardListType
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.ap24v6.services.train.detail.OpenRouteData
import ua.renlalix.ap24v6.services.train.search.OpenTicketEvent
import ua.renlalix.ap24v6.services.train.start.TrainStartData
import ua.renlalix.ap24v6.services.virtualcard.models.VirtualCardCheckResponse
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.serviceslist.models.ServiceListInputModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.mrcash.models.PreparePaymentResponseBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models.ContractBean
import ua.renlalix.ap24v6.services.train.models.CarTypeBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingOneWayBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPassengerUserInfoBean
import ua.renlalix.ap24v6.services.train.passenger.PurchasingData
import ua.renlalix.ap24v6.services.trainseatchoose.models.TrainPlaceDataBean
import ua.renlalix.ap24v6.ui.main.home.tabs.menu.MainNavigationItem

/**
 * The screens the main activity opens for its fragments. The fragments reach it as their parent
 * fragment or their context.
 */
interface MainView {
    fun openNoBlockCardCountries(cardId: String)
    fun openRequisites(cardId: String)
    fun openCardNotifications(cardId: String)
    fun openBlockCard(cardId: String)
    fun openRenameCard(cardId: String)
    fun openCardDesign(cardId: String)
    fun openCardPin(cardId: String)
    fun openReissueCard(cardId: String)
    fun openUnblockCard(cardId: String)
    fun openCardQr(cardId: String)
    fun openCardDetails(cardId: String)
    fun openStatements(cardId: String, cardListType: StatementsCardListType)
    fun openCardSettings(cardId: String, cardPosition: Int, cardsCount: Int)
    fun openInternetLimit(cardId: String, limit: CardLimit)
    fun openCashLimit(cardId: String, limit: CardLimit)
    fun openAddOtherBankCard()
    fun openMainNavigation(forceClearBackStack: Boolean, needOpenScanner: Boolean = false,
                           selectedNavigationItem: MainNavigationItem = MainNavigationItem.HOME)
    fun popBackStackTo(fragmentName: String): Boolean
    fun clearTrainTicketsStack()
    fun openTargetScreen()
    fun openCurrencyExchangeHost()
    fun openTrainTicketsArchive()
    fun openArchiveTicket(order: TrainTicketsArchivePackBean.Order, position: Int)
    fun openArchiveOrder(order: TrainTicketsArchivePackBean.Order, ref: String)
    fun openExchangeCalculation(currencyExchangeModel: CurrencyExchangeModel)
    fun showServicesList(model: ServiceListInputModel)
    fun openServicesList(model: ServiceListInputModel)
    fun openFacePayGreeting(facePayState: FacePayState)
    fun openFacePaySettings(facePayState: FacePayState, enableAnimation: Boolean = true)
    fun openFacePayCamera(facePayState: FacePayState)
    fun openPassengerServices(data: PurchasingData)
    fun openPassengers(data: PurchasingData)
    fun openTrainTicketsPayment(bookingOneWay: TrainTicketsBookingOneWayBean, carInfo: TrainPlaceDataBean, userInfo: TrainTicketsPassengerUserInfoBean)
    fun openTrainTicketsForecast(bookingOneWay: TrainTicketsBookingOneWayBean, card: Card?)
    fun openSeatChoose(trainHash: String, carTypePosition: Int, carTypesList: List<CarTypeBean>, departureDate: String)
    fun openTrainSearch(it: TrainStartData)
    fun openTrainStart(needClearPrevious: Boolean)
    fun openTrainRoute(openRouteData: OpenRouteData)
    fun openTicketDetails(openTicketDetailsData: OpenTicketEvent)
    fun openDebtInfo(data: DebtInfoFragment.Args)
    fun openVirtualCard(virtualCardCheckResponse: VirtualCardCheckResponse)
    fun openMRCashPrePay(contractBean: ContractBean, isEarlyRepayment: Boolean)
    fun openMRCashPay(contractBean: ContractBean)
    fun openMRCashPayment(preparePaymentBean: PreparePaymentResponseBean, contractBean: ContractBean, cardId: String, isEarlyRepayment: Boolean, isFullRepayment: Boolean)

    // The names the other screens call, each leading to the screen above that does the same.

    fun openTicketPage(order: TrainTicketsArchivePackBean.Order, position: Int) = openArchiveTicket(order, position)

    fun openOrder(order: TrainTicketsArchivePackBean.Order, position: Int) = openArchiveOrder(order, "")

    fun openOrderWithNote(order: TrainTicketsArchivePackBean.Order, ref: String) = openArchiveOrder(order, ref)

    fun openForecast(bookingOneWay: TrainTicketsBookingOneWayBean, card: Card?) = openTrainTicketsForecast(bookingOneWay, card)

    fun showCardQr(cardId: String) = openCardQr(cardId)

    fun openServiceSearch(model: ServiceListInputModel) = showServicesList(model)

    fun openServiceList(model: ServiceListInputModel) = openServicesList(model)

    fun showMRCashPayScreen(contractBean: ContractBean, isEarlyRepayment: Boolean) = openMRCashPrePay(contractBean, isEarlyRepayment)

    fun showMRCashIbanPayScreen(contractBean: ContractBean) = openMRCashPay(contractBean)

    fun showPrePaymentResult(preparePaymentBean: PreparePaymentResponseBean, contractBean: ContractBean, cardId: String,
                             isRegularPay: Boolean, isEarlyRepayment: Boolean) =
        openMRCashPayment(preparePaymentBean, contractBean, cardId, isRegularPay, isEarlyRepayment)

    /** Goes back to the screen whose fragment is named, as it stands in the back stack. */
    fun navigateTo(fragmentName: String) {
        popBackStackTo(fragmentName)
    }

    fun openScreen(fragmentName: String) {
        popBackStackTo(fragmentName)
    }
}
