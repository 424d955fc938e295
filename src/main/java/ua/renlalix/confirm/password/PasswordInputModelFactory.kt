/*
 * Builds the password confirmation input model by reusing PhoneInputModel with type password. It
 * takes the first alternate's dialog and time from generic dialog options and adds a fixed id and
 * a localized name.
 */
package ua.renlalix.confirm.password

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

internal class PasswordInputModelFactory(delegate: FormFactoryProtocol) : FormFactoryDelegate(delegate) {
    override fun createInputModel(
        jsonConverter: JsonConverter,
        dialogOptJson: Any?,
        dialogData: ConfirmDialogData?
    ): InputModel {
        val ivrDialogOptBean = (jsonConverter.convertToPojoModel(dialogOptJson, BaseDialogOpt::class.java) as BaseDialogOpt)
        // Same first-alternate handling as the three-digit form: a null list gives a null dialog
        // and time 0, while an empty list throws on get(0).
        val alternate = ivrDialogOptBean.alternate?.get(0)?.dialog
        val time = ivrDialogOptBean.alternate?.get(0)?.time.orZero()
        // Unlike the three-digit form, this one also fixes the id to confirm_password next to the
        // resource-based name.
        val idAndName = BaseInputModel.IdAndName(
            id = "confirm_password",
            name = CoreApplication.getInstance().getString(R.string.cs_dialog_name_password_v6)
        )
        return PhoneInputModel("password", alternate, time, idAndName)
    }
}
