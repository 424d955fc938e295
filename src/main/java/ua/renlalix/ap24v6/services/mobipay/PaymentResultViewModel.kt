/*
 * Shows the outcome of a payment by polling the repository for its status and publishing a
 * MobipayResult state to paymentState. At construction the input bundle either yields a final
 * state straight away or starts polling with a first request and a 30-second timer. Each response
 * goes to the status checker chosen from paymentType. Unfinished states request again, and polling
 * ends on a final state, once the timer has fired, or after five failed attempts in a row. A
 * failed payment without its own message is looked up in the archive to find one.
 */
package ua.renlalix.ap24v6.services.mobipay

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.android.gms.internal.mlkit_vision_text_common.s0
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.channels.push.PaymentPushListener
import ua.renlalix.ap24v6.gpay.GpayResponseParser
import ua.renlalix.ap24v6.repositories.ArchiveListTypeToken
import ua.renlalix.ap24v6.services.activity.navigation.ActivityNavKey
import ua.renlalix.ap24v6.services.archive.ArchiveGateways
import ua.renlalix.ap24v6.services.archive.models.ArchiveData
import ua.renlalix.ap24v6.services.archive.models.ArchiveRequestBean
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.navigation.ServiceView
import ua.renlalix.core.navigation.ViewModelRouter2
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider

class PaymentResultViewModel(val inputModel: PaymentBundleHolder) : BaseP24ViewModel(), PaymentPushListener {

  // The module providing the repository is resolved eagerly, the repository itself lazily
  private val repository: MobipayRepository by run {
    val typeHolder = TypeHolder(MobipayRepository::class, null)
    // Construction fails with the dependency error when no registered module contains this type
    // holder.
    val neededModule = DI.modules.firstOrNull { it.contains(typeHolder) }
      ?: throw dependencyError(MobipayRepository::class.java)
    lazy { neededModule.getDependency(typeHolder) as MobipayRepository }
  }
  private var receiverName = inputModel.bName
  private val maxErrorTries = 5
  /**
   * Counts consecutive failed or empty responses; handleResult resets it to 0 whenever a payment
   * comes back.
   */
  private var errorTries = 0
  private val timeOut = 30L
  @Volatile
  private var finished = false
  private var timer: Disposable? = null
  val paymentState = MutableLiveData<MobipayResult>()
  val successPayVibrationLiveData = SingleLiveData<Unit>()
  /**
   * Becomes false once any final state or the unknown-status state has been shown.
   */
  var isAnimationNeeded = true
    private set
  val repeatLiveData = SingleLiveData<Unit>()
  /**
   * Reference of the last polled payment; stays null until a response contains at least one
   * payment.
   */
  private var payRef: String? = null
  /**
   * Picked once in init: P2P and MOBIPAY get their own rules, and every other type uses
   * otherStatusCheck.
   */
  private var checkStatus: ((response: PaymentItem?) -> Unit)? = null

  init {
    checkStatus = when (inputModel.paymentType) {
      TemplateType.P2P -> this::p2pStatusCheck
      TemplateType.MOBIPAY -> this::mobipayStatusCheck
      else -> this::otherStatusCheck
    }

    // A status carrying data is shown as an error with its payload, whatever the archive status.
    if (inputModel.status is PaymentStatusWithData) {
      val statusWithData = inputModel.status as PaymentStatusWithData
      setPaymentStateValue(MobipayErrorState(inputModel.bName,
                                             inputModel.status?.message?.let { Message.Plain(it) },
                                             statusWithData.payload))
    } else {
      LoggerFactory.getInstance().d("archiveStatus ${inputModel.archiveStatus}")
      when (inputModel.archiveStatus) {
        "p", "b" -> {
          isAnimationNeeded = false
          setPaymentStateValue(MobipayTitledState(inputModel.bName, null))
        }

        "s", "d", "e" -> {
          isAnimationNeeded = false
          setPaymentStateValue(MobipayErrorState(inputModel.bName, Message.Plain(inputModel.descriptionMess), null))
        }

        else -> {
          val ref = inputModel.ref
          // Without a reference there is nothing to poll, so only the receiver message is shown.
          if (ref.isNullOrEmpty()) applyInfoState()
          else {
            setPaymentStateValue(MobipayIdleState.INSTANCE)
            check()
            setUpTimer()
          }
        }
      }
    }
  }

  private fun applyInfoState() {
    timer?.dispose()

    setPaymentStateValue(MobipayMessageState(receiverName))

    isAnimationNeeded = false
  }

  private fun applySuccessStateP2pOrMobipay(response: PaymentItem?) {
    applySuccessStateInner(MobipayTitledState(response?.bName, null))
  }

  private fun applySuccessStateInner(paymentState: MobipayTitledState) {
    timer?.dispose()

    setPaymentStateValue(paymentState)

    successPayVibrationLiveData.value = Unit

    isAnimationNeeded = false

    // A successful payment lifts an expired session back to FULL.
    if (SessionDataProvider.getInstance().let { it.state } == AuthLevel.EXPIRED) {
      SessionDataProvider.getInstance().let { it.state = AuthLevel.FULL }
    } else {
      s0.a(CardsServiceHolder.cardsService)
    }
  }

  private fun applySuccessStateOther() {
    val descriptionAfterSuccess = inputModel.descriptionAfterSuccess

    val description =
      descriptionAfterSuccess
        ?: inputModel.descriptionMess

    applySuccessStateInner(MobipayTitledState(null, inputModel.titleMess))
  }

  private fun setUpTimer() {
    timer = Observable.timer(timeOut, TimeUnit.SECONDS)
      .subscribe({ finished = true }, { it.printStackTrace() })
  }

  private fun check(isTimeRequest: Boolean = false) {
    LoggerFactory.getInstance().d("check $finished $errorTries $maxErrorTries")
    // Stops polling once the timer has fired or errorTries has reached 5; for example, errorTries
    // at 4 plus one more failure gives 5, so the next call shows the unknown-status state.
    if (finished || errorTries >= maxErrorTries) {
      errorStatusUnknown()
      return
    }
    // Requests after the first pass isTimeRequest as true.
    startRequest(repository.requestPayment(inputModel.ref.orEmpty(), isTimeRequest),
                 { handleResult(it) },
                 errorManager.replace { anyError { checkError(it) } },
                 MutableLiveData(),
                 false)
  }

  private fun checkError(throwable: Throwable? = null) {
    LoggerFactory.getInstance().d("checkError $throwable")
    // Every failure counts one try and then polls again at once.
    errorTries++
    check(true)
  }

  private fun errorStatusUnknown() {
    setPaymentStateValue(MobipayTextState(receiverName))
    isAnimationNeeded = false
  }

  private fun getPaymentStateValue(): MobipayResult? {
    return paymentState.value
  }

  private fun handleResult(response: PaymentsResponse?) {
    val payments = response?.payments
    // Only the first payment of the response is used; a null or empty list counts as a failed try.
    if (!payments.isNullOrEmpty()) {
      errorTries = 0
      val payment = payments[0]
      receiverName = payment.bName
      payRef = payment.ref

      checkStatus?.invoke(payment)
      return
    }
    checkError()
  }

  private fun mobipayStatusCheck(response: PaymentItem?) {
    // For MOBIPAY, "p" and "b" mean success and "s", "e" and "d" mean failure; any other state,
    // null included, polls again.
    when (response?.pmState) {
      "p", "b" -> applySuccessStateP2pOrMobipay(response)

      "s", "e", "d" -> paymentErrorInfo(response)

      null, "n" -> check(true)
      else -> check(true)
    }
  }

  private fun otherStatusCheck(response: PaymentItem?) {
    val pmState = response?.pmState

    // Only "p" uses the bundle's titles for success; every other state follows the P2P rules.
    when (pmState) {
      "p" -> applySuccessStateOther()

      else -> p2pStatusCheck(response)
    }

  }

  private fun p2pStatusCheck(response: PaymentItem?) {
    LoggerFactory.getInstance().d("p2pStatusCheck ${response?.pmState}")

    // For P2P only "p" is success and only "e" is failure; every other state polls again.
    when (response?.pmState) {
      "p" -> applySuccessStateP2pOrMobipay(response)

      "e" -> paymentErrorInfo(response)

      null, "n" -> check(true)

      else -> check(true)
    }
  }

  private fun paymentErrorInfo(response: PaymentItem?) {
    // Every failure outcome stops the timer before showing the error.
    fun errorState(name: String?, message: Message) {
      timer?.dispose()
      setPaymentStateValue(MobipayErrorState(name, message, null))
      isAnimationNeeded = false
    }

    val pmErrorMessage = response?.pmErrorMessage
    // A message sent with the payment is shown as it is; otherwise the archive entry for payRef is
    // fetched.
    if (!pmErrorMessage.isNullOrEmpty()) {
      errorState(response?.bName, Message.Plain(pmErrorMessage))
    } else {
      val date = Date()
      val ref = payRef.orEmpty()
      val netApi: NetworkApi = j0.a
        ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
      // The archive is queried for today only, with the same formatted date as both bounds.
      val bean = ArchiveRequestBean(dateFrom = ArchiveGateways.dateFormat.format(date),
                                    dateTo = ArchiveGateways.dateFormat.format(date),
                                    paymentReference = ref)
      val params = JSONObject(netApi.parser.convertToJsonText(bean))
      val type: Type = ArchiveListTypeToken().type
      val request = n0.i(netApi, ParamsHolder("archive", null, null, params), null, type)
        .map(com.facebook.f(GpayResponseParser(netApi, type, 8), 24))
        .flatMap { parsed ->
          // The archive is asked for this payment only, so its first entry is the payment.
          (parsed as List<*>).firstOrNull()?.let { io.reactivex.Single.just(it as ArchiveData) }
            ?: io.reactivex.Single.error(NoSuchElementException("No archive entry for $ref"))
        }
      startRequest(request,
                   { data: ArchiveData ->
                     errorState(data.receiver?.name, Message.Plain(data.error?.message.orEmpty()))
                   },
                   errorManager.replace {
                     // If the archive lookup fails, the last known receiver name is shown with a
                     // generic check-payment error.
                     anyError { errorState(receiverName, Message.Res(R.string.check_payment_error)) }
                   },
                   MutableLiveData(),
                   false)
    }
  }

  private fun setPaymentStateValue(result: MobipayResult) {
    // Only titled and error states are reported as a page view, and only when paymentType is set.
    if (result is MobipayTitledState || result is MobipayErrorState) {
      inputModel.paymentType?.let { AnalyticsProvider.openPage(ServiceView("transfer_to_card", "result", null, null)) }
    }
    paymentState.value = result
  }

  override fun getPaymentRef(): String? = payRef

  /**
   * Disposing the timer keeps it from firing after the view model is cleared.
   */
  override fun onCleared() {
    timer?.dispose()
    super.onCleared()
  }

  override fun onMessage(result: String) {}

  fun repeat() {
    // postValue lets repeat be called from any thread.
    repeatLiveData.postValue(Unit)
  }

  fun toDetail() {
    val navRouter2: ViewModelRouter2 = getNavRouter2()
    Navigation.navigate(navRouter2,
                        ActivityNavKey.detail,
                        params = JSONObject().apply {
                          // org.json drops a key put with null, so before any payment has been
                          // polled the params are "{}".
                          put("ref", payRef)
                        }.toString())
  }

  companion object {
    /** The payment timer's failure is only printed. */
    @JvmStatic
    fun logTimerError(error: Throwable) = error.printStackTrace()
  }
}
