/*
 * Collects the car and owner details for an OSAGO search and hands them to
 * InsuranceSearchPresenter. The companion open() runs BrandsCitiesOperation, and its result opens
 * this fragment with a bundle of car marks, cities, car types and the Auto to pre-fill.
 * onReceiveParams unpacks that bundle, and onViewCreated builds each field from it. Every user
 * choice is written into one lazily created InsuranceSearchModel that the presenter also holds.
 * Choosing a mark runs CarModelsOperation, which calls setupCarModel again with the loaded list.
 * The setup methods can run again for a new view: they keep the existing presenters and restore
 * values from searchModel, and flags limit the Auto defaults to the first setup.
 */
package ua.renlalix.ap24.beta.modules.insurance.osago.search

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.google.android.material.snackbar.Snackbar
import dynamic.components.elements.autoComplete.AutoCompleteComponentModelImpl
import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewState
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import dynamic.components.elements.edittext.EditTextComponentViewState
import dynamic.components.elements.edittext.EditTextWithStringValueComponentPresenter
import kotlinx.android.synthetic.main.insurance_search_layout.*
import lib.base.extensions.ResourceCompat
import ua.renlalix.ap24.beta.AttrIds
import ua.renlalix.ap24.beta.LayoutRes
import ua.renlalix.ap24.beta.StringRes
import ua.renlalix.ap24.beta.ViewIds
import ua.renlalix.ap24.beta.apcore.Navigator
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest
import ua.renlalix.ap24.beta.modules.insurance.osago.car.model.InsuranceCarResponce.Auto
import ua.renlalix.ap24.beta.modules.insurance.osago.market.InsuranceMarketResponce
import ua.renlalix.ap24.beta.modules.insurance.osago.market.MarketNavigator
import ua.renlalix.ap24.beta.modules.insurance.osago.presearch.InsurancePreSearchLauncher
import ua.renlalix.ap24.beta.modules.insurance.osago.product.model.InsuranceCalcPage
import ua.renlalix.ap24.beta.modules.insurance.osago.search.model.InsuranceCarModelRequest
import ua.renlalix.ap24.beta.modules.insurance.osago.search.model.InsuranceCarModelResponce
import ua.renlalix.ap24.beta.modules.insurance.osago.search.model.InsuranceCarResponce
import ua.renlalix.ap24.beta.modules.insurance.osago.search.model.InsuranceCarResponce.CarType
import ua.renlalix.ap24.beta.modules.insurance.osago.search.model.InsuranceSearchModel
import ua.renlalix.ap24.beta.ui.BaseFragment
import ua.renlalix.ap24.beta.utils.DebugLog
import ua.renlalix.ap24.beta.utils.ui.SnackbarUtils
import ua.renlalix.core.utils.DimensionUtils
import java.util.ArrayList
import java.util.Calendar

/**
 * OSAGO: searching for the user's car.
 *
 * <p>
 * Next step: [market][InsuranceMarketResponce]
 */
class InsuranceSearchFragment : BaseFragment(), InsuranceSearchView {

    /**
     * These presenters are created once and kept; when setup runs again it only rebinds
     * componentView to the new view, so entered values stay in the presenter.
     */
    private var carNumberPresenter: EditTextWithStringValueComponentPresenter? = null
    private var vinPresenter: EditTextWithStringValueComponentPresenter? = null
    private var carTypeAdapter: SpinnerArrayAdapter<CarType>? = null
    private var carAgeAdapter: SpinnerArrayAdapter<String>? = null

    private var carMarkPresenter: AutoCompleteComponentPresenterImpl? = null
    private var carModelPresenter: AutoCompleteComponentPresenterImpl? = null
    private var cityPresenter: AutoCompleteComponentPresenterImpl? = null
    /**
     * Kept across setupCarModel calls, so the model list loaded for the chosen mark is still there
     * when setup runs again with null data.
     */
    private var carModelModel: AutoCompleteComponentModelImpl? = null

    private var snackbar: Snackbar? = null

    private lateinit var carTypes: List<CarType>

    private lateinit var auto: Auto

    /**
     * Each flag makes its Auto-derived default apply only on the first setup; later setups restore
     * from searchModel instead.
     */
    private var markDefaultAdded = false
    private var modelDefaultAdded = false
    private var carTypeDefaultSet = false
    private var carAgeHandled = false
    private var cityDefaultSet = false

    /**
     * The entries of carTypes whose id is in categoryIds, filled in onReceiveParams; the car-type
     * spinner shows only these while the oldMan switch is on.
     */
    private val oldManCarTypes = ArrayList<CarType>()

    private val categoryIds = listOf("A1", "A2", "B1", "B2", "B3.1")
    /**
     * While oldMan is on, choosing a car type whose id is in this list shows the deep-search
     * snackbar tip.
     */
    private val deepSearchCategoryIds = listOf("B3.2", "B4", "\u04211", "\u04212", "D1", "D2", "E", "F")

    private var carMarkList = ArrayList<AutocompleteComponentData>()
    private var carModelList = ArrayList<AutocompleteComponentData>()
    private var cityList = ArrayList<AutocompleteComponentData>()

    /**
     * Used to swallow one onItemSelected callback, since a Spinner reports its initial position
     * after an adapter is set.
     */
    private var ignoreCarAgeSelection = true

    override fun getToolbarTitleRes(): Int {
        return StringRes.osago_insurance_search_title
    }

    override fun getToolbarSubTitleRes(): Int {
        return StringRes.osago_insurance_search_subtitle
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(LayoutRes.insurance_search_layout, container, false)
    }

    override fun onDestroy() {
        // Dismissed here so a snackbar shown by this screen is not left on screen after the
        // fragment is destroyed.
        snackbar?.dismiss()
        super.onDestroy()
    }

    override fun onReceiveParams(bundle: Bundle?) {
        super.onReceiveParams(bundle)
        // The keys match the ones startWithBundle writes, and each value is cast to the type it
        // was stored as.
        carMarkList = bundle?.get("car_mark_list") as ArrayList<AutocompleteComponentData>
        cityList = bundle["city_list"] as ArrayList<AutocompleteComponentData>
        carTypes = bundle["car_type_list"] as List<CarType>
        auto = bundle["auto"] as Auto
        carTypes = bundle["car_type_list"] as List<CarType>
        // Keeps only the types whose id is in categoryIds, e.g. types A1, B1 and D1 give
        // oldManCarTypes A1 and B1.
        carTypes.forEach { carType ->
            if (carType.id in categoryIds) {
                oldManCarTypes.add(carType)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupOldManAndTaxiSwitches()
        setupCarMark(carMarkList)
        // With null data the model field starts with only the Auto model name, and it is enabled
        // only if a mark is already in searchModel.
        setupCarModel(null)
        setupCity(cityList)
        setupCarAge()
        setupCarType(carTypes)
        // Made once with empty text and anchored to linearLayout; showSnackbar later sets the real
        // text and shows it.
        snackbar = Snackbar.make(linearLayout, "", Snackbar.LENGTH_LONG)
        SnackbarUtils.setup(snackbar, activity, null, "", 5) {}
        setupCarNumber()
        setupVin()
        bNext.setOnClickListener { presenter.next() }
        // disabledView is visible while the model field is disabled (see setCarModelEnabled), so a
        // tap on it shows a hint message instead of reaching the field.
        disabledView.setOnClickListener { Navigator.showMessage(context, getString(StringRes.osago_insurance_search)) }
    }

    private fun setupCarMark(data: ArrayList<AutocompleteComponentData>) {
        acCar.setErrorText(getString(StringRes.osago_insurance_error_text))
        acCar.viewState.setNoDataMessage(getString(StringRes.osago_insurance_no_data_text))
        val viewState = acCar.viewState as AutoCompleteComponentViewState
        viewState.setSelectFromListOnly(true)
        val model = AutoCompleteComponentModelImpl()
        // A new model is built on every call, and the default list is set only when data has
        // items.
        if (data != null && data.isNotEmpty()) {
            model.setDefaultList(data)
        }

        if (carMarkPresenter == null) {
            // Picking a mark stores its value in searchModel, enables the model field and starts
            // loading that mark's models.
            carMarkPresenter = object : AutoCompleteComponentPresenterImpl(acCar, viewState, model) {

                override fun selectItem(item: AutocompleteComponentData) {
                    super.selectItem(item)
                    setCarModelEnabled(true)
                    val carModel = searchModel
                    carModel.carMark = item.value
                    loadCarModelsFor(carModel.carMark)
                }
            }
        } else {
            carMarkPresenter?.componentView = acCar
        }

        // On the first setup the Auto mark name is selected as a custom item keyed
        // DEFAULT_CAR_MARK_VAL and appended to data (carMarkList), so later setups can find it by
        // value.
        if (!markDefaultAdded) {
            val dataVal = AutocompleteComponentData(DEFAULT_CAR_MARK_VAL, auto.markName)
            carMarkPresenter?.selectItem(dataVal)
            markDefaultAdded = true
            data.add(dataVal)
        }

        if (searchModel.carMark.isNotEmpty()) {
            // findLast picks the last entry with that value, so if the list has a server entry "X"
            // and the appended custom "X", the custom one is chosen; selecting it also reloads the
            // models.
            val dataVal = data.findLast { it.value == searchModel.carMark }
            if (dataVal != null) {
                carMarkPresenter?.selectItem(dataVal)
            }
        }

        // The presenter is registered with InsuranceSearchPresenter, then bound to the view.
        presenter.setCarMarkPresenter(carMarkPresenter)
        acCar.initComponentPresenter(carMarkPresenter)
    }

    private fun setupCarModel(data: ArrayList<AutocompleteComponentData>?) {
        acModel.setErrorText(getString(StringRes.osago_insurance_error_text))
        acModel.viewState.setNoDataMessage(getString(StringRes.osago_insurance_no_data_text))
        val viewState: AutoCompleteComponentViewState = acModel.viewState as AutoCompleteComponentViewState
        viewState.setSelectFromListOnly(true)
        if (carModelModel == null) {
            carModelModel = AutoCompleteComponentModelImpl()
        }

        if (data != null && data.isNotEmpty()) {
            carModelModel?.setDefaultList(data)
        }
        // Manual input is turned on for the model field, while the mark and city fields are not
        // given this setting.
        carModelModel?.setManualInput(true)

        if (carModelPresenter == null) {
            carModelPresenter  = object : AutoCompleteComponentPresenterImpl(acModel, viewState, carModelModel) {
                override fun selectItem(item: AutocompleteComponentData) {
                    super.selectItem(item)
                    // An empty value is ignored, so selecting a blank item does not clear the
                    // model already stored.
                    if (item.value.isNotEmpty()) {
                        val carModel = searchModel
                        carModel.carModel = item.value
                    }
                }
            }
        } else {
            carModelPresenter?.componentView = acModel
        }

        // On the first call data is null (from onViewCreated), so data?.add does nothing and only
        // the Auto model name is selected.
        if(!modelDefaultAdded){
            val dataVal = AutocompleteComponentData(DEFAULT_CAR_MODEL_VAL, auto.modelName)
            carModelPresenter?.selectItem(dataVal)
            modelDefaultAdded = true
            data?.add(dataVal)
        }

        if (searchModel.carModel.isNotEmpty()) {
            // A model missing from the list is still selected as a custom value
            val dataVal = data?.findLast { it.value == searchModel.carModel }

            // When setup reruns with null data, dataVal is null and the stored model is reselected
            // under the DEFAULT_CAR_MODEL_VAL key.
            if(carModelPresenter != null) {
                if (dataVal != null) {
                    carModelPresenter!!.selectItem(dataVal)
                } else {
                    carModelPresenter!!.selectItem(AutocompleteComponentData(DEFAULT_CAR_MODEL_VAL, searchModel.carModel))
                }
            }
        }
        // The model field is enabled only after a mark has been chosen.
        setCarModelEnabled(searchModel.carMark.isNotEmpty())

        presenter.setCarModelPresenter(carModelPresenter)
        acModel.initComponentPresenter(carModelPresenter)
    }

    private fun setupCity(data: ArrayList<AutocompleteComponentData>?) {
        acCity.setErrorText(getString(StringRes.osago_insurance_error_text))
        acCity.viewState.setNoDataMessage(getString(StringRes.osago_insurance_no_data_text))
        val viewState = acCity.viewState as AutoCompleteComponentViewState
        viewState.setSelectFromListOnly(true)
        val model = AutoCompleteComponentModelImpl()
        if (data != null && data.isNotEmpty()) {
            model.setDefaultList(data)
        }
        if (cityPresenter == null) {
            cityPresenter = object : AutoCompleteComponentPresenterImpl(acCity, viewState, model) {
                // On failed validation the ScrollView is scrolled to the bottom of the city field
                // after a 100 ms delay, so the error is in view.
                override fun validate(): Boolean {
                    val isValid = super.validate()
                    if (!isValid) {
                        acCity.view.postDelayed({ sv.scrollTo(0, acCity.view.bottom) }, 100)
                    }
                    return isValid
                }

                override fun selectItem(item: AutocompleteComponentData) {
                    super.selectItem(item)
                    val carModel = searchModel
                    // The key is the city's regId (set that way in BrandsCitiesOperation) and is
                    // stored as city; the display name goes to cityName.
                    carModel.city = item.key
                    carModel.cityName = item.value
                }
            }
        } else {
            cityPresenter?.componentView = acCity
        }
        // Runs once: preselects the city whose key equals the Auto's registration regId, and
        // leaves the field empty when no entry matches.
        if (!cityDefaultSet) {
            try {
                if (auto.regCity != null) {
                    val dataVal = data!!.findLast { it.key == auto.regCity?.regId }
                    if (dataVal != null) {
                        cityPresenter?.selectItem(dataVal)
                    }
                }
            } catch (e: NoSuchElementException) {
                DebugLog.log(e)
            }

            cityDefaultSet = true
        }
        presenter.setCityPresenter(cityPresenter)
        acCity.initComponentPresenter(cityPresenter)
    }

    private fun setupCarAge() {
        // The adapter holds year strings from the current year down to 1940 (see buildCarYears).
        carAgeAdapter = SpinnerArrayAdapter(context!!, android.R.layout.simple_spinner_item, buildCarYears())
        carAgeAdapter!!.setDropDownViewResource(LayoutRes.insurance_dropdown_multiline_layout)

        spCarAge.setAdapter(carAgeAdapter)
        // Without a production year the spinner's initial selection is not applied
        ignoreCarAgeSelection = auto.prodYear == null
        // Apart from the swallowed first callback, each selection stores the year in
        // searchModel.carAge, copies it into etCardAge and clears that field's error state, which
        // showCardAgeError may have set.
        spCarAge.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (ignoreCarAgeSelection) {
                    ignoreCarAgeSelection = false
                    return
                }
                val carAge = parent?.getItemAtPosition(position) as String
                searchModel.carAge = carAge
                etCardAge.setValue(carAge)
                etCardAge.onNormalState()
            }

            override fun onNothingSelected(view: AdapterView<*>?) {

            }
        }
        try {
            // On a repeated setup the stored year is reselected; getPosition returns -1 for an
            // empty or unknown carAge, and then nothing is selected.
            if (carAgeHandled) {
                val storedPosition = carAgeAdapter!!.getPosition(searchModel.carAge)
                if (storedPosition >= 0) spCarAge.post { spCarAge.setSelection(storedPosition, true) }
                return
            }
            // Without a production year the flag stays true, so the spinner's automatic first
            // position (the current year) is never saved as carAge and the user must choose.
            if (auto.prodYear == null) {
                return
            }
            // Clearing the flag lets the posted selection be stored; because the list runs
            // downward, a production year twelve years back sits at index 12.
            ignoreCarAgeSelection = false
            carAgeHandled = true
            val spinnerPosition = carAgeAdapter!!.getPosition(auto.prodYear.toString())
            view?.findViewById<Spinner>(ViewIds.spCarAge)?.let {
                if (spinnerPosition >= 0) {
                    // Posted so the selection is applied after the spinner has handled its new
                    // adapter.
                    Handler().post(SpinnerSelectRunnable(it, spinnerPosition))
                }
            }
        } catch (e: NullPointerException) {
            DebugLog.log(e)
        }
    }

    /**
     * Years run downward from the current calendar year to 1940 inclusive, so index 0 is always
     * the current year.
     */
    private fun buildCarYears(): List<String> {
        val list = ArrayList<String>()
        var i: Int = Calendar.getInstance().get(Calendar.YEAR)
        while (i >= 1940) {
            list.add(i.toString())
            i--
        }
        return list
    }

    /**
     * Called at first setup and again whenever a switch changes the allowed list; a new adapter
     * replaces the old one each time.
     */
    private fun setupCarType(carTypes: List<CarType>) {
        carTypeAdapter = SpinnerArrayAdapter(context!!, android.R.layout.simple_spinner_item, carTypes)
        carTypeAdapter!!.setDropDownViewResource(LayoutRes.insurance_dropdown_multiline_layout)

        spCarType.setAdapter(carTypeAdapter)
        spCarType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            // Each selection is stored in searchModel and checked for the deep-search tip.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val carType = parent?.getItemAtPosition(position) as CarType

                searchModel.carType = carType
                checkDeepSearchTip(carType)

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Only on the first call, the Auto car type is rebuilt as a CarType and found with the
        // adapter's getPosition, which compares entries with equals.
        if (!carTypeDefaultSet) {
            auto.carType?.apply {
                val spinnerPosition = carTypeAdapter!!.getPosition(CarType(id, name))
                Handler().post { spCarType.setSelection(spinnerPosition, true) }
            }
            carTypeDefaultSet = true
        }
    }

    private fun setupVin() {
        if (vinPresenter == null) {
            vinPresenter = object : EditTextWithStringValueComponentPresenter(etVIN, etVIN.viewState as EditTextComponentViewState) {
                override fun validate(): Boolean {
                    // Accepts 5 to 17 characters from digits, Latin letters and a fixed set of
                    // other letters, and the lookahead requires at least one digit.
                    val pattern = "^(?=.*\\d+)[0-9,a-z,A-Z,\u0443,\u0423,\u043a,\u041a,\u0435,\u0415,\u043d,\u041d,\u0445,\u0425,\u0432,\u0412,\u0430,\u0410,\u0440,\u0420,\u043e,\u041e,\u0441,\u0421,\u043c,\u041c,\u0442,\u0422,\u0456,\u0406,\u0437,\u0417]{5,17}\$"
                    return InsurancePreSearchLauncher
                            .validateField(context!!, etVIN.value, etVIN, pattern, StringRes.incorrect_field_value)
                }
            }
            // A newly created presenter starts with the Auto VIN; a reused one is filled from
            // searchModel.vin.
            vinPresenter?.setValue(auto.vin)
        } else {
            vinPresenter?.componentView = etVIN
            vinPresenter?.setValue(searchModel.vin)
        }
        presenter.setVinPresenter(vinPresenter)
        etVIN.setComponentPresenter(vinPresenter)
    }

    private fun loadCarModelsFor(carMark: String) {
        val data = CarModelsOperation(this, carMark)
        // The result arrives in CarModelsOperation.onPostOperation, which fills and rebinds the
        // model field.
        OperationExecutor(data, activity).execute(true)
    }

    override fun openMarket(data: InsuranceMarketResponce, carModel: InsuranceSearchModel) {
        // Opens the market screen with the server response and the filled search model.
        MarketNavigator.open(activity!!, data, carModel, null)
    }

    override fun showCardAgeError(show: Boolean) {
        if (show) {
            // Shows or clears the empty-value error on the car-age field.
            etCardAge.showEmptyValueError()
        } else {
            etCardAge.onNormalState()
        }
    }

    /**
     * Loads the models of the given car mark.
     */
    private class CarModelsOperation constructor(private val fragment: InsuranceSearchFragment, private val carMark: String) : PojoRequest<InsuranceCarModelResponce>(
            "osago", InsuranceCarModelRequest(carMark), InsuranceCarModelResponce::class.java) {

        override fun onPostOperation(data: InsuranceCarModelResponce?) {
            // Models are keyed by their list index, e.g. brands ["X", "Y"] give ("0", "X") and
            // ("1", "Y"); an empty or null list leaves the model field as it was.
            val list = ArrayList<AutocompleteComponentData>()
            val brands = data!!.brands
            if (brands != null && brands.isNotEmpty()) {
                for (i in brands.indices) {
                    list.add(AutocompleteComponentData(i.toString(), brands[i]))
                }
                fragment.carModelList = list
                fragment.setupCarModel(fragment.carModelList)
            }
        }
    }

    /**
     * Loads car marks, cities and car types, then opens the search screen.
     */
    private class BrandsCitiesOperation constructor(private val activity: Activity, private val auto: Auto, regNumber: String?) : PojoRequest<InsuranceCarResponce>(
            "osago",
            InsuranceCalcPage(regNumber), InsuranceCarResponce::class.java) {

        /**
         * Marks are keyed by list index and cities by regId, then the fragment is opened with both
         * lists, the car types and the Auto.
         */
        override fun onPostOperation(data: InsuranceCarResponce?) {
            super.onPostOperation(data)
            val carMarkList = ArrayList<AutocompleteComponentData>()
            val cityList = ArrayList<AutocompleteComponentData>()

            val brandsArray = data!!.brands
            if (brandsArray.isNotEmpty()) {
                for (i in brandsArray.indices) {
                    carMarkList.add(AutocompleteComponentData(i.toString(), brandsArray!![i]))
                }
            }

            if (data.cities.isNotEmpty()) {
                for (i in data.cities.indices) {
                    cityList.add(AutocompleteComponentData(data.cities[i].regId, data.cities[i].city))
                }
            }

            startWithBundle(activity, carMarkList, cityList, data.carTypes, auto)
        }
    }

    private fun setupCarNumber() {
        if (carNumberPresenter == null) {
            carNumberPresenter = EditTextWithStringValueComponentPresenter(etCarNumber, etCarNumber.viewState as EditTextComponentViewState)
            // A new presenter starts with the Auto registration number; a reused one takes
            // searchModel.carRegNumber.
            carNumberPresenter?.setValue(auto.regNumber)
        } else {
            carNumberPresenter?.componentView = etCarNumber
            carNumberPresenter?.setValue(searchModel.carRegNumber)
        }
        presenter.setCarNumberPresenter(carNumberPresenter)
        etCarNumber.setComponentPresenter(carNumberPresenter)
    }

    private fun checkDeepSearchTip(carType: CarType) {
        // The tip appears only when oldMan is on and the type is in deepSearchCategoryIds, e.g.
        // oldMan with type D1; this method never hides it.
        if (searchModel.oldMan && carType.id in deepSearchCategoryIds) {
            showSnackbar(false, getString(StringRes.osago_insurance_deep_search_tip))
        }
    }

    private fun setupOldManAndTaxiSwitches() {

        // The switches exclude each other: checking one unchecks the other, whose own listener
        // then also runs.
        swOldMan.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) swTaxi.isChecked = false
            tvOldMan.setTextColor(ResourceCompat.getColorFromAttr(context, if (!isChecked) AttrIds.pb_secondaryTextColor_attr else AttrIds.pb_primaryTextColor_attr))

            searchModel.oldMan = isChecked
            // Rebuilds the car-type spinner with the list allowed by the new oldMan value; the tip
            // check that follows needs a car type already selected.
            setupCarTypes()
            checkDeepSearchTip(searchModel.carType!!)
        }

        swTaxi.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) swOldMan.isChecked = false
            tvTaxi.setTextColor(ResourceCompat.getColorFromAttr(context, if (!isChecked) AttrIds.pb_secondaryTextColor_attr else AttrIds.pb_primaryTextColor_attr))

            searchModel.taxi = isChecked
            setupCarTypes()
            checkDeepSearchTip(searchModel.carType!!)
        }

    }

    private fun setupCarTypes() {
        // oldMan limits the spinner to oldManCarTypes; otherwise it shows every type.
        val types = if (searchModel.oldMan) oldManCarTypes else carTypes
        setupCarType(types)
        // Posted twice so the previous type is reselected only after the new adapter is in place;
        // a type missing from the shorter list gets position -1 from getPosition.
        Handler().post {
            val position = DimensionUtils.toInt(carTypeAdapter?.getPosition(searchModel.carType))
            spCarType?.post { spCarType?.setSelection(position, true) }
        }

    }

    private fun showSnackbar(dismiss: Boolean, message: String?) {
        // Returns early when the fragment has no activity, so nothing is shown while it is
        // detached.
        if (activity?.resources == null) return
        snackbar?.let {
            if (!dismiss) {
                it.setText(message ?: "")
                if (!it.isShown) it.show()
            } else {
                it.dismiss()
            }
        }
    }

    private class SpinnerSelectRunnable(private val spinner: Spinner, private val position: Int) : Runnable {
        override fun run() {
            spinner.setSelection(position, true)
        }
    }

    /**
     * Keeps the standard ArrayAdapter item views but sets the left padding of the closed spinner
     * view to 2 px, keeping the other paddings.
     */
    open class SpinnerArrayAdapter<T>(context: Context, resource: Int, objects: List<T>) : ArrayAdapter<T>(context, resource, objects) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            view.setPadding(2, view.paddingTop, view.paddingRight, view.paddingBottom)
            return view
        }
    }

    /**
     * Disabling the model field also shows disabledView over it; enabling hides that overlay.
     */
    fun setCarModelEnabled(isEnable: Boolean) {
        acModel.disabled = !isEnable
        disabledView.visibility = if (isEnable) View.INVISIBLE else View.VISIBLE
    }

    companion object {

        /**
         * Keys of the entries that carry Auto values rather than items from the server lists.
         */
        private const val DEFAULT_CAR_MARK_VAL = "customCarMarkValue"
        private const val DEFAULT_CAR_MODEL_VAL = "customCarModelValue"

        /**
         * Entry point: loads marks, cities and car types for the registration number, then opens
         * this fragment from the request's result.
         */
        fun open(activity: Activity, auto: Auto, regNumber: String?) {
            val data = BrandsCitiesOperation(activity, auto, regNumber)
            OperationExecutor(data, activity).execute(true)
        }

        private fun startWithBundle(activity: Activity, carMarkList: ArrayList<AutocompleteComponentData>, cityList: ArrayList<AutocompleteComponentData>, carTypes: List<CarType>?, carNumber: Auto) {
            Navigator.open(activity, InsuranceSearchFragment::class.java, Bundle().apply {
                putSerializable("car_mark_list", carMarkList)
                putSerializable("city_list", cityList)
                putSerializable("car_type_list", carTypes as ArrayList<CarType>)
                putSerializable("auto", carNumber)
            })
        }
    }

    /**
     * Both are lazy and share one searchModel, so the presenter and this fragment always read and
     * write the same model.
     */
    private val presenter by lazy { InsuranceSearchPresenter(this, searchModel) }

    private val searchModel by lazy { InsuranceSearchModel() }

}
