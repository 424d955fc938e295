/*
 * Builds the generic input model for a confirm command from its raw dialog options, keeping only
 * the command name and the first alternate.
 */
package ua.renlalix.confirm.datamapper

import ua.renlalix.confirm.ConfirmType
import ua.renlalix.confirm.base.BaseDialogOpt
import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.core.jsonconverter.JsonConverter
import ua.renlalix.core.utils.orZero

fun JsonConverter.mapDialogToBaseInputModel(
    cmd: ConfirmType, element: Any?
): BaseInputModel {
    val jsonConverter = this
    val dialogOptJson = element
    val confirmCommandType = cmd
    // !! throws if the converter returns null; alternate is read only at index 0, giving the
    // fallback dialog and its timer.
    val dialogOpt: BaseDialogOpt = jsonConverter.convertToPojoModel(dialogOptJson, BaseDialogOpt::class.java)!!

    return BaseInputModel(
        cmd = confirmCommandType.name,
        alternateCmd = dialogOpt.alternate?.get(0)?.dialog,
        alternateCmdTimer = dialogOpt.alternate?.get(0)?.time.orZero()
    )
}
