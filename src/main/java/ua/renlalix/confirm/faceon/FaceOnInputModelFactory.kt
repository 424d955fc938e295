/*
 * Builds a FaceOnInputModel from raw face-confirmation dialog options. It converts the JSON into
 * FaceOnDialogOptBean and then copies consent, session and credential fields, deriving title and
 * number from the first alternate. dialogData is unused.
 */
package ua.renlalix.confirm.faceon

import ua.renlalix.confirm.ConfirmDialogData
import ua.renlalix.confirm.factories.FormFactoryDelegate
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.face_on.models.FaceOnAlternate
import ua.renlalix.confirmcore.face_on.models.FaceOnInputModel
import ua.renlalix.confirmcore.face_on.models.FaceOnTempCreds
import ua.renlalix.core.jsonconverter.JsonConverter
import ua.renlalix.core.utils.orTrue
import ua.renlalix.core.utils.orZero

class FaceOnInputModelFactory(protocol: FormFactoryProtocol) : FormFactoryDelegate(protocol) {

    override fun createInputModel(jsonConverter: JsonConverter, dialogOptJson: Any?, dialogData: ConfirmDialogData): InputModel {
        // No !! here: a null result flows through safe calls, falling back via orTrue, orZero,
        // orEmpty and a FaceOnTempCreds of four empty strings.
        val dialogOpt = jsonConverter.convertToPojoModel<FaceOnDialogOptBean>(dialogOptJson, FaceOnDialogOptBean::class.java)
        // Every alternate is mapped, keeping only its dialog, while title and number use just the
        // first entry.
        return FaceOnInputModel(
            consentBio = dialogOpt?.consentBio.orTrue(),
            alternate = dialogOpt?.alternate?.map { FaceOnAlternate(it.dialog) },
            clientConsentUrl = dialogOpt?.clientConsentUrl,
            cmd = "faceon",
            title = dialogOpt?.alternate?.get(0)?.dialog,
            number = dialogOpt?.alternate?.get(0)?.time.orZero(),
            name = null,
            secondName = null,
            awsSessionId = dialogOpt?.awsSessionId.orEmpty(),
            tempCreds = dialogOpt?.tempCreds ?: FaceOnTempCreds("", "", "", "")
        )
    }
}
