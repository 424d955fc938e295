/*
 * Turns a raw PIN dialog response into a PinInputModel: the JSON is parsed into PinDialogOptBean,
 * its cards are copied into CardBean values, and the first alternate entry supplies the dialog and
 * time.
 */
package ua.renlalix.confirm.pin

import ua.renlalix.ap24.R
import ua.renlalix.confirm.ConfirmDialogData
import ua.renlalix.confirm.factories.FormFactoryDelegate
import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.pin.bean.PinInputModel
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.jsonconverter.JsonConverter
import ua.renlalix.core.utils.orZero

internal class PinInputModelFactory(protocol: FormFactoryProtocol) : FormFactoryDelegate(protocol) {

    override fun createInputModel(
        jsonConverter: JsonConverter,
        jsonStringResponse: Any?,
        dialogData: ConfirmDialogData?,
    ): InputModel {

        // The !! throws a NullPointerException if the converter returns null, so a response that
        // does not parse stops the model creation.
        val pinParsed = jsonConverter.convertToPojoModel(jsonStringResponse, PinDialogOptBean::class.java)!!
        val cardBeans = arrayListOf<PinInputModel.CardBean>()

        // A null card list yields an empty cardBeans; null entries are skipped and null card
        // fields become empty strings.
        pinParsed.cards?.map {
            if (it == null) return@map
            cardBeans.add(
                PinInputModel.CardBean(
                    it.name.orEmpty(), it.number.orEmpty(), it.currency.orEmpty(), it.id.orEmpty(),
                    it.img.orEmpty(), it.iban.orEmpty(),
                )
            )
        }

        // The name comes from a string resource through CoreApplication, and a missing pinBlockKey
        // is passed as an empty string.
        return PinInputModel(
            "pin",
            pinParsed.alternate?.get(0)?.dialog,
            pinParsed.alternate?.get(0)?.time.orZero(),
            BaseInputModel.IdAndName(name = CoreApplication.instance.getString(R.string.cs_dialog_name_pin_v6)),
            null,
            0,
            pinParsed.pinBlockKey.orEmpty(),
            "",
            cardBeans,
            pinParsed.ref,
        )
    }
}
