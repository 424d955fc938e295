/*
 * View model for the email-wait step. It carries two caller-chosen string resource ids and exposes
 * them to the fragment through getters. It uses the registration string as its fallback title.
 */
package ua.renlalix.confirmcore.emailconfirm

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle

import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.emailconfirm.bean.EmailPhoneInputModel

class EmailWaitViewModel(
    private val textArguments: TextArguments,
    emailPhoneInputModel: EmailPhoneInputModel,
    manager: BaseManager<*, *>,
    savedStateHandle: SavedStateHandle
) : ConfirmCoreBaseViewModel<EmailPhoneInputModel, BaseManager<*, *>>(emailPhoneInputModel, manager, savedStateHandle) {
    override val fallbackTitleRes = R.string.registration

    /**
     * Pairs the two resource ids: the fragment formats the first with the email and shows the
     * second as it is.
     */
    class TextArguments(
        @StringRes val firstEmailText: Int,
        @StringRes val secondEmailText: Int
    )

    @StringRes
    fun getFirstEmailText(): Int = textArguments.firstEmailText

    @StringRes
    fun getSecondEmailText(): Int = textArguments.secondEmailText

}
