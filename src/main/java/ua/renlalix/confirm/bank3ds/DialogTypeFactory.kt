/*
 * Produces the input model, fragment, view model and their classes for one confirm dialog type,
 * all switched on the same type number. The input model comes from the dialog's options JSON.
 * createViewModel casts it back to the bean class that getInputModelClass reports, so a factory's
 * model, view and view model must all come from the same type.
 */
package ua.renlalix.confirm.bank3ds

import androidx.lifecycle.SavedStateHandle
import ua.renlalix.confirm.ConfirmManager
import ua.renlalix.confirm.ConfirmDialogData
import ua.renlalix.confirm.call2bank.Call2BankDialogOptBean
import ua.renlalix.confirm.call2bank.Call2BankFormFragment
import ua.renlalix.confirm.call2bank.Call2BankFormViewModel
import ua.renlalix.confirm.cvv.CvvDialogOptBean
import ua.renlalix.confirm.cvv.CvvFormFragment
import ua.renlalix.confirm.cvv.CvvFormViewModel
import ua.renlalix.confirm.factories.InputModelFactory
import ua.renlalix.confirm.sanctions.SanctionsDialogOptBean
import ua.renlalix.confirm.sanctions.SanctionsFormFragment
import ua.renlalix.confirm.sanctions.SanctionsFormViewModel
import ua.renlalix.confirm.voice.VoiceDialogOptBean
import ua.renlalix.confirm.voice.VoiceFormFragment
import ua.renlalix.confirm.voice.VoiceFormViewModel
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.core.jsonconverter.JsonConverter

// type: 0 - bank3ds, 1 - call2bank, 2 - cvv, 3 - sanctions, any other - voice
class DialogTypeFactory(val manager: ConfirmManager, val type: Int) : InputModelFactory {
    /**
     * For types 0 to 2, a null conversion result throws NullPointerException through !!. Type 3
     * and every other value fall back to beans built from null or empty values.
     */
    override fun createInputModel(jsonConverter: JsonConverter, dialogOptJson: Any?, dialogData: ConfirmDialogData): InputModel {
        return when (type) {
            0 -> jsonConverter.convertToPojoModel(
                dialogOptJson,
                Bank3dsDialogOptBean::class.java
            )!!
            1 -> jsonConverter.convertToPojoModel(
                dialogOptJson,
                Call2BankDialogOptBean::class.java
            )!!
            2 -> {
                val dialogOptBean = jsonConverter.convertToPojoModel(
                    dialogOptJson,
                    CvvDialogOptBean::class.java
                )!!
                // The tries count from the dialog data replaces the bean's own when present, so
                // triesLeft 2 gives a bean with triesLeftCount 2. With triesLeft null, the parsed
                // value stays.
                dialogData.triesLeft?.let { dialogOptBean.triesLeftCount = it }
                dialogOptBean
            }
            3 -> {
                jsonConverter.convertToPojoModel(
                    dialogOptJson,
                    SanctionsDialogOptBean::class.java) ?: SanctionsDialogOptBean(null)
            }
            else -> {
                jsonConverter.convertToPojoModel(dialogOptJson, VoiceDialogOptBean::class.java) ?: VoiceDialogOptBean("", null, null)
            }
        }
    }

    /**
     * A new fragment on each call; type 5 or -1 gets the voice fragment, like any number outside 0
     * to 3.
     */
    override fun createView(): ConfirmCoreBaseFragment<*, *> {
        return when (type) {
            0 -> Bank3dsFormFragment()
            1 -> Call2BankFormFragment()
            2 -> CvvFormFragment()
            3 -> SanctionsFormFragment()
            else -> VoiceFormFragment()
        }
    }

    /**
     * Casts with as, so an input model of another bean class throws ClassCastException; for type 2
     * it must be a CvvDialogOptBean.
     */
    override fun createViewModel(inputModel: InputModel, savedStateHandle: SavedStateHandle): ConfirmCoreBaseViewModel<*, *> {
        return when (type) {
            0 -> Bank3dsFormViewModel(inputModel as Bank3dsDialogOptBean, manager, savedStateHandle)
            1 -> Call2BankFormViewModel(inputModel as Call2BankDialogOptBean, manager, savedStateHandle)
            2 -> CvvFormViewModel(inputModel as CvvDialogOptBean, manager, savedStateHandle)
            3 -> SanctionsFormViewModel(inputModel as SanctionsDialogOptBean, manager, savedStateHandle)
            else -> VoiceFormViewModel(inputModel as VoiceDialogOptBean, manager, savedStateHandle)
        }
    }

    /**
     * Reports the class that createInputModel yields for this type.
     */
    override fun getInputModelClass(): Class<out InputModel> {
        return when (type) {
            0 -> Bank3dsDialogOptBean::class.java
            1 -> Call2BankDialogOptBean::class.java
            2 -> CvvDialogOptBean::class.java
            3 -> SanctionsDialogOptBean::class.java
            else -> VoiceDialogOptBean::class.java
        }
    }

    /**
     * Must name the same class that createViewModel builds for this type.
     */
    override fun getViewModelClass(): Class<out ConfirmCoreBaseViewModel<*, *>> {
        return when (type) {
            0 -> Bank3dsFormViewModel::class.java
            1 -> Call2BankFormViewModel::class.java
            2 -> CvvFormViewModel::class.java
            3 -> SanctionsFormViewModel::class.java
            else -> VoiceFormViewModel::class.java
        }
    }
}
