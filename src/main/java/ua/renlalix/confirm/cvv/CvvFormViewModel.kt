/*
 * View model for the CVV step. Its init builds both validator pairs once and publishes them
 * through validatorsData for the fragment. The expiry pair needs a valid month and a date after
 * the Date held by CvvExpiryFormat's delegate, or a year of 38 or above. The CVV pair needs
 * exactly three characters. onSubmitButtonClick validates both components again and sends their
 * data through the manager, and cvv field errors also rewrite the toolbar subtitle.
 */
package ua.renlalix.confirm.cvv

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dynamic.components.ValidatableComponent
import java.text.ParseException
import ua.renlalix.ap24.R
import ua.renlalix.confirm.ConfirmManager
import ua.renlalix.confirm.base.ConfirmBaseViewModel
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.error.ErrorFieldInfo
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.leftOnlyDigits
import ua.renlalix.core.utils.orZero

class CvvFormViewModel(
    inputModel: CvvDialogOptBean,
    manager: ConfirmManager,
    savedStateHandle: SavedStateHandle,
) : ConfirmBaseViewModel<InputModel>(inputModel, manager, savedStateHandle) {

    /**
     * Holds the validator pairs set once in init; the fragment observes it.
     */
    val validatorsData = MutableLiveData<TwoValidators>()

    init {
        val cvvExpiryFormat = CvvExpiryFormat()
        validatorsData.value = TwoValidators(
            ValidatorPair(
                primaryCheck = {
                    it.leftOnlyDigits().let { digits ->
                        if (digits.length == 4) {
                            // Expects the masked "MM / YY" form: "05 / 27" has digits "0527" and
                            // splits into month 5 and year 27; text without " / " has no second
                            // element, and the destructuring throws.
                            val (month, year) = it.split(" / ").map { it.toIntOrNull() }

                            if (month != null && month in 1..12) {
                                val isYearGreaterThan = try {
                                    // A parse failure is logged and yields null, which counts as
                                    // not after the reference date.
                                    cvvExpiryFormat.dateFormat.parse(it)
                                } catch (e: ParseException) {
                                    LoggerFactory.getInstance().e(e)
                                    null
                                }?.after(cvvExpiryFormat.delegate.value as java.util.Date) ?: false
                                // A year of 38 or above passes without the date comparison, so "01
                                // / 40" is accepted even if parsing fails.
                                val is2038 = year.orZero() >= 38

                                isYearGreaterThan || is2038
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    }
                },
                secondaryCheck = { it.leftOnlyDigits().length == 4 }),
            ValidatorPair(
                primaryCheck = {
                    it.length == 3
                },
                secondaryCheck = {
                    it.length == 3
                }
            )
        )
    }

    fun onSubmitButtonClick(cvv: ValidatableComponent<String>, expDate: ValidatableComponent<String>) {
        // If validateFields returns false, no request is sent.
        if (!validateFields(cvv, expDate)) {
            return
        }
        // The manager call's result goes to startFormRequest with an empty trailing lambda.
        startFormRequest(
            manager.sendCvvAndExpDate(
                cvv = cvv.data,
                expDate = expDate.data,
            )
        ) { }
    }

    override fun prepareToolbarData(): ConfirmCoreBaseViewModel.ToolbarData {
        // A CVV error message replaces the subtitle; otherwise the tries plural is shown with the
        // dialog's count of tries left.
        val errorData = errorFieldData.value
        // The cast relies on the constructor taking a CvvDialogOptBean while the base class is
        // typed on InputModel.
        val triesLeft = (inputModel as CvvDialogOptBean).triesLeftCount
        return ConfirmCoreBaseViewModel.ToolbarData(
            title = Message.Res(R.string.cs_dialog_name_cvv_v6),
            subtitle = if (errorData != null && errorData.param == "cvv") {
                errorData.message
            } else {
                // With triesLeft 2, the plural form for 2 is chosen and 2 is also passed as its
                // format argument.
                Message.PluralRes(R.plurals.error_tries_count, triesLeft, triesLeft)
            }
        )
    }

    override fun showErrorField(errorFieldInfo: ErrorFieldInfo) {
        // The base handling runs first; then, for cvv only, the current toolbar's subtitle becomes
        // the error message, and nothing changes while no toolbar value exists.
        super.showErrorField(errorFieldInfo)
        if (errorFieldInfo.param == "cvv") {
            toolbarData.value?.let {
                toolbarData.value = it.copy(subtitle = errorFieldInfo.message)
            }
        }
    }

    /**
     * The expiry date pair comes first and the CVV pair second, in the same order the init block
     * builds them.
     */
    class TwoValidators(val expDateValidators: ValidatorPair, val cvvValidators: ValidatorPair)
}
