/*
 * Builds an IvrInputModel from the raw IVR dialog options, taking the fallback dialog and its time
 * from the first alternate and passing the phone number through unchanged.
 */
package ua.renlalix.confirm.ivr

import ua.renlalix.confirm.ConfirmDialogData
import ua.renlalix.confirm.factories.FormFactoryDelegate
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.ivr.bean.IvrInputModel
import ua.renlalix.core.jsonconverter.JsonConverter
import ua.renlalix.core.utils.orZero

internal class IvrInputModelFactory(protocol: FormFactoryProtocol): FormFactoryDelegate(protocol) {
    override fun createInputModel(jsonConverter: JsonConverter, dialogOptJson: Any?, dialogData: ConfirmDialogData?): InputModel {
        val ivrDialogOptBean = jsonConverter.convertToPojoModel(dialogOptJson, IvrDialogOptBean::class.java) as IvrDialogOptBean
        // Only the first alternate is used. A null list yields a null dialog and time 0, while an
        // empty list makes get(0) throw.
        val alternate = ivrDialogOptBean.alternate?.get(0)?.dialog
        val time = ivrDialogOptBean.alternate?.get(0)?.time.orZero()
        val phone: String = ivrDialogOptBean.phone
        return IvrInputModel("ivr", alternate, time, null, null, phone)
    }
}
