/*
 * Form factory for the channels step. It parses the dialog element as BaseDialogOpt, then copies
 * the first alternate's dialog and time into a new BaseInputModel with the fixed command channels.
 */
package ua.renlalix.confirm.channels

import ua.renlalix.confirm.ConfirmDialogData
import ua.renlalix.confirm.base.BaseDialogOpt
import ua.renlalix.confirm.factories.FormFactoryDelegate
import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.core.jsonconverter.JsonConverter
import ua.renlalix.core.utils.orZero

class ChannelsFactory(
    formFactoryProtocol: FormFactoryProtocol
) : FormFactoryDelegate(formFactoryProtocol) {

    override fun createInputModel(jsonConverter: JsonConverter, element: Any?, dialogData: ConfirmDialogData?): InputModel {
        // The !! throws NullPointerException if the converter returns null for this element.
        jsonConverter.convertToPojoModel(
            element,
            BaseDialogOpt::class.java
        )!!.apply {
            val dialog = alternate?.get(0)?.dialog

            val timer = alternate?.get(0)?.time.orZero()

            // The parsed BaseDialogOpt itself is not returned; only its first alternate's dialog
            // and timer carry over into this model.
            return BaseInputModel(
                cmd = "channels",
                alternateCmd = dialog,
                alternateCmdTimer = timer
            )
        }
    }
}
