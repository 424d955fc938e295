package ua.renlalix.ap24.beta.modules.insurance.osago.total

import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl
import dynamic.components.elements.edittext.EditTextWithStringValueComponentPresenter
import ua.renlalix.ap24.beta.modules.insurance.osago.user.model.InsuranceUserModel

/**
 * Checks the car's mark, model, number and VIN and moves on with them in the user model (mark and
 * model are stored there as they are chosen; the year by the screen).
 */
class InsuranceTotalPresenter(private val view: InsuranceTotalView, private val userModel: InsuranceUserModel) {

    private var carMarkPresenter: AutoCompleteComponentPresenterImpl? = null
    private var carModelPresenter: AutoCompleteComponentPresenterImpl? = null
    private var carNumberPresenter: EditTextWithStringValueComponentPresenter? = null
    private var vinPresenter: EditTextWithStringValueComponentPresenter? = null

    fun bindCarMark(presenter: AutoCompleteComponentPresenterImpl) {
        carMarkPresenter = presenter
    }

    fun bindCarModel(presenter: AutoCompleteComponentPresenterImpl) {
        carModelPresenter = presenter
    }

    fun bindCarNumber(presenter: EditTextWithStringValueComponentPresenter) {
        carNumberPresenter = presenter
    }

    fun bindVin(presenter: EditTextWithStringValueComponentPresenter) {
        vinPresenter = presenter
    }

    fun onNextClicked() {
        val valid = listOf(carMarkPresenter?.validate(), carModelPresenter?.validate(),
            carNumberPresenter?.validate(), vinPresenter?.validate()).all { it != false }
        if (!valid || userModel.carAge.isEmpty()) return
        carNumberPresenter?.value?.let { userModel.carNumber = it }
        vinPresenter?.value?.let { userModel.vin = it }
        view.showResult(userModel)
    }
}
