/*
 * Validates the other-bank card form, sends the add-card request, then starts the confirm flow
 * with the returned auth id. The flow reports back through confirmAuthResultLauncher, the launcher
 * exposed by getActivityResultLaunchers, whose lambda posts successAddData. Confirm cancellation
 * and timeouts map to their own messages.
 */
package ua.renlalix.ap24v6.services.wallet_add_card.otherbank

import com.google.android.gms.internal.mlkit_vision_common.r4
import dynamic.components.ValidatableComponent
import java.util.Calendar
import java.util.concurrent.TimeoutException
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.network.AuthProvider
import ua.renlalix.ap24v6.services.cardsetting.utils.ConfirmFlowLauncher
import ua.renlalix.confirm.shared.InitListener
import ua.renlalix.core.network.errors.ConfirmCancelException
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.p24core.cards.utils.CardUtils

class WalletAddOtherBankCardViewModel(
    val repositoryOtherBankCard: OtherBankCardRepository = OtherBankCardRepository()
) : BaseP24ViewModel(), LauncherProvider {

    /**
     * Each adapter posts a fixed string resource on errorData: decline for cancellation, timeout
     * for TimeoutException.
     */
    override val errorManager: ErrorManager = super.errorManager.extend {
        registerErrors(ConfirmCancelException::class to ConfirmCancelErrorAdapter {
            errorData.postValue(Message.Res(R.string.cs_errorCode_decline))
        })
        registerErrors(TimeoutException::class to TimeoutErrorAdapter {
            errorData.postValue(Message.Res(R.string.cs_errorCode_timeout))
        })
    }

    private val confirmAuthResultLauncher: AuthProvider =
        r4.b(errorManager) {
            successAddData.postValue(Unit)
        }

    val dateError = SingleLiveData<Unit>()
    val cardError = SingleLiveData<Unit>()
    val successAddData =
        SingleLiveData<Unit>()

    val confirmErrorData = SingleLiveData<Unit>()

    private fun startConfirm(authId: String) {
        val networkConfirmFacade = ConfirmFlowLauncher.networkServiceLazy
        // The listener shows progress while the confirm flow initialises and hides it when that
        // stops.
        ConfirmFlowLauncher.launch(authId, confirmAuthResultLauncher, object : InitListener {
            override fun onStartInit() {
                progress(true);
            }

            override fun onStopInit() {
                progress(false);
            }
        })
    }

    private fun validateCardNumber(component: ValidatableComponent<String>): Boolean {
        val number = component.data.replace(" ", "")
        // The Luhn check runs on the space-free number only after the component's own validation
        // passes.
        return if (component.validate()) CardUtils.isLuhnValid(number) else false
    }

    // The value's digits are read as MMYY; a separator such as the slash of MM/YY is skipped.
    private fun validateDate(value: String): Boolean {
        var year = 0
        var month = 0
        var curYear = 0
        var curMonth = 0
        try {
            // Empty or non-numeric input throws in toInt and returns false. For example, "1230"
            // gives month 12 and year 30, and "130" gives month 1 and year 30.
            val date = value.filter { it.isDigit() }.toInt()
            year = date % 100
            month = date / 100
            curYear = Calendar.getInstance()[Calendar.YEAR] - 2000
            curMonth = Calendar.getInstance()[Calendar.MONTH] + 1
        } catch (e: Exception) {
            logger.e(e)
            return false
        }
        // Rejects a past year, a month outside 1 to 12, or an earlier month of the current year;
        // the current month passes.
        return !(year < curYear || month < 1 || month >= 13) && !(curYear == year && month < curMonth)
    }

    override fun getActivityResultLaunchers(): List<AuthProvider> = listOf(confirmAuthResultLauncher)

    fun onAddCardClick(
        etNameCard: ValidatableComponent<String>,
        etNumber: ValidatableComponent<String>,
        etDate: ValidatableComponent<String>,
        etCvv: ValidatableComponent<String>,
    ) {
        // Name and CVV failures post no event, while number and date failures post cardError or
        // dateError.
        if (!etNameCard.validate()) {
            return
        }
        if (!validateCardNumber(etNumber)) {
            cardError.postValue(Unit)
            return
        }
        if (!validateDate(etDate.data)) {
            dateError.postValue(Unit)
            return
        }
        if (!etCvv.validate()) {
            return
        }
        val cardName = etNameCard.data
        val cvv = etCvv.data
        val date = etDate.data
        val number = etNumber.data
        // Number and expiry are sent as digits only, the name is trimmed and the CVV is sent as
        // typed.
        val cardNumber = number.filter { it.isDigit() }
        val expDate = date.filter { it.isDigit() }
        val endpoint = repositoryOtherBankCard.addCard(cardNumber, cvv, cardName.trim(), expDate)
        // The value delivered by startRequest becomes the auth id for the confirm flow.
        startRequest(endpoint) { startConfirm(it) }
    }


}
