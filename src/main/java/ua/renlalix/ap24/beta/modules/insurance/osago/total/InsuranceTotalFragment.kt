/*
 * Shows an insurance summary form where the user picks a car mark, model and year and edits the
 * car number and VIN, writing each choice into the InsuranceUserModel passed in. The companion's
 * open fetches the brand list first, then launch puts the brands and the user model into a Bundle
 * and opens the fragment. onReceiveParams reads them back, and it must run before onViewCreated
 * because userModel is lateinit and the InsuranceTotalPresenter is built from it. Choosing a mark
 * enables the model field and starts loadCarModels, whose response rebuilds the model field
 * through setupCarModel. Every component presenter is bound to InsuranceTotalPresenter, which the
 * Next button drives and which calls showResult back.
 */
package ua.renlalix.ap24.beta.modules.insurance.osago.total

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import dynamic.components.elements.autoComplete.AutoCompleteComponentModelImpl
import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewState
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import dynamic.components.elements.edittext.EditTextComponentViewState
import dynamic.components.elements.edittext.EditTextWithStringValueComponentPresenter
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView
import java.util.Calendar
import ua.renlalix.ap24.beta.LayoutRes
import ua.renlalix.ap24.beta.StringRes
import ua.renlalix.ap24.beta.ViewIds
import ua.renlalix.ap24.beta.apcore.Navigator
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest
import ua.renlalix.ap24.beta.modules.insurance.osago.result.InsuranceResultNavigator
import ua.renlalix.ap24.beta.modules.insurance.osago.presearch.InsurancePreSearchLauncher
import ua.renlalix.ap24.beta.modules.insurance.osago.product.model.InsuranceCalcPage
import ua.renlalix.ap24.beta.modules.insurance.osago.search.InsuranceSearchFragment
import ua.renlalix.ap24.beta.modules.insurance.osago.search.model.InsuranceCarModelRequest
import ua.renlalix.ap24.beta.modules.insurance.osago.search.model.InsuranceCarModelResponce
import ua.renlalix.ap24.beta.modules.insurance.osago.search.model.InsuranceCarResponce
import ua.renlalix.ap24.beta.modules.insurance.osago.user.model.InsuranceUserModel
import ua.renlalix.ap24.beta.ui.BaseFragment
import ua.renlalix.ap24.beta.views.RobotoRegularTextView

class InsuranceTotalFragment : BaseFragment(), InsuranceTotalView {
    /**
     * Holds the year strings from buildYears and feeds the car-age spinner.
     */
    private var carAgeAdapter: InsuranceSearchFragment.SpinnerArrayAdapter<String>? = null

    /**
     * carMarkList comes from the bundle, while carModelList is replaced each time loadCarModels
     * gets a non-empty response.
     */
    private var carMarkList: ArrayList<AutocompleteComponentData> = ArrayList()
    private var carModelList: ArrayList<AutocompleteComponentData> = ArrayList()

    /**
     * Shared with InsuranceTotalPresenter and changed in place by the selection callbacks below,
     * so it carries the user's choices to the next screen.
     */
    private lateinit var userModel: InsuranceUserModel
    private lateinit var presenter: InsuranceTotalPresenter

    /**
     * The component presenters are kept in fields so that a repeated setup call reuses them and
     * only re-binds them to the current view, instead of creating new ones.
     */
    private var carNumberPresenter: EditTextWithStringValueComponentPresenter? = null
    /**
     * Kept across calls so that each loaded model list is set as the default list of the same
     * model object.
     */
    private var carModelModel: AutoCompleteComponentModelImpl? = null
    private var carModelPresenter: AutoCompleteComponentPresenterImpl? = null
    private var carMarkPresenter: AutoCompleteComponentPresenterImpl? = null

    private var vinPresenter: EditTextWithStringValueComponentPresenter? = null

    override fun getToolbarTitleRes(): Int {
        return StringRes.osago_insurance_total_title
    }

    override fun getToolbarSubTitleRes(): Int {
        return StringRes.osago_insurance_total_subtitle
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(LayoutRes.insurance_total_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The keys match the ones launch writes, and the casts rely on launch having stored these
     * exact types.
     */
    override fun onReceiveParams(bundle: Bundle?) {
        super.onReceiveParams(bundle)
        carMarkList = bundle?.get("car_mark_list") as ArrayList<AutocompleteComponentData>
        userModel = bundle?.get("user_model") as InsuranceUserModel
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created before the setup calls because each of them binds its component presenter to
        // this presenter.
        presenter = InsuranceTotalPresenter(this, userModel)

        setupCarMark(carMarkList)
        // Called with no list, so the model field starts empty, and it stays disabled unless
        // userModel already holds a mark name.
        setupCarModel(null)

        requireView().findViewById<RobotoRegularTextView>(ViewIds.tvCarType)!!.text = "${userModel.deepSearchModel?.carType?.name} ${userModel.deepSearchModel?.carType?.id}"
        requireView().findViewById<RobotoRegularTextView>(ViewIds.tvCity)!!.text = userModel.deepSearchModel?.cityName
        setupCarNumber(userModel.deepSearchModel?.carNumber)
        setupVin(userModel.vin)

        setupExtra()
        setupCarAge()

        // This view covers the model field while it is disabled (see setCarModelEnabled), so a tap
        // there shows a message instead of opening the field.
        requireView().findViewById<View>(ViewIds.disabledView)!!.setOnClickListener {
            Navigator.showMessage(context, getString(StringRes.osago_insurance_search))
        }

        requireView().findViewById<AppCompatButton>(ViewIds.bNext)!!.setOnClickListener {
            presenter.onNextClicked()
        }
    }

    /**
     * Lists years from the current one down to 1940 inclusive, newest first; the first item is the
     * current year, the last is "1940", and the count is the current year minus 1939.
     */
    private fun buildYears(): List<String> {
        val result = mutableListOf<String>()

        for (i in Calendar.getInstance().get(Calendar.YEAR) downTo 1940) {
            result.add(i.toString())
        }

        return result
    }

    /**
     * The !! calls require deepSearchModel and both flags to be non-null. When both flags are
     * true, the old-man text wins because it is checked first.
     */
    private fun setupExtra() {
        if (userModel.deepSearchModel?.oldMan!! || userModel.deepSearchModel?.taxi!!) {
            requireView().findViewById<RobotoRegularTextView>(ViewIds.tvExtra)!!.setText(getString(
                    if (userModel.deepSearchModel?.oldMan!!) StringRes.osago_insurance_search_old_man
                    else StringRes.osago_insurance_search_taxi))
            requireView().findViewById<ConstraintLayout>(ViewIds.clExtra)!!.visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(ViewIds.clExtra)!!.visibility = View.GONE
        }
    }

    /**
     * The spinner holds the same strings as buildYears, so the listener can cast the selected item
     * to String and store it in userModel.carAge.
     */
    private fun setupCarAge() {
        carAgeAdapter = InsuranceSearchFragment.SpinnerArrayAdapter(context!!, android.R.layout.simple_spinner_item, buildYears())
        carAgeAdapter!!.setDropDownViewResource(LayoutRes.insurance_dropdown_multiline_layout)
        requireView().findViewById<AppCompatSpinner>(ViewIds.spCarAge)!!.adapter = carAgeAdapter
        requireView().findViewById<Spinner>(ViewIds.spCarAge)!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                userModel.carAge = adapterView?.getItemAtPosition(i) as String
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }

        }
    }

    /**
     * Rebuilds the mark field each time with a new model holding the given list. Only list entries
     * can be chosen, and a previously stored mark name is chosen again if it appears in the list.
     */
    private fun setupCarMark(userList: ArrayList<AutocompleteComponentData>) {
        requireView().findViewById<AutoCompleteComponentViewImpl>(ViewIds.acCar)!!.viewState.setLabel(getString(StringRes.osago_insurance_mark))
        requireView().findViewById<AutoCompleteComponentViewImpl>(ViewIds.acCar).errorText = getString(StringRes.osago_insurance_error_text)
        requireView().findViewById<AutoCompleteComponentViewImpl>(ViewIds.acCar)!!.viewState.setNoDataMessage(getString(StringRes.osago_insurance_no_data_text))
        requireView().findViewById<AutoCompleteComponentViewImpl>(ViewIds.acCar)!!.viewState.errorMsg = getString(StringRes.osago_insurance_error_msg)
        requireView().findViewById<AutoCompleteComponentViewImpl>(ViewIds.acCar)!!.applyViewState()
        val autoCompleteComponentViewState = requireView().findViewById<AutoCompleteComponentViewImpl>(ViewIds.acCar)!!.viewState as AutoCompleteComponentViewState
        autoCompleteComponentViewState.setSelectFromListOnly(true)

        val carMarkModel = AutoCompleteComponentModelImpl()
        if (!userList.isEmpty()) carMarkModel.setDefaultList(userList)

        when (carMarkPresenter == null) {
            true -> carMarkPresenter = object : AutoCompleteComponentPresenterImpl(requireView().findViewById(ViewIds.acCar), autoCompleteComponentViewState, carMarkModel) {
                // userModel.carMarkName is set before loadCarModels reads it, so the request is
                // made for the mark just chosen.
                override fun selectItem(pair: AutocompleteComponentData) {
                    super.selectItem(pair)
                    setCarModelEnabled(true)
                    userModel.carMarkId = pair.key
                    userModel.carMarkName = pair.value
                    loadCarModels(userModel.carMarkName)
                }
            }
            false -> carMarkPresenter!!.setComponentView(requireView().findViewById(ViewIds.acCar))
        }

        // findLast picks the last entry when names repeat. This selectItem goes through the
        // override above, so restoring a mark also enables the model field and sends a model
        // request.
        if (userModel.carMarkName.length > 0) {
            userList.findLast { it -> it.value == userModel.carMarkName }?.let { value ->
                carMarkPresenter?.selectItem(value)
            }
        }

        // Binding gives InsuranceTotalPresenter access to the mark component, after which the view
        // is wired to the same presenter.
        presenter.bindCarMark(carMarkPresenter as AutoCompleteComponentPresenterImpl)
        requireView().findViewById<AutoCompleteComponentViewImpl>(ViewIds.acCar)!!
                .initComponentPresenter(carMarkPresenter)
    }

    /**
     * Runs once with null when the view is created and again with each loaded model list. A null
     * or empty list keeps the list already held by carModelModel.
     */
    private fun setupCarModel(userList: ArrayList<AutocompleteComponentData>?) {
        requireView().findViewById<AutoCompleteComponentViewImpl>(ViewIds.acModel)!!.viewState.setLabel(getString(StringRes.osago_insurance_car_model))
        requireView().findViewById<AutoCompleteComponentViewImpl>(ViewIds.acModel).errorText = getString(StringRes.osago_insurance_error_text)
        requireView().findViewById<AutoCompleteComponentViewImpl>(ViewIds.acModel)!!.viewState.setNoDataMessage(getString(StringRes.osago_insurance_no_data_text))
        requireView().findViewById<AutoCompleteComponentViewImpl>(ViewIds.acModel)!!.viewState.errorMsg = getString(StringRes.osago_insurance_error_msg)
        requireView().findViewById<AutoCompleteComponentViewImpl>(ViewIds.acModel)!!.applyViewState()
        val autoCompleteComponentViewState = requireView().findViewById<AutoCompleteComponentViewImpl>(ViewIds.acModel)!!.viewState as AutoCompleteComponentViewState
        autoCompleteComponentViewState.setSelectFromListOnly(true)

        if (carModelModel == null) {
            carModelModel = AutoCompleteComponentModelImpl()
        }

        if (userList != null && !userList.isEmpty()) {
            carModelModel?.setDefaultList(userList)
        }

        when (carModelPresenter == null) {
            true -> carModelPresenter = object : AutoCompleteComponentPresenterImpl(requireView().findViewById(ViewIds.acModel), autoCompleteComponentViewState, carModelModel) {
                // Stores the chosen key and name. With lists built by loadCarModels, the key is a
                // list position and not an id from the response.
                override fun selectItem(pair: AutocompleteComponentData) {
                    super.selectItem(pair)
                    userModel.carModelId = pair.key
                    userModel.carModelName = pair.value
                }
            }
            false -> carModelPresenter!!.setComponentView(requireView().findViewById(ViewIds.acModel))
        }

        // Nothing is chosen again while userList is null, so a stored model name is restored only
        // after a loaded list that contains it arrives.
        if (userModel.carModelName.length > 0) {
            userList?.findLast { it -> it.value == userModel.carModelName }?.let { value ->
                carModelPresenter?.selectItem(value)
            }
        }

        // The field's enabled state follows whether a mark name is stored, which also decides
        // whether the overlay shows.
        setCarModelEnabled(userModel.carMarkName.isNotEmpty())

        presenter.bindCarModel(carModelPresenter as AutoCompleteComponentPresenterImpl)
        requireView().findViewById<AutoCompleteComponentViewImpl>(ViewIds.acModel)!!
                .initComponentPresenter(carModelPresenter)
    }

    /**
     * Fills the number field from deepSearchModel.carNumber, and validation is left to the
     * presenter's default behaviour.
     */
    private fun setupCarNumber(carNumber: String?) {
        when (carNumberPresenter == null) {
            true -> carNumberPresenter = EditTextWithStringValueComponentPresenter(requireView().findViewById(ViewIds.etCarNumber),
                    requireView().findViewById<EditTextWithStringValueComponentView>(ViewIds.etCarNumber)!!.viewState as EditTextComponentViewState<String>)
            false -> carNumberPresenter!!.setComponentView(requireView().findViewById(ViewIds.etCarNumber))
        }

        carNumberPresenter?.value = carNumber
        presenter.bindCarNumber(carNumberPresenter as EditTextWithStringValueComponentPresenter)
        requireView().findViewById<EditTextWithStringValueComponentView>(ViewIds.etCarNumber)!!
                .setComponentPresenter(carNumberPresenter)
    }

    private fun setupVin(userVin: String?) {
        requireView().findViewById<EditTextWithStringValueComponentView>(ViewIds.etVIN)!!.viewState.setLabel(context?.getString(StringRes.osago_insurance_search_vin_label))
        requireView().findViewById<EditTextWithStringValueComponentView>(ViewIds.etVIN)!!.applyViewState()

        when (vinPresenter == null) {
            true -> vinPresenter = object : EditTextWithStringValueComponentPresenter(requireView().findViewById(ViewIds.etVIN),
                    requireView().findViewById<EditTextWithStringValueComponentView>(ViewIds.etVIN)!!.viewState as EditTextComponentViewState<String>) {
                // Hands the check to InsurancePreSearchLauncher.checkVin with the field's value,
                // the field itself, a pattern and the error string. The pattern needs at least one
                // digit (the lookahead) and 5 to 17 characters from its bracketed set.
                override fun validate(): Boolean {
                    return InsurancePreSearchLauncher.checkVin(context!!, requireView().findViewById<EditTextWithStringValueComponentView>(ViewIds.etVIN)!!.value,
                            requireView().findViewById(ViewIds.etVIN), "^(?=.*\\d+)[0-9,a-z,A-Z,\u0443,\u0423,\u043a,\u041a,\u0435,\u0415,\u043d,\u041d,\u0445,\u0425,\u0432,\u0412,\u0430,\u0410,\u0440,\u0420,\u043e,\u041e,\u0441,\u0421,\u043c,\u041c,\u0442,\u0422,\u0456,\u0406,\u0437,\u0417]{5,17}$", StringRes.incorrect_field_value)
                }
            }
            // A reused presenter is re-bound to the new field.
            false -> vinPresenter?.setComponentView(requireView().findViewById(ViewIds.etVIN))
        }

        // The VIN held in userModel is put in the field, on the first setup too.
        vinPresenter?.value = userVin
        presenter.bindVin(vinPresenter as EditTextWithStringValueComponentPresenter)
        requireView().findViewById<EditTextWithStringValueComponentView>(ViewIds.etVIN)!!.setComponentPresenter(vinPresenter)
    }

    /**
     * Asks for the models of the given mark. Each name in the response's brands gets its list
     * position as its key, so ["A", "B"] becomes ("0", "A") and ("1", "B"). A null or empty
     * response leaves the model field as it was.
     */
    private fun loadCarModels(carMarkName: String) {
        val operation = object : PojoRequest<InsuranceCarModelResponce>("osago",
                InsuranceCarModelRequest(carMarkName),
                InsuranceCarModelResponce::class.java) {
            override fun onPostOperation(responce: InsuranceCarModelResponce?) {
                super.onPostOperation(responce)
                val userList = ArrayList<AutocompleteComponentData>()
                if (responce?.brands != null && !responce.brands.isEmpty()) {
                    var index = 0
                    for (brand in responce.brands) {
                        userList.add(AutocompleteComponentData(index++.toString(), brand))
                    }

                    carModelList = userList
                    // Rebuilding through setupCarModel reuses carModelModel and carModelPresenter,
                    // so the field shows the new list and a stored model name can be restored.
                    setupCarModel(carModelList)
                }
            }
        }
        OperationExecutor(operation, activity).execute(true)
    }

    /**
     * Public so the mark presenter's override can call it. The flag is inverted into
     * viewState.disabled, and the overlay is shown exactly while the field is disabled. INVISIBLE
     * keeps the overlay's layout space. applyViewState passes the changed state to the view, as in
     * the setup methods.
     */
    fun setCarModelEnabled(enabled: Boolean) {
        requireView().findViewById<AutoCompleteComponentViewImpl>(ViewIds.acModel)!!.viewState.disabled = !enabled
        requireView().findViewById<View>(ViewIds.disabledView)!!.visibility = if (enabled) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<AutoCompleteComponentViewImpl>(ViewIds.acModel)!!.applyViewState()
    }

    /**
     * Called back by InsuranceTotalPresenter, and opens the result screen with the same user
     * model.
     */
    override fun showResult(model: InsuranceUserModel) {
        InsuranceResultNavigator.open(activity!!, model)
    }

    companion object {

            /**
             * The fragment opens only after the brand request returns, inside onPostOperation. The
             * !! means a null response throws, while a null or empty brands list opens the
             * fragment with no marks. Keys are list positions, the same as in loadCarModels.
             */
            fun open(activity: Activity, userModel: InsuranceUserModel) {
                    val operation = object : PojoRequest<InsuranceCarResponce>("osago", InsuranceCalcPage(), InsuranceCarResponce::class.java) {

                        override fun onPostOperation(responce: InsuranceCarResponce?) {
                            var index = 0
                            val carBrands = ArrayList<AutocompleteComponentData>()
                            if (!(responce!!.brands.isNullOrEmpty())) {
                                for (carBrand in responce.brands) {
                                    carBrands.add(AutocompleteComponentData(index++.toString(), carBrand))
                                }
                            }
                            launch(activity, userModel, carBrands)
                        }
                    }
                    OperationExecutor(operation, activity).execute(true)
                }

            /**
             * The bundle keys must match the ones onReceiveParams reads. Both values go in as
             * Serializable.
             */
            private fun launch(activity: Activity, userModel: InsuranceUserModel, carBrands: ArrayList<AutocompleteComponentData>) {
                val bundle = Bundle()
                bundle.putSerializable("car_mark_list", carBrands)
                bundle.putSerializable("user_model", userModel)
                Navigator.open(activity, InsuranceTotalFragment::class.java, bundle)
            }
    }
}
