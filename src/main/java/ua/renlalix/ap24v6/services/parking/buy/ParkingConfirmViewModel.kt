/*
 * Drives the parking purchase confirmation screen. On creation it records whether the order came
 * from QR or deeplink, then publishes label-value rows and the paying card with its brand icon.
 * onClickPay fetches the buy status, confirms the basket and hands the response to the confirm
 * step together with confirmResultLauncher. Success data comes back through that launcher, is
 * graded by checkResult and ends in onSuccessPayment, or in onFailedPayment through the extended
 * error manager. Both either navigate back with a ParkingBuyStatusModel or, for QR and deeplink
 * entries, publish to paymentResultData.
 */
package ua.renlalix.ap24v6.services.parking.buy

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_common.h4
import com.google.android.gms.internal.mlkit_vision_common.r4

import java.util.concurrent.TimeUnit

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.network.ActionType
import ua.renlalix.ap24v6.network.AuthProvider
import ua.renlalix.ap24v6.network.ConfirmSuccess
import ua.renlalix.ap24v6.network.SharedState
import ua.renlalix.ap24v6.services.mobipay.PaymentItem
import ua.renlalix.ap24v6.services.mobipay.PaymentsResponse
import ua.renlalix.ap24v6.services.parking.ParkingCallback
import ua.renlalix.ap24v6.services.parking.ParkingNav
import ua.renlalix.ap24v6.services.parking.ParkingRepository
import ua.renlalix.ap24v6.services.parking.buy.model.ParkingBuyStatusModel
import ua.renlalix.ap24v6.services.parking.main.ParkingMainFragment
import ua.renlalix.confirm.shared.InitListener
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.SlideHorizontalAnim
import ua.renlalix.core.navigation.navRouter2
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.navigation.router
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.p24core.utils.AppTheme
import ua.renlalix.p24core.utils.AppThemeManager

import unnamed.ConfirmActivityResultHolderParams

class ParkingConfirmViewModel(
    private val repository: ParkingCallback = ParkingRepository(),
    private val inputModel: ParkingConfirmData
) : BaseP24ViewModel(), LauncherProvider {

    /**
     * True while a payment runs, so the pay button is locked. It is declared before
     * confirmResultLauncher because building that launcher already posts to it.
     */
    val payButtonDisabledLiveData = MutableLiveData<Boolean>()

    /**
     * Only a ConfirmSuccess event with non-null data is graded; any other event is ignored here.
     * Errors found while grading go to the extended error manager, whose default handler calls
     * onFailedPayment.
     */
    private val confirmResultLauncher =
        r4.a(
            getErrorManagerForConfirm(),
            ConfirmActivityResultHolderParams(ActionType.PAYMENT)
        ) { data ->
            (data.confirmCallbackEvent as? ConfirmSuccess)?.data?.let {
                checkResult(
                    it,
                    { status -> onSuccessPayment(status) },
                    { exception -> getErrorManagerForConfirm().parseError(exception) }
                )
            }
        }

    val keyValueData = SingleLiveData<LinkedHashMap<String, CharSequence>>()
    /**
     * Holds the status string and the failure cause, which is null on success; it is set only when
     * the order came from QR or deeplink.
     */
    val paymentResultData = SingleLiveData<Pair<String, Throwable?>>()
    val fromCardData = SingleLiveData<ParkingCardInfo>()

    /**
     * Runs after the property initializers above. updateInputModel goes first so the flag on
     * confirmModel is set before the other steps read the model.
     */
    init {
        updateInputModel()
        createMapKeyValue()
        updateCardItemData()
    }

    /**
     * Progress is switched on and the button locked before the requests, and both are switched off
     * when either of the two chained requests fails.
     */
    fun onClickPay() {
        setProgressAndPayButtonState(true)
        val request = repository
            .getParkingBuyStatus(inputModel.confirmModel)
            .doOnError {
                setProgressAndPayButtonState(false)
            }
            .flatMap {
                // The buy status from the first request becomes the single item of the basket to
                // confirm.
                repository.confirmBasket(arrayListOf(it))
            }
            .doOnError {
                setProgressAndPayButtonState(false)
            }
        // On success the lock stays on, and the response must be non-null here. The init listener
        // clears only the progress indicator when init stops, and 30 seconds is passed as 30 000
        // milliseconds.
        startRequest(request) { response ->
            setProgressAndPayButtonState(true)
            h4.a(
                SharedState.INSTANCE,
                W3.a(),
                response!!,
                confirmResultLauncher,
                object : InitListener {
                    override fun onStartInit() {
                    }

                    override fun onStopInit() {
                        // need stop progress
                        progress(false)
                    }
                },
                null,
                TimeUnit.SECONDS.toMillis(30),
                ActionType.PAYMENT
            )
        }
    }

    /**
     * In the regular in-app flow, an order with isPush set opens parking_home as single top with
     * the status. Otherwise the result goes back to ParkingMainFragment under the key "status",
     * and progress is not reset because the screen is left. QR and deeplink entries stay here, so
     * progress is cleared and the status is published with a null error.
     */
    private fun onSuccessPayment(responseData: String) {
        if (!inputModel.fromQR && !inputModel.fromDeeplink) {
            if (inputModel.confirmModel.isPush) {
                navRouter2.navigateDefaults(
                    ParkingNav.parking_home,
                    ParkingBuyStatusModel(responseData),
                    config = Config(singleTop = true),
                    anim = SlideHorizontalAnim
                )
            } else {
                navRouter2.backWithResultTo(
                    NavResult(ParkingBuyStatusModel(responseData), "status"),
                    ParkingMainFragment::class
                )
            }
        } else {
            setProgressAndPayButtonState(false)
            progress(false)
            paymentResultData.value = responseData to null
        }
    }

    /**
     * Mirrors onSuccessPayment but sends FAILURE with the throwable's message through the plain
     * router, and has no isPush branch.
     */
    private fun onFailedPayment(throwable: Throwable) {
        setProgressAndPayButtonState(false)
        if (!inputModel.fromQR && !inputModel.fromDeeplink) {
            router.backWithResult(
                NavResult(
                    ParkingBuyStatusModel(FAILURE, throwable.message),
                    "status"
                )
            )
        } else {
            progress(false)
            paymentResultData.value = FAILURE to throwable
        }
    }

    // All payments in state "p" means success, all in state "e" means failure, anything else is still in progress
    private fun checkResult(
        result: String,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val response = JsonConverterFactory.getInstance().convertToPojoModel<PaymentsResponse>(
            result,
            PaymentsResponse::class.java
        )
        // A null response or a null payments list counts as SUCCESS. States p,p give SUCCESS; e,e
        // call onError with the error texts joined by ", "; p,e give IN_PROGRESS. An empty list
        // passes the first all() check and gives SUCCESS.
        var statusPayment = SUCCESS
        response?.payments?.let { payments ->
            if (payments.all { q -> q.pmState == "p" }) return@let
            if (payments.all { q -> q.pmState == "e" }) {
                onError(
                    Exception(
                        payments.joinToString { q -> mapStatusToText(q) }
                    )
                )
                // Returns from checkResult itself, so onSuccess is not called after an error.
                return
            }
            statusPayment = IN_PROGRESS
        }
        onSuccess(statusPayment)
    }

    /**
     * Each call posts an unlocked state and builds a fresh extension of errorManager whose default
     * error handler routes to onFailedPayment.
     */
    private fun getErrorManagerForConfirm(): ErrorManager {
        setProgressAndPayButtonState(false)
        return errorManager.extend {
            defaultError { throwable: Throwable ->
                onFailedPayment(throwable)
            }
        }
    }

    private fun createMapKeyValue() {
        val result: LinkedHashMap<String, CharSequence> = linkedMapOf(
            W3.a()
                .getString(R.string.parking_city_subsribe) to inputModel.confirmModel.city.city,
            W3.a()
                .getString(R.string.parking_number_auto) to inputModel.confirmModel.carNumber,
            W3.a()
                .getString(R.string.parking_duration) to W3.a()
                .resources
                .getQuantityString(
                    R.plurals.plurals_hour_format,
                    inputModel.confirmModel.hoursCount.toInt(),
                    inputModel.confirmModel.hoursCount.toInt()
                )
        )
        // Drops entries whose value equals an empty string, such as an empty car number, so that
        // row is not shown.
        result.values.removeAll(arrayListOf(""))
        keyValueData.postValue(result)
    }

    private fun updateInputModel() {
        inputModel.confirmModel.isFromQrOrDeeplink = inputModel.fromDeeplink || inputModel.fromQR
    }

    override fun getActivityResultLaunchers(): List<AuthProvider> = listOf(confirmResultLauncher)

    private fun updateCardItemData() {
        // Order matters: "62" is checked before "6", so 6211 maps to UnionPay while 6011 falls to
        // Maestro. Visa gets a white icon under the P24Dark theme, and any other prefix leaves the
        // icon null.
        val iconId = when {
            inputModel.confirmModel.cardNumber.startsWith("4") -> {
                if (AppThemeManager.getSavedTheme() == AppTheme.P24Dark) {
                    R.drawable.ic_visa_16_white
                } else {
                    R.drawable.ic_visa_16
                }
            }
            inputModel.confirmModel.cardNumber.startsWith("62") -> {
                R.drawable.ic_unionpay_16
            }
            inputModel.confirmModel.cardNumber.startsWith("5") -> {
                R.drawable.ic_mc_16
            }
            inputModel.confirmModel.cardNumber.startsWith("6") -> {
                R.drawable.ic_maestro_16
            }
            else -> null
        }
        fromCardData.value =
            ParkingCardInfo(
                inputModel.confirmModel.cardName,
                inputModel.confirmModel.cardNumber,
                iconId
            )
    }

    /**
     * True means busy, with progress shown and the pay button disabled. Both values are posted, so
     * it can be called off the main thread.
     */
    private fun setProgressAndPayButtonState(isEnable: Boolean) {
        progressData.postValue(isEnable)
        payButtonDisabledLiveData.postValue(isEnable)
    }

    companion object {
        /**
         * Status strings carried in ParkingBuyStatusModel and paymentResultData. checkResult
         * yields SUCCESS or IN_PROGRESS, and failures use FAILURE.
         */
        const val IN_PROGRESS = "IN_PROGRESS"
        const val SUCCESS = "SUCCESS"
        const val FAILURE = "FAILURE"

        /** The text of a failed payment: its error message. */
        @JvmStatic
        fun mapStatusToText(item: PaymentItem): CharSequence = item.pmErrorMessage.toString()
    }

}
