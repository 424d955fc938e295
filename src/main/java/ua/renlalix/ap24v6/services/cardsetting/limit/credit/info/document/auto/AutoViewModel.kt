/*
 * Holds the form state for a car entered as a credit-limit document and publishes the lists and
 * results the fragment observes. On creation it turns the repository's cached brands and the
 * loaded years into suggestion lists, then builds a starting CarState from the car in the input
 * model and posts it. Field change handlers write into one private CarState only when the value
 * differs; changing the brand also empties the model list, requests that brand's models and resets
 * the chosen model. saveCar validates the fields and photos and, on success, copies the state into
 * the input model's car and emits it once.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto

import androidx.lifecycle.MutableLiveData

import dynamic.components.ValidatableComponent
import dynamic.components.elements.autoComplete.AutocompleteComponentData

import io.reactivex.Single

import java.util.ArrayList

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.AutoInputModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitMarker
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitRepository
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitYearsLoader
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.CreditLimitDocumentView
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.Brand
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.Car
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.PhotoFile
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.dependencyError
import ua.renlalix.core.utils.SingleLiveData

class AutoViewModel(private var inputModel: AutoInputModel) : BaseViewModel() {
    // Resolved lazily from the first DI module that provides the repository.
    private val repository: CreditLimitRepository by run {
        val typeHolder = TypeHolder(CreditLimitMarker::class, null)
        // The module search runs when the view model is constructed and throws dependencyError if
        // no module contains the marker; only the getDependency call waits for first use.
        val neededModule = DI.modules.firstOrNull { it.contains(typeHolder) }
            ?: throw dependencyError(CreditLimitMarker::class.java)
        lazy { neededModule.getDependency(typeHolder) as CreditLimitRepository }
    }
     val carBrandsData = MutableLiveData<List<AutocompleteComponentData>>()
     val carModelsData = MutableLiveData<List<AutocompleteComponentData>>()
     val yearCarData = MutableLiveData<List<AutocompleteComponentData>>()
     val carStateData = MutableLiveData<CarState>()
     val carData = SingleLiveData<Car>()
     val carPhotoValidateData = SingleLiveData<Boolean>()
    /**
     * Written by the change handlers below; it is a separate object from the CarState posted to
     * carStateData.
     */
    private var state = CarState()

    init {
        startRequest(
            Single.just<List<Brand>>(repository.cachedItems ?: ArrayList()).doOnSuccess {
                carBrandsData.postValue(it.map {
                    AutocompleteComponentData(it.id, it.name)
                })
                // The years are computed synchronously by blocking on the loader inside the
                // success callback.
                yearCarData.postValue(Single.fromCallable(CreditLimitYearsLoader()).blockingGet())
            }
        ) {
            carStateData.value = createDefaultData()
        }
    }


    fun onYearChange(year: AutocompleteComponentData?) {
        // Years compare by value, while brand and model compare by key; a null selection leaves
        // the state unchanged.
        if (year != null && state.year?.value != year.value) {
            logger.d("aut-Model_change_year")
            state.year = year
        }
    }

    fun onNumberChange(number: String) {
        if (state.number != number) {
            logger.d("aut-Model_change_number")
            state.number = number
        }
    }

    fun onVinChange(vin: String) {
        if (state.vin != vin) {
            logger.d("aut-Model_change_vin")
            state.vin = vin
        }
    }

    fun onPassportSerialChange(serialPassport: String) {
        if (state.serialPassport != serialPassport) {
            logger.d("aut-Model_change_serial")
            state.serialPassport = serialPassport
        }
    }

    fun onPassportNumberChange(numberPassport: String) {
        if (state.numberPassport != numberPassport) {
            logger.d("aut-Model_change_passport_number")
            state.numberPassport = numberPassport
        }
    }

    fun changeBrand(brand: AutocompleteComponentData?) {
        if (brand != null && state.brand?.key != brand.key) {
            // The model list is emptied at once so the previous brand's models are not offered
            // while the new request runs.
            carModelsData.value = ArrayList()
            startRequest(
                repository.getModels(brand.key, inputModel.ref)
                    .map {
                        it.map { model ->
                            AutocompleteComponentData(model.id, model.name)
                        }
                    }
            ) {
                carModelsData.value = it
            }
            logger.d("aut-Model_change_brand")
            state.brand = brand
            // The chosen model is cleared because it belonged to the previous brand.
            state.model = null
        }
    }

    fun changeModel(model: AutocompleteComponentData?) {
        if (model != null && state.model?.key != model.key) {
            logger.d("aut-Model_change_model")
            state.model = model
        }
    }

    fun setInputModel(inputModel: AutoInputModel) {
        this.inputModel = inputModel
    }

    fun saveCar(
        view: CreditLimitDocumentView,
        listPhotoCar: java.util.ArrayList<PhotoFile>,
        vararg validateModels: ValidatableComponent<String>
    ) {
        // any stops at the first failing component, so the components after it are not validated
        // and the photo check does not run.
        if (validateModels.any { !it.validate() }) {
            return
        }
        // The photo check result is published for the view, then updateEmptyState is called a
        // second time to decide whether to save.
        carPhotoValidateData.value = view.updateEmptyState()

        if (view.updateEmptyState()) {
            // Destructuring is positional, so these seven names follow the order of CarState's
            // constructor properties, not their names.
            val (brand, model, vin, numberAuto, seriaPassport, numberPassport, yearCar) = state
            inputModel.car.apply {
                this.brand = brand?.key
                this.model = model?.key
                vinNumber = vin
                regNumber = numberAuto
                techCertificateSeries = seriaPassport
                techCertificateNumber = numberPassport
                // The year is saved as its shown value, while brand and model store both key and
                // name.
                year = yearCar?.value
                nameBrand = brand?.value
                nameModel = model?.value
                photos = listPhotoCar
            }
            carData.value = inputModel.car
        }
    }

    private fun createDefaultData(): CarState {
        val carData = inputModel.car
        // A cached brand matches by case-insensitive name or by id; for example, a saved nameBrand
        // "bmw" matches a cached brand named "BMW".
        val brandData = repository.cachedItems?.firstOrNull {
            it.name.equals(carData.nameBrand, ignoreCase = true) || it.id == carData.brand
        }
        // Models are searched only inside the matched brand, so with no matching brand the model
        // stays null.
        val modelData = brandData?.models?.firstOrNull {
            it.name.equals(carData.nameModel, ignoreCase = true) || it.id == carData.model
        }
        return CarState(
            brand = brandData?.let { AutocompleteComponentData(it.id, it.name) },
            model = modelData?.let { AutocompleteComponentData(it.id, it.name) },
            vin = carData.vinNumber ?: "",
            number = carData.regNumber ?: "",
            serialPassport = carData.techCertificateSeries ?: "",
            numberPassport = carData.techCertificateNumber ?: "",
            year = if (!carData.year.isNullOrEmpty()) {
                // Only the year string is stored, so it serves as both key and value.
                AutocompleteComponentData(
                    carData.year,
                    carData.year
                )
            } else {
                null
            },
            photos = carData.photos ?: ArrayList()
        )
    }

    fun getInputModel() = inputModel

}
