/*
 * Builds a PhoneInputModel of type call3digits from generic dialog options. It takes the fallback
 * dialog and time from the first alternate and a localized display name from application
 * resources.
 */
package ua.renlalix.confirm.ivr3digits

import ua.renlalix.ap24.R
import ua.renlalix.confirm.ConfirmDialogData
import ua.renlalix.confirm.base.BaseDialogOpt
import ua.renlalix.confirm.factories.FormFactoryDelegate
import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.ivr3digits.bean.PhoneInputModel
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.jsonconverter.JsonConverter
import ua.renlalix.core.utils.orZero

internal class Call3DigitsInputModelFactory(delegate: FormFactoryProtocol) :
    FormFactoryDelegate(delegate) {
    override fun createInputModel(
        jsonConverter: JsonConverter,
        dialogOptJson: Any?,
        dialogData: ConfirmDialogData?
    ): InputModel {
        // Parsed as plain BaseDialogOpt, since only its alternate list is read here.
        val ivrDialogOptBean = (jsonConverter.convertToPojoModel(dialogOptJson, BaseDialogOpt::class.java) as BaseDialogOpt)
        val alternate = ivrDialogOptBean.alternate?.get(0)?.dialog
        // A null alternate list gives a null dialog and time 0, but an empty list throws on
        // get(0).
        val time = ivrDialogOptBean.alternate?.get(0)?.time.orZero()
        // Only the name is passed, so the id keeps the IdAndName default.
        val idAndName = BaseInputModel.IdAndName(
            name = CoreApplication.getInstance().getString(R.string.cs_dialog_name_call3digits_v6)
        )
        return PhoneInputModel("call3digits", alternate, time, idAndName)
    }
}
