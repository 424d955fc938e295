package ua.renlalix.ap24.beta.modules.insurance.osago.search

import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl
import dynamic.components.elements.edittext.EditTextWithStringValueComponentPresenter
import ua.renlalix.ap24.beta.modules.insurance.osago.market.InsuranceCalcOperation
import ua.renlalix.ap24.beta.modules.insurance.osago.search.model.InsuranceSearchModel

/**
 * Checks the car form (mark, model, city, year, number, VIN, type) and, when it is complete, asks
 * the insurers' offers for it.
 */
class InsuranceSearchPresenter(private val view: InsuranceSearchView, private val searchModel: InsuranceSearchModel) {

    private var carMarkPresenter: AutoCompleteComponentPresenterImpl? = null
    private var carModelPresenter: AutoCompleteComponentPresenterImpl? = null
    private var cityPresenter: AutoCompleteComponentPresenterImpl? = null
    private var vinPresenter: EditTextWithStringValueComponentPresenter? = null
    private var carNumberPresenter: EditTextWithStringValueComponentPresenter? = null

    fun setCarMarkPresenter(presenter: AutoCompleteComponentPresenterImpl?) {
        carMarkPresenter = presenter
    }

    fun setCarModelPresenter(presenter: AutoCompleteComponentPresenterImpl?) {
        carModelPresenter = presenter
    }

    fun setCityPresenter(presenter: AutoCompleteComponentPresenterImpl?) {
        cityPresenter = presenter
    }

    fun setVinPresenter(presenter: EditTextWithStringValueComponentPresenter?) {
        vinPresenter = presenter
    }

    fun setCarNumberPresenter(presenter: EditTextWithStringValueComponentPresenter?) {
        carNumberPresenter = presenter
    }

    fun next() {
        // every field is checked, so all errors show at once
        var valid = listOf(carMarkPresenter?.validate(), carModelPresenter?.validate(), cityPresenter?.validate(),
            carNumberPresenter?.validate(), vinPresenter?.validate()).all { it != false }
        val noAge = searchModel.carAge.isEmpty()
        view.showCardAgeError(noAge)
        if (noAge) valid = false
        val carType = searchModel.carType
        if (!valid || carType == null || searchModel.city.isEmpty()) return
        carNumberPresenter?.value?.let { searchModel.carRegNumber = it }
        vinPresenter?.value?.let { searchModel.vin = it }
        InsuranceCalcOperation.load((view as? androidx.fragment.app.Fragment)?.activity, carType.id, searchModel.city, searchModel.oldMan, searchModel.taxi) {
            view.openMarket(it, searchModel)
        }
    }
}
