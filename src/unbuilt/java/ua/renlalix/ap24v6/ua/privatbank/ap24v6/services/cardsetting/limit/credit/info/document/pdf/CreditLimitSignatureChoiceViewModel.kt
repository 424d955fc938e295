/*
 * Runs the signature choice for a credit-limit change. A click starts Smart ID or SMS on the
 * repository. If the result needs confirmation, the matching second step runs, then a final
 * confirm by ref. Smart ID reaches the screen as JSON on startKepData, and the screen reports back
 * through kepStatus. Success opens the result screen. A timeout opens it with the repository's
 * last result, and any other error shows a message and closes the screen.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info.document.pdf

import io.reactivex.Single
import java.util.concurrent.TimeoutException
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitChangeResult
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.CreditLimitNavigation
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.CreditLimitRemoteRepository
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.CreditLimitRepository
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.navigation.router
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.utils.SingleLiveEvent

class CreditLimitSignatureChoiceViewModel(val repository: CreditLimitRepository = CreditLimitRemoteRepository()) : BaseViewModel() {
    /**
     * Replaced on each Smart ID subscription. The screen must call it to finish or fail the
     * pending step.
     */
    var kepStatus: KepStatusListener? = null
    val startKepData = SingleLiveEvent<String>()
    /**
     * Set on every click and never reset here.
     */
    var confirmWasStart = false
    fun onButtonClick(checkedRadioButtonId: Int, ref: String) {
        confirmWasStart = true
        val limit = if (checkedRadioButtonId == R.id.clSmartID) repository.startSmartId(ref) else repository.startSms(ref)
        val s = limit.flatMap<CreditLimitChangeResult> {
            if (it.confirmRequired) {
                val second = if (checkedRadioButtonId != R.id.clSmartID) repository.confirmSms(it.requestId) else runSmartId(it.clientId,
                    it.operationId)
                // The second step's value is discarded, so only confirm(ref) supplies the result.
                second.flatMap { repository.confirm(ref) }
            } else Single.just(it)
        }
        startRequest(s,
            { it.run { it.ref = ref }; router().navigateTo(CreditLimitNavigation().screen(it)) },
            errorManager.handleErrors {
                addHandler<TimeoutException> {
                    router().navigateTo(CreditLimitNavigation().screen(repository.lastResult())) }
                default {
                    errorData.emit(NetworkError.ResourceButtonText(R.string.service_error))
                    closeScreenData.emit(Unit)
                } })
    }

    fun runSmartId(clientId: String, operationId: String): Single<String> {
        return Single.create {
            val jo = JSONObject().apply {
                put("clientId", clientId)
                put("operationId", operationId)
            }
            kepStatus = object : KepStatusListener {
                override fun kepStatus(status: String) {
                    // Any other status fails the chain, with the status text as the error message.
                    if (status == "kep_success") {
                        it.onSuccess(status)
                    } else {
                        it.onError(Throwable(status))
                    }
                }
            }
            startKepData.emit(jo.toString())
        }
    }
}
