/*
 * View model for the voice form: it builds navigation arguments from the input options and
 * supplies the toolbar title.
 */
package ua.renlalix.confirm.voice

import androidx.lifecycle.SavedStateHandle
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.confirm.ConfirmManager
import ua.renlalix.confirm.base.ConfirmBaseViewModel
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.network.errors.Message

internal class VoiceFormViewModel(
    inputModel: VoiceDialogOptBean, manager: ConfirmManager, savedStateHandle: SavedStateHandle
) : ConfirmBaseViewModel<VoiceDialogOptBean>(inputModel, manager, savedStateHandle) {

    fun navigateToChannel() {
        // The JSON holds reasonRequest only when the options have one; otherwise the service
        // receives "{}".
        val obj = JSONObject()

        inputModel.reasonRequest?.let {
            obj.put("reasonRequest", it)
        }

        // Navigation is by the service name "channels_dialog_verification", with the JSON passed
        // as a string.
        getNavRouter2().navigateByServiceName(
            "channels_dialog_verification", obj.toString(), null
        )
    }

    override fun prepareToolbarData(): ConfirmCoreBaseViewModel.ToolbarData {
        return ConfirmCoreBaseViewModel.ToolbarData(Message.Res(R.string.confirmation), null)
    }
}
