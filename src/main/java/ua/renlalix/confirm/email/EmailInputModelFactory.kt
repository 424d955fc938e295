/*
 * Turns raw email dialog options into an EmailPhoneInputModel. It is the email variant of
 * FormFactoryDelegate, and dialogData is unused. It converts the JSON into EmailDialogOptBean and
 * then copies the address and the first alternate into the model.
 */
package ua.renlalix.confirm.email

import ua.renlalix.ap24.R
import ua.renlalix.confirm.ConfirmDialogData
import ua.renlalix.confirm.factories.FormFactoryDelegate
import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.emailconfirm.bean.EmailPhoneInputModel
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.jsonconverter.JsonConverter
import ua.renlalix.core.utils.orZero

class EmailInputModelFactory(protocol: FormFactoryProtocol) : FormFactoryDelegate(protocol) {

    override fun createInputModel(jsonConverter: JsonConverter, dialogOptJson: Any?, dialogData: ConfirmDialogData): InputModel {
        // !! makes a null conversion result throw here instead of producing a model.
        val emailDialogOptBean: EmailDialogOptBean = jsonConverter.convertToPojoModel(dialogOptJson, EmailDialogOptBean::class.java)!!
        // subtitle and timestamp come from the first alternate; amountInfo pairs an empty id with
        // a localized name, and phone stays null since only email applies.
        return EmailPhoneInputModel(
            cmd = "email",
            subtitle = emailDialogOptBean.alternate?.get(0)?.dialog,
            timestamp = emailDialogOptBean.alternate?.get(0)?.time.orZero(),
            amountInfo = BaseInputModel.IdAndName("", CoreApplication.instance.getString(R.string.cs_dialog_name_email_v6)),
            toolbar = null,
            phone = null,
            email = emailDialogOptBean.email
        )
    }
}
