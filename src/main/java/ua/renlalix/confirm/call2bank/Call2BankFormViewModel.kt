/*
 * View model for the call-the-bank form. It exposes the number to dial from its
 * Call2BankDialogOptBean and a toolbar with a fixed title and no subtitle.
 */
package ua.renlalix.confirm.call2bank

import androidx.lifecycle.SavedStateHandle
import ua.renlalix.ap24.R
import ua.renlalix.confirm.ConfirmManager
import ua.renlalix.confirm.base.ConfirmBaseViewModel
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.core.network.errors.Message

class Call2BankFormViewModel(
    inputModel: Call2BankDialogOptBean,
    manager: ConfirmManager,
    savedStateHandle: SavedStateHandle,
) : ConfirmBaseViewModel<Call2BankDialogOptBean>(inputModel, manager, savedStateHandle) {

    val phoneNumberToCall: String
        get() = inputModel.phoneNumber.orEmpty()

    override fun prepareToolbarData(): ConfirmCoreBaseViewModel.ToolbarData = ConfirmCoreBaseViewModel.ToolbarData(
        title = Message.Res(R.string.call_2_bank_title),
        subtitle = null
    )
}
