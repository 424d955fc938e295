package ua.renlalix.confirm.datamapper

import ua.renlalix.confirm.ConfirmType
import ua.renlalix.confirm.base.BaseDialogOpt
import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.core.jsonconverter.JsonConverter
import ua.renlalix.core.utils.orZero

fun mapDialogToBaseInputModel(
    jsonConverter: JsonConverter, dialogOptJson: Any, confirmCommandType: ConfirmType
): BaseInputModel {
    // Throws on a null conversion. Only the first alternate is used; a null list gives timeout 0,
    // an empty one throws.
    val dialogOpt: BaseDialogOpt = jsonConverter.convertToPojoModel(dialogOptJson, BaseDialogOpt::class.java)!!

    return BaseInputModel(
        type = confirmCommandType.name,
        dialog = dialogOpt.alternate?.get(0)?.dialog,
        timeout = dialogOpt.alternate?.get(0)?.time.orZero()
    )
}
