/*
 * Checks an email address and asks the receipt repository to send the receipt for a module
 * reference to it, but only if the check passes. Check results go to errorEmailLiveData as a
 * string resource id or EMPTY_ERROR. A successful send fires sendToEmailLiveData once.
 */
package ua.renlalix.ap24v6.services.receipt

import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.repositories.ReceiptRepository
import ua.renlalix.ap24v6.repositories.RepositoryProvider
import ua.renlalix.core.utils.SingleLiveEvent
import ua.renlalix.p24core.activity.BaseP24ViewModel

class ReceiptViewModel(private val receiptRepository: ReceiptRepository = RepositoryProvider.ExchangeRepository.provideReceiptRepository()) : BaseP24ViewModel() {

    val errorEmailLiveData = MutableLiveData<Int>()
    val sendToEmailLiveData = SingleLiveEvent<Unit>()
    val progressLiveData = MutableLiveData<Boolean>()

    /**
     * An empty email returns false but posts EMPTY_ERROR, so no message is shown and nothing is
     * sent. A malformed email posts R.string.email_error.
     */
    fun isEmailValid(email: String): Boolean {
        var result = true
        if (TextUtils.isEmpty(email)) {
            errorEmailLiveData.setValue(EMPTY_ERROR)
            result = false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            errorEmailLiveData.setValue(R.string.email_error)
            result = false
        } else errorEmailLiveData.setValue(EMPTY_ERROR)
        return result
    }

    fun sendReceiptToServer(email: String, moduleReference: String) {
        if (!isEmailValid(email)) return
        // startRequest receives the repository call, errorManager, progressLiveData and a success
        // callback that emits Unit on sendToEmailLiveData.
        startRequest(receiptRepository.sendReceiptToEmail(moduleReference, email), { sendToEmailLiveData.setValue(Unit) }, errorManager, progressLiveData)
    }

    companion object {
        // Posted to errorEmailLiveData when there is no error to show
        const val EMPTY_ERROR = 0
    }
}
