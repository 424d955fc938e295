/*
 * Form factory for the Google captcha step. It builds its input model by passing the raw dialog
 * element to mapDialogToBaseInputModel with the googlecaptcha command type. The dialogData
 * argument is not used, and everything else comes from FormFactoryDelegate.
 */
package ua.renlalix.confirm.captcha

import ua.renlalix.confirm.ConfirmType
import ua.renlalix.confirm.ConfirmDialogData
import ua.renlalix.confirm.datamapper.mapDialogToBaseInputModel
import ua.renlalix.confirm.factories.FormFactoryDelegate
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.core.jsonconverter.JsonConverter

class GoogleCaptchaFactory(formFactoryProtocol: FormFactoryProtocol) :
    FormFactoryDelegate(formFactoryProtocol) {

    override fun createInputModel(jsonConverter: JsonConverter, element: Any?, dialogData: ConfirmDialogData?): InputModel {
        return jsonConverter
            .mapDialogToBaseInputModel(
                cmd = ConfirmType.googlecaptcha,
                element = element,
            )
    }

}
