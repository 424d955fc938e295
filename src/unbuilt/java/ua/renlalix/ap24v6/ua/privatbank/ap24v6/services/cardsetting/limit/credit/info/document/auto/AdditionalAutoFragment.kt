/*
 * Shows a form for a car's brand, model, year, VIN, number, passport serial and number, plus
 * document photos, all backed by AutoViewModel. The view model's LiveData observers fill the
 * autocomplete lists, restore a saved car into the fields, and leave the screen with the Car
 * result once it is ready. Typed text reaches the view model through pushInputsToModel, which runs
 * before each save and in onPause, while brand, model and year reach it through value-change
 * listeners. Photos come from the camera or the gallery through PhotoSourceDialog, once
 * permissions are granted, and land in the shared adapter through onActivityResult.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info.document.auto

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View

import dynamic.components.ValidatableComponent
import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl
import dynamic.components.elements.autoComplete.AutocompleteAdapterClickListener
import dynamic.components.elements.autoComplete.DelegatesAdapterProvider
import dynamic.components.elements.autoComplete.SearchCheckImageAdapterDelegate
import dynamic.components.elements.edittext.EditTextComponentPresenterGeneric
import dynamic.components.elements.money.DigitFilter

import java.io.File
import java.io.Serializable

import kotlinx.android.synthetic.main.fragment_credit_limit_auto.*

import lib.base.common.json.JsonParser
import lib.base.permission.PermissionListener

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.router
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.AutoInputModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters.PhotoDocumentAdapter
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.Car
import ua.renlalix.ap24v6.services.userinfo.PhotoSourceDialog
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.navigation.InputModelRequiredException
import ua.renlalix.core.navigation.NavigationResult
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.snackbar.model.SnackBarError
import ua.renlalix.core.toolbar.ToolbarConfig
import ua.renlalix.core.toolbar.ToolbarConfig2
import ua.renlalix.core.utils.FileUtils

/**
 * Implements PhotoSourceListener so the dialog opened from the document view can call
 * onCameraSelected or onGallerySelected on this fragment.
 */
class AdditionalAutoFragment : BaseFragment<AutoViewModel>(), PhotoSourceDialog.PhotoSourceListener {

    override val layoutId: Int = R.layout.fragment_credit_limit_auto

    override val viewModelClass: Class<AutoViewModel> = AutoViewModel::class.java

    // The input model is passed either as a serialized object or as JSON
    override val viewModelInitializer: () -> AutoViewModel = {
        val input: AutoInputModel = lazy {
            // A Serializable "input_data" wins over "input_data_json". A null or empty JSON
            // string, or a parser result of null, throws InputModelRequiredException, as do
            // missing arguments through error().
            val args = arguments ?: error("bundle data is empty")
            val inputJson: String? = args.getString("input_data_json")
            val inputObj: Serializable? = args.getSerializable("input_data")
            if (inputObj != null) {
                inputObj as AutoInputModel
            } else {
                if (inputJson == null || inputJson.isEmpty()) {
                    throw InputModelRequiredException(this.javaClass, AutoInputModel::class.java)
                }
                JsonParser.getInstance().fromJson(inputJson, AutoInputModel::class.java)
                    ?: throw InputModelRequiredException(this.javaClass, AutoInputModel::class.java)
            }
        }.value
        AutoViewModel(inputModel = input)
    }

    /**
     * Built on first use and shared by the document view, the save call and onActivityResult. The
     * callback shows the max-size snackbar whenever the adapter invokes it.
     */
    private val adapter: PhotoDocumentAdapter by lazy {
        PhotoDocumentAdapter("car") {
            getView()?.showFail(
                SnackBarError(
                    getString(R.string.credit_limit_max_size_message_title),
                    getString(R.string.credit_limit_max_size_message_subtitle)
                )
            )
        }
    }

    private val dialogTag = "photo_dialog"

    /**
     * Both request codes are matched in onActivityResult to tell the camera result from the
     * gallery result, so they must differ.
     */
    private val cameraRequestCode = 0x70
    private val galleryRequestCode = 0xDF

    /**
     * Holds the photo being added. The camera sets it before launch, a gallery pick replaces it
     * with the resolved path, and any non-OK result clears it.
     */
    private var photoFile: File? = null

    override fun observeViewModel() {
        super.observeViewModel()
        getViewModel().let { m ->
            m.carBrandsData.observe {
                acBrands.presenter.componentModel.setDefaultList(it)
            }
            m.carModelsData.observe {
                // Clears what the model list last showed before loading the new list.
                acModels.presenter.componentModel.clearLastShowData()
                acModels.presenter.componentModel.setDefaultList(it)
            }
            // Restores a saved car into every field and the photo list.
            m.carStateData.observe {
                acBrands.presenter.selectItem(it.brand)
                acYear.presenter.selectItem(it.year)
                etVin.value = it.vin
                etNumber.value = it.number
                etPassportNumber.value = it.passportNumber
                etPassportSerial.value = it.passportSerial
                adapter.setPhotos(it.photos)
                // The model is selected in a posted runnable rather than right away. The brand
                // listener clears the model field, and the model list is refilled separately, so
                // an immediate selection could be lost.
                getView()?.postDelayed({
                    acModels.presenter.selectItem(it.model)
                }, 0xC8)
            }
            m.carData.observe {
                // Leaves the screen, handing the car back keyed by the Car class name.
                router().exitWithResult(NavigationResult(it, Car::class.java.name))
            }

            m.yearCarData.observe {
                acYear.presenter.componentModel.setDefaultList(it)
            }
            // When photo validation fails, a call on sv is scheduled after 500 ms.
            m.carPhotoValidateData.observe {
                if (!it) {
                    this.sv.postDelayed({
                        this@AdditionalAutoFragment.sv.c(View.FOCUS_DOWN)
                    }, 500)
                }
            }
        }
    }

    private fun setupSaveButton() {
        // Value-change and click listeners are wired here, so calling setupSaveButton also sets
        // them up.
        setupListeners()
        bNext.setOnClickListener { _ ->
            pushInputsToModel()
            getViewModel().run {
                // Passes the components themselves so the view model can validate each one,
                // together with the adapter's current photo list.
                saveCar(
                    documentViewAuto,
                    this@AdditionalAutoFragment.adapter.getList(),
                    acBrands as ValidatableComponent<String>,
                    acModels as ValidatableComponent<String>,
                    etVin as ValidatableComponent<String>,
                    etNumber as ValidatableComponent<String>,
                    etPassportSerial as ValidatableComponent<String>,
                    etPassportNumber as ValidatableComponent<String>,
                    acYear as ValidatableComponent<String>
                )
            }
        }
    }

    private fun setupListeners() {
        (acYear.presenter as AutoCompleteComponentPresenterImpl).setOnValueChangeListener(object : EditTextComponentPresenterGeneric.OnValueChangeListener {
            override fun onChange(currentString: String?) {
                getViewModel().onYearChange(acYear.presenter.getSelectedItem())
            }
        })
        (acBrands.presenter as AutoCompleteComponentPresenterImpl).setOnValueChangeListener(object : EditTextComponentPresenterGeneric.OnValueChangeListener {
            override fun onChange(currentString: String?) {
                // The brand changes the view model first, then the model field is reset so a model
                // from the previous brand does not stay selected.
                getViewModel().changeBrand(acBrands.presenter.getSelectedItem())
                acModels.presenter.selectItem(null)
            }
        })
        (acModels.presenter as AutoCompleteComponentPresenterImpl).setOnValueChangeListener(object : EditTextComponentPresenterGeneric.OnValueChangeListener {
            override fun onChange(currentString: String?) {
                getViewModel().changeModel(acModels.presenter.getSelectedItem())
            }
        })
        // A tap asks for CAMERA and WRITE_EXTERNAL_STORAGE. The source dialog opens only on grant,
        // and nothing happens if there is no permission controller or fragment manager.
        documentViewAuto.setOnClickListener { _ ->
            getPermissionController()?.let { p ->
                p.requestPermissions(object : PermissionListener {
                    override fun onDenied(): Boolean {
                        return true
                    }

                    override fun onGranted() {
                        PhotoSourceDialog.newInstance(false).apply {
                            setTitleRes(R.string.credit_limit_document_photo)
                            // Setting this fragment as the target lets the dialog deliver its
                            // choice back through PhotoSourceListener.
                            setTargetFragment(this@AdditionalAutoFragment, 0)
                        }.let { d ->
                            fragmentManager?.let { f ->
                                d.show(f, dialogTag)
                            }
                        }
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }

        // Each list builds its delegate with the key of the current selection as the query, or ""
        // when nothing is selected. The same pattern repeats for brand and model.
        acYear.setDelegatesAdapterProvider(object : DelegatesAdapterProvider {
            override fun provideDelegates(clickListener: AutocompleteAdapterClickListener) = run {
                val selected = acYear.presenter.getSelectedItem()
                val query = selected?.key ?: ""
                listOf(SearchCheckImageAdapterDelegate(clickListener, query))
            }
        }
        )
        acBrands.setDelegatesAdapterProvider(object : DelegatesAdapterProvider {
            override fun provideDelegates(clickListener: AutocompleteAdapterClickListener) = run {
                val selected = acBrands.presenter.getSelectedItem()
                val query = selected?.key ?: ""
                listOf(SearchCheckImageAdapterDelegate(clickListener, query))
            }
        }
        )
        acModels.setDelegatesAdapterProvider(object : DelegatesAdapterProvider {
            override fun provideDelegates(clickListener: AutocompleteAdapterClickListener) = run {
                val selected = acModels.presenter.getSelectedItem()
                val query = selected?.key ?: ""
                listOf(SearchCheckImageAdapterDelegate(clickListener, query))
            }
        }
        )
    }


    /**
     * Only the four text fields are copied here. Brand, model and year reach the view model
     * through their listeners.
     */
    private fun pushInputsToModel() {
        getViewModel().let { m ->
            m.onVinChange(etVin.data)
            m.onNumberChange(etNumber.data)
            m.onPassportSerialChange(etPassportSerial.data)
            m.onPassportNumberChange(etPassportNumber.data)
        }
    }

    override fun onCameraSelected() {
        // The file is created before launch so the camera intent can target it and
        // onActivityResult can add it afterwards.
        photoFile = FileUtils.createImageFile(true)
        val cameraIntent = FileUtils.getCameraIntent(context, photoFile)
        startActivityForResult(cameraIntent, cameraRequestCode)
    }

    /**
     * Picks any image type. If no app can handle ACTION_PICK, the error is logged and
     * gallery_not_found is shown.
     */
    override fun onGallerySelected() {
        try {
            startActivityForResult(Intent(Intent.ACTION_PICK).apply {
                type = "image/*"
            }, galleryRequestCode)
        } catch (e: ActivityNotFoundException) {
            getErrorLogger().log(e)
            getView()?.showFail(R.string.gallery_not_found)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK adds a photo. Any other result drops the pending file. An unknown request
        // code returns without touching the adapter.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // For the camera, photoFile already points at the file created in
                // onCameraSelected.
                cameraRequestCode -> Unit
                galleryRequestCode -> {
                    // A missing intent or URI returns silently. A URI that FileUtils cannot turn
                    // into a path shows photo_cant_get_from_gallery and returns, so nothing is
                    // added.
                    data?.run {
                        this.data?.let {
                            val result = FileUtils.getPath(context, it)
                            if (result != null) {
                                photoFile = File(result)
                            } else {
                                showError(NetworkError.ResourceButtonText(R.string.photo_cant_get_from_gallery))
                                return
                            }
                        } ?: return
                    } ?: return
                }
                else -> return
            }
            // Both sources reach this point with photoFile set. The document view is then
            // refreshed to show the new photo.
            adapter.addPhoto(photoFile)
            documentViewAuto.update()
        } else {
            photoFile = null
        }
    }


    override fun getToolbarConfig(): ToolbarConfig2 {
        return ToolbarConfig(R.string.credit_limit_auto)
    }

    private fun initView() {
        documentViewAuto.setAdapter(adapter)
        // VIN and number share one allowed-symbol set, the passport serial uses the Latin set, and
        // the passport number accepts digits only.
        etVin.addFilters(DigitFilter(getString(R.string.credit_limit_filter_symbols)))
        etNumber.addFilters(DigitFilter(getString(R.string.credit_limit_filter_symbols)))
        etPassportSerial.addFilters(DigitFilter(getString(R.string.credit_limit_filter_symbols_latin)))
        etPassportNumber.addFilters(DigitFilter("1234567890"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView attaches the adapter and filters before setupSaveButton wires the listeners
        // that rely on them.
        initView()
        setupSaveButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // Typed values are saved into the view model before pausing, so they survive while the
        // camera or gallery is open.
        pushInputsToModel()
        super.onPause()
    }

    override fun onReady() {

    }

}
