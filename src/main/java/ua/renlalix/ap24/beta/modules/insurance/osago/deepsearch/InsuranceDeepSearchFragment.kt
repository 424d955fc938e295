/*
 * Collects a car type, a city and two mutually exclusive switches for a car number found by an
 * earlier search, and stores every choice in one InsuranceDeepSearchModel that DeepSearchPresenter
 * reads when Next is pressed. searchByCarNumber sends an "osago" request. Its response is put into
 * a Bundle by openDeepSearch, and onReceiveParams unpacks that Bundle before onViewCreated builds
 * the widgets. Toggling oldMan rebuilds the car type spinner from either the full type list or the
 * filtered subset, then restores the chosen type. One Snackbar, built in onViewCreated, shows
 * tips, and showMarketResults passes the filled model to the market screen.
 */
package ua.renlalix.ap24.beta.modules.insurance.osago.deepsearch

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import com.google.android.material.snackbar.Snackbar

import dynamic.components.elements.autoComplete.AutoCompleteComponentModelImpl
import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl
import dynamic.components.elements.autoComplete.AutocompleteComponentData

import kotlinx.android.synthetic.main.insurance_deep_search_layout.*

import lib.ui.theme.ResourceCompat

import ua.renlalix.ap24.beta.AttrIds
import ua.renlalix.ap24.beta.LayoutRes
import ua.renlalix.ap24.beta.StringRes
import ua.renlalix.ap24.beta.apcore.Navigator
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest
import ua.renlalix.ap24.beta.modules.insurance.osago.deepsearch.model.InsuranceDeepSearchModel
import ua.renlalix.ap24.beta.modules.insurance.osago.market.InsuranceMarketResponce
import ua.renlalix.ap24.beta.modules.insurance.osago.market.MarketNavigator
import ua.renlalix.ap24.beta.modules.insurance.osago.product.model.InsuranceCalcPage
import ua.renlalix.ap24.beta.modules.insurance.osago.search.InsuranceSearchFragment.SpinnerArrayAdapter
import ua.renlalix.ap24.beta.modules.insurance.osago.search.model.InsuranceCarResponce
import ua.renlalix.ap24.beta.ui.BaseFragment
import ua.renlalix.ap24.beta.utils.ui.SnackbarUtils

/**
 * Implements DeepSearchView so that DeepSearchPresenter can call back with market results.
 */
class InsuranceDeepSearchFragment : BaseFragment(), DeepSearchView {


    /**
     * Shared by the switch and spinner listeners, the city presenter and DeepSearchPresenter. It
     * is lazy so that it exists when onReceiveParams writes carNumber, before any view is built.
     */
    private val deepSearchModel : InsuranceDeepSearchModel by lazy { InsuranceDeepSearchModel() }

    private lateinit var presenter : DeepSearchPresenter
    /**
     * Kept across view recreation: a second setupCityField call reuses it and only binds it to the
     * new acCity view.
     */
    private var cityPresenter : AutoCompleteComponentPresenterImpl? = null

    private var cityList : ArrayList<AutocompleteComponentData> = arrayListOf()

    private lateinit var carTypes : List<InsuranceCarResponce.CarType>
    /**
     * Filled once in onReceiveParams, in the order of carTypes, with only the types whose id is in
     * oldManCategoryIds.
     */
    private val oldManCarTypes : MutableList<InsuranceCarResponce.CarType> = mutableListOf()
    // Categories listed while the old-man option is on
    private val oldManCategoryIds = listOf("A1", "A2", "B1", "B2", "B3.1")
    // Categories that show a tip while the old-man option is on
    private val oldManTipCategoryIds = listOf("B3.2", "B4", "\u04211", "\u04212", "D1", "D2", "E", "F")

    private var carNumber : String = ""

    /**
     * Replaced on every setupCarTypeSpinner call, and selectCarType reads it to find where the
     * kept type sits in the new list.
     */
    private var carTypeAdapter : SpinnerArrayAdapter<InsuranceCarResponce.CarType>? = null

    /**
     * Assigned only by makeSnackbar, so showSnackbar and onDestroy rely on onViewCreated having
     * run with an activity attached.
     */
    private lateinit var snBar: Snackbar

    override fun getToolbarTitleRes(): Int = StringRes.osago_insurance_search_title

    override fun getToolbarSubTitleRes(): Int = StringRes.osago_insurance_search_subtitle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(LayoutRes.insurance_deep_search_layout, container, false)
    }

    override fun onDestroy() {
        snBar.dismiss()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onReceiveParams(arguments: Bundle) {
        super.onReceiveParams(arguments)

        @Suppress("UNCHECKED_CAST")
        cityList = arguments.get("city_list") as ArrayList<AutocompleteComponentData>
        @Suppress("UNCHECKED_CAST")
        carTypes = arguments.get("car_type_list") as List<InsuranceCarResponce.CarType>
        // For example, types with ids A1, B3.2 and F leave oldManCarTypes holding only the A1
        // type.
        carTypes.forEach { if (oldManCategoryIds.contains(it.id)) oldManCarTypes.add(it) }

        // The !! throws if the Bundle has no car_number, so openDeepSearch must always supply one.
        carNumber = arguments.getString("car_number")!!
        deepSearchModel.carNumber = carNumber
    }

    /**
     * The order matters: the presenter must exist before setupCityField attaches the city
     * presenter to it, and the Snackbar must exist before any listener calls showSnackbar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createPresenter()
        setupCarTypeSpinner(carTypes)
        setupCityField(cityList)
        setupSwitches()
        makeSnackbar(null)

        bNext.setOnClickListener { presenter.onNextClick() }
    }

    private fun createPresenter(){
        presenter = DeepSearchPresenter(this, deepSearchModel)
    }

    private fun setupSwitches() {
        // Switching one option on sets the other to unchecked, which fires that switch's listener
        // too, so a single tap can rebuild the spinner twice.
        swOldMan.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) swTaxi.isChecked = false
            tvOldMan.setTextColor(ResourceCompat.getColorFromAttr(context, if (!isChecked) AttrIds.pb_secondaryTextColor_attr else AttrIds.pb_primaryTextColor_attr))
            deepSearchModel.oldMan = isChecked
            selectCarType()
            // The tip is checked against the type held in the model, which may still be the type
            // chosen before the list changed.
            showOldManTip(deepSearchModel.carType!!)
        }
        swTaxi.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) swOldMan.isChecked = false
            tvTaxi.setTextColor(ResourceCompat.getColorFromAttr(context, if (!isChecked) AttrIds.pb_secondaryTextColor_attr else AttrIds.pb_primaryTextColor_attr))
            deepSearchModel.taxi = isChecked
            selectCarType()
            showOldManTip(deepSearchModel.carType!!)
        }
    }

    private fun setupCityField(data: ArrayList<AutocompleteComponentData>?) {
        val viewModel = acCity.viewState
        viewModel.label = getString(StringRes.osago_insurance_city_model)
        acCity.errorText = getString(StringRes.osago_insurance_error_text)
        acCity.viewState.noDataMessage = getString(StringRes.osago_insurance_no_data_text)
        acCity.viewState.errorMsg = getString(StringRes.osago_insurance_error_msg)
        acCity.applyViewState()

        // Free text is rejected, so model.city and cityName change only through selectItem below.
        viewModel.setSelectFromListOnly(true)

        val bookingModel = AutoCompleteComponentModelImpl()

        // With null or empty data the component gets no default list.
        if (data != null && data.isNotEmpty()) bookingModel.setDefaultList(data)

        // The anonymous subclass copies the chosen entry's key into model.city and its value into
        // cityName.
        if (cityPresenter == null) cityPresenter = object : AutoCompleteComponentPresenterImpl(acCity, viewModel, bookingModel) {
            override fun selectItem(pair: AutocompleteComponentData) {
                super.selectItem(pair)
                deepSearchModel.city = pair.key
                deepSearchModel.cityName = pair.value
            }
        }
        else cityPresenter!!.setComponentView(acCity)
        presenter.attachCityPresenter(cityPresenter)

        acCity.initComponentPresenter(cityPresenter)
    }

    override fun showMarketResults(data: InsuranceMarketResponce) {
        MarketNavigator.open(activity!!, data, null, deepSearchModel)
    }

    /**
     * The spinner is rebuilt from the list that matches the oldMan flag. getPosition gives -1 when
     * the kept type is not in the new list, and coerceAtLeast turns that into 0. For example, with
     * B4 chosen and oldMan switched on, B4 is missing, so -1 becomes 0 and the first filtered
     * type, A1, is selected.
     */
    private fun selectCarType() {
        val models = if (deepSearchModel.oldMan) oldManCarTypes else carTypes
        setupCarTypeSpinner(models)
        // Restore the chosen car type once the new adapter is attached
        Handler().post { spCarType.setSelection(carTypeAdapter?.getPosition(deepSearchModel.carType)!!.coerceAtLeast(0), true) }
    }

    private fun showOldManTip(type: InsuranceCarResponce.CarType) {
        // A tip appears only while oldMan is on and the type id is one of oldManTipCategoryIds.
        if (deepSearchModel.oldMan && oldManTipCategoryIds.contains(type.id))
            showSnackbar(false, getString(StringRes.osago_insurance_deep_search_tip))
    }

    private fun setupCarTypeSpinner(types: List<InsuranceCarResponce.CarType>) {
        carTypeAdapter = SpinnerArrayAdapter(context!!, android.R.layout.simple_spinner_item, types)
        carTypeAdapter!!.setDropDownViewResource(LayoutRes.insurance_dropdown_multiline_layout)

        spCarType.adapter = carTypeAdapter

        // Every selection, including the one posted by selectCarType, writes the type into the
        // model and checks the tip again.
        spCarType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (parent?.getItemAtPosition(position) as InsuranceCarResponce.CarType).let {
                    deepSearchModel.carType = it
                    showOldManTip(it)
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * When dismiss is true the text is ignored; otherwise str must be non-null because of the !!
     * below.
     */
    private fun showSnackbar(dismiss : Boolean, str : String?) {
        // Does nothing once the fragment has no activity.
        if (activity?.resources == null) return

        if (!dismiss) {
            // If a Snackbar is already showing, a new one is built and then gets the text.
            if (snBar.isShown) makeSnackbar(str)
            snBar.setText(str!!)
            snBar.show()
        } else snBar.dismiss()
    }

    /**
     * When no activity is attached nothing is assigned, so snBar stays uninitialised. The Snackbar
     * is anchored to linearLayout, and if str is null its text falls back to error1.
     */
    private fun makeSnackbar(str : String?) {
        activity?.let {
            snBar = linearLayout.let { Snackbar.make(it, "", Snackbar.LENGTH_LONG) }
            SnackbarUtils.setup(snBar, activity, null, str ?: getString(StringRes.error1), 5, NoOpClickListener)
        }
    }


    /**
     * A click handler that does nothing, passed to SnackbarUtils.setup for the Snackbar action.
     */
    private object NoOpClickListener : View.OnClickListener {

        override fun onClick(v: View?) {}

    }

    companion object {

        fun openDeepSearch(activity: Activity, cityList: ArrayList<AutocompleteComponentData>, carTypes : List<InsuranceCarResponce.CarType>, carNumber : String) {
            val bundle = Bundle()
            bundle.putSerializable("city_list", cityList)
            // The cast requires carTypes to really be an ArrayList; any other List type throws
            // ClassCastException here.
            bundle.putSerializable("car_type_list", carTypes as ArrayList<InsuranceCarResponce.CarType>)
            bundle.putString("car_number", carNumber)
            Navigator.openFragment(activity, InsuranceDeepSearchFragment::class.java, bundle)
        }

        /**
         * The request goes to the "osago" resource with InsuranceCalcPage(phone) as its data, and
         * the response is parsed as InsuranceCarResponce. The next screen opens from
         * onPostOperation.
         */
        fun searchByCarNumber(activity: Activity, carNumber: String, phone : String?) {
            val request = DeepSearchRequest(activity, carNumber, "osago", InsuranceCalcPage(phone), InsuranceCarResponce::class.java)
            val executor = OperationExecutor(request, activity)
            executor.execute(true)
        }

        /**
         * Keeps the activity and car number so that onPostOperation can open the deep search
         * screen with the response.
         */
        private class DeepSearchRequest : PojoRequest<InsuranceCarResponce> {

            private val activity : Activity
            private val carNumber : String

            constructor(activity: Activity, carNumber: String, resourceName: String, data: Any, adapter: Class<*>)
                    : super(resourceName, data, adapter) {
                this.activity = activity
                this.carNumber = carNumber
            }

            override fun onPostOperation(respModel: InsuranceCarResponce) {
                super.onPostOperation(respModel)

                val data = arrayListOf<AutocompleteComponentData>()

                // Each city becomes an entry with key regId and value city. An empty city list
                // gives an empty ArrayList, and setupCityField then sets no default list.
                if (!respModel.cities.isEmpty()) respModel.cities.forEach {
                    data.add(AutocompleteComponentData(it.regId, it.city))
                }

                InsuranceDeepSearchFragment.openDeepSearch(activity, data, respModel.carTypes, carNumber)
            }
        }
    }

}
