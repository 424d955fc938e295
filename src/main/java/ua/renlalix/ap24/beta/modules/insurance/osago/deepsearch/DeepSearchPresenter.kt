package ua.renlalix.ap24.beta.modules.insurance.osago.deepsearch

import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl
import ua.renlalix.ap24.beta.modules.insurance.osago.deepsearch.model.InsuranceDeepSearchModel
import ua.renlalix.ap24.beta.modules.insurance.osago.market.InsuranceCalcOperation

/**
 * Asks the insurers' offers for the chosen car type and registration city.
 */
class DeepSearchPresenter(private val view: DeepSearchView, private val model: InsuranceDeepSearchModel) {

    private var cityPresenter: AutoCompleteComponentPresenterImpl? = null

    fun attachCityPresenter(presenter: AutoCompleteComponentPresenterImpl?) {
        cityPresenter = presenter
    }

    fun onNextClick() {
        if (cityPresenter?.validate() == false) return
        val carType = model.carType ?: return
        if (model.city.isEmpty()) return
        InsuranceCalcOperation.load((view as? androidx.fragment.app.Fragment)?.activity, carType.id, model.city, model.oldMan, model.taxi) {
            view.showMarketResults(it)
        }
    }
}
