/*
 * Collects the details of a trip abroad: destination country, a value picked from an autocomplete
 * list, passport serial, number, issue and end dates, issuing authority, and passport photos.
 * Every field edit is forwarded at once to AdditionalTravelViewModel, and its travelStateData is
 * observed to fill all the fields back in. Photos come through a chain: a permission request, then
 * PhotoSourceDialog, then the camera or gallery, then onActivityResult, and finally
 * PhotoDocumentAdapter. Save passes the adapter's photos and six field components to the view
 * model. When travelInfoSaveData emits, the fragment navigates back with the copied TravelInfo as
 * the result.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info.document.travel

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate as f_2
import dynamic.components.ValidatableComponent
import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl
import dynamic.components.elements.autoComplete.AutoCompleteComponentViewImpl
import dynamic.components.elements.autoComplete.AutocompleteAdapterClickListener
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import dynamic.components.elements.autoComplete.DelegatesAdapterProvider
import dynamic.components.elements.autoComplete.SearchCheckImageAdapterDelegate
import dynamic.components.elements.button.ButtonComponentViewImpl
import dynamic.components.elements.date.DateComponentContract
import dynamic.components.elements.date.DateComponentViewImpl
import dynamic.components.elements.edittext.EditTextComponentPresenterGeneric
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView
import dynamic.components.elements.phone.pojo.Country
import dynamic.components.utils.CountryUtils
import dynamic.components.utils.onTextChange
import java.io.File
import java.util.Date
import library.base.data.json.JsonParser
import library.base.permissions.PermissionCallback
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.R.id.acCount
import ua.renlalix.ap24v6.R.id.bSave
import ua.renlalix.ap24v6.R.id.dcEndPassport
import ua.renlalix.ap24v6.R.id.dcYearPassport
import ua.renlalix.ap24v6.R.id.documentViewPhotoPassport
import ua.renlalix.ap24v6.R.id.etDelivery
import ua.renlalix.ap24v6.R.id.etPassportNumber
import ua.renlalix.ap24v6.R.id.etPassportSerial
import ua.renlalix.ap24v6.R.id.ivFlag
import ua.renlalix.ap24v6.R.id.llCountry
import ua.renlalix.ap24v6.R.id.tvNameCountry
import ua.renlalix.ap24v6.router
import ua.renlalix.ap24v6.services.cardsetting.countryblock.ui.countryviewitem.CountryDialog
import ua.renlalix.ap24v6.services.userinfo.PhotoSourceDialog
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info.document.ui.CreditLimitDocumentView
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters.PhotoDocumentAdapter
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.navigation.InputModelRequiredException
import ua.renlalix.core.navigation.NavigationResult
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.snackbar.model.SnackBarError
import ua.renlalix.core.toolbar.ToolbarConfig
import ua.renlalix.core.toolbar.ToolbarModel
import ua.renlalix.core.utils.cameraIntent
import ua.renlalix.core.utils.createImageFile
import ua.renlalix.core.utils.getRealPath
import ua.renlalix.core.utils.tag

class AdditionalTravelFragment : BaseFragment<AdditionalTravelViewModel>(), PhotoSourceDialog.PhotoSourceListener {

    override val layoutId: Int = R.layout.fragment_county_travel
    override val viewModelClass: Class<AdditionalTravelViewModel> = AdditionalTravelViewModel::class.java
    /**
     * A serialized "input_data" entry takes priority, and "input_data_json" is only a fallback.
     * For example, a bundle holding just a non-empty JSON string is parsed. If that parse returns
     * null, or neither key is present, InputModelRequiredException is thrown.
     */
    override val initViewModel: () -> AdditionalTravelViewModel = {
        val bundle = arguments ?: throw IllegalStateException("bundle data is empty")
        // The input comes either as a serialized object or as its JSON form
        val inputJson = bundle.getString("input_data_json")
        val travelInfo = bundle.getSerializable("input_data") as TravelInfo?
            ?: if (inputJson.isNullOrEmpty()) {
                throw InputModelRequiredException(javaClass, TravelInfo::class.java)
            } else {
                JsonParser.instance.fromJson(inputJson, TravelInfo::class.java)
                    ?: throw InputModelRequiredException(javaClass, TravelInfo::class.java)
            }
        AdditionalTravelViewModel(input = travelInfo)
    }

    /**
     * Holds the camera's target file between launchCamera and onActivityResult, and is reset to
     * null when a result is not RESULT_OK.
     */
    private var photoFile: File? = null

    /**
     * Every lookup goes through requireView, so this must run after the view exists; onViewCreated
     * calls it.
     */
    private fun bindListeners() {
        requireView().findViewById<LinearLayout>(llCountry).setOnClickListener {
            // Countries arrive through a callback, so a new dialog is built on every tap and only
            // shown once the list is ready.
            CountryUtils.getCountries(context = context) { response ->
                val countryDialog = CountryDialog.newInstance(response)
                countryDialog.onSelectedCountry { country ->
                    updateCountry(country)
                    countryDialog.dismiss()
                }
                countryDialog.show(childFragmentManager, countryDialog.tag())
            }
        }

        requireView().findViewById<DateComponentViewImpl>(dcYearPassport).presenter.setOnDateSetListener(object: DateComponentContract.OnDateSetListener {
            override fun onDateSet(date: Date) {
                viewModel.onDateChange(date)
                // Setting the issue date also makes it the earliest date the end-date picker
                // allows, so the end date cannot come before the issue date.
                requireView().findViewById<DateComponentViewImpl>(dcEndPassport).presenter.setMinDate(date = date)
            }
        })


        requireView().findViewById<DateComponentViewImpl>(dcEndPassport).presenter.setOnDateSetListener(object: DateComponentContract.OnDateSetListener {
            override fun onDateSet(date: Date) {
                viewModel.onEndDateChange(date)
            }
        })

        // Each keystroke sends the full current text to the view model, not just the change.
        requireView().findViewById<EditTextWithStringValueComponentView>(etPassportSerial).onTextChange {
            onTextChanged {
                viewModel.onPassportSerialChange(it.toString())
            }
        }

        requireView().findViewById<EditTextWithStringValueComponentView>(etPassportNumber).onTextChange {
            onTextChanged {
                viewModel.onPassportNumberChange(passportNumber = it.toString())
            }
        }

        requireView().findViewById<EditTextWithStringValueComponentView>(etDelivery).onTextChange {
            onTextChanged {
                viewModel.onPassportDeliveryChange(passportDelivery = it.toString())
            }
        }

        // Tapping the photo area starts the permission request, which leads to the photo source
        // dialog.
        requireView().findViewById<CreditLimitDocumentView>(documentViewPhotoPassport).setOnClickListener {
            requestStoragePermissions()
        }

        requireView().findViewById<ButtonComponentViewImpl>(bSave).setOnClickListener {
            // The documents view is checked first, then the view model receives the photo list and
            // the components in this fixed order: autocomplete, serial, number, issue date, end
            // date, authority.
            requireView().findViewById<CreditLimitDocumentView>(documentViewPhotoPassport).validateDocuments()
            viewModel.saveTravelInfo(photos = photoAdapter.list, components = arrayOf(
                requireView().findViewById<AutoCompleteComponentViewImpl>(acCount) as ValidatableComponent<String>,
                requireView().findViewById<EditTextWithStringValueComponentView>(etPassportSerial) as ValidatableComponent<String>,
                requireView().findViewById<EditTextWithStringValueComponentView>(etPassportNumber) as ValidatableComponent<String>,
                requireView().findViewById<DateComponentViewImpl>(dcYearPassport) as ValidatableComponent<String>,
                requireView().findViewById<DateComponentViewImpl>(dcEndPassport) as ValidatableComponent<String>,
                requireView().findViewById<EditTextWithStringValueComponentView>(etDelivery) as ValidatableComponent<String>

            ))
        }

        (requireView().findViewById<AutoCompleteComponentViewImpl>(acCount).presenter as AutoCompleteComponentPresenterImpl).setOnValueChangeListener(object: EditTextComponentPresenterGeneric.OnValueChangeListener{
            // The typed value itself is ignored. The view model is only updated when the presenter
            // has a selected item, so free text that matches no item changes nothing.
            override fun onChange(value: String) {
                requireView().findViewById<AutoCompleteComponentViewImpl>(acCount).presenter.selectedItem?.let {
                    viewModel.onCountChange(it)
                }
            }
        })
    }

    /**
     * Asks for storage and camera permissions together; the dialog only opens in onGranted.
     */
    private fun requestStoragePermissions() {
        permissionController?.requestPermissions(object : PermissionCallback {
            override fun onDenied(): Boolean {
                return true
            }

            override fun onGranted() {
                PhotoSourceDialog.newInstance(false).apply {
                    setTitleRes(R.string.credit_limit_document_photo)
                    // Making this fragment the dialog's target is what routes its launchCamera and
                    // launchGallery callbacks back here. If fragmentManager is null, the dialog is
                    // silently not shown.
                    setTargetFragment(this@AdditionalTravelFragment, 0)
                }.also { dialog ->
                    fragmentManager?.let { dialog.show(it, photoDialogTag) }
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }


    /**
     * A null country returns before the view model or the views are touched, so the previous name
     * and flag stay visible.
     */
    private fun updateCountry(country: Country?) {
        viewModel.onCountryChange(country ?: return)
        requireView().findViewById<AppCompatTextView>(tvNameCountry).text = country.name?.localeName
        Glide.with(this).load(country.image).into(requireView().findViewById<AppCompatImageView>(ivFlag))
    }

    private fun initView() {
        requireView().findViewById<CreditLimitDocumentView>(documentViewPhotoPassport).setAdapter(photoAdapter)
        // The issue date cannot be later than the moment the view was set up.
        requireView().findViewById<DateComponentViewImpl>(dcYearPassport).presenter.setMaxDate(Date())
        requireView().findViewById<AutoCompleteComponentViewImpl>(acCount).setDelegatesAdapterProvider(object :
            DelegatesAdapterProvider {
            override fun provideDelegates(clickListener: AutocompleteAdapterClickListener): List<f_2<List<AutocompleteComponentData>>> {
                // The filter is read each time delegates are requested, using the key of the item
                // selected at that moment, or an empty string when none is selected.
                val filter = requireView().findViewById<AutoCompleteComponentViewImpl>(acCount).presenter.selectedItem?.key ?: ""
                return listOf(
                    SearchCheckImageAdapterDelegate(clickListener = clickListener, filter = filter)
                )
            }
        })
    }


    override fun onEmptyDataReady() {}

    override fun observeViewModel() {
        super.observeViewModel()
        // The loaded list becomes the autocomplete's default suggestions.
        observe(viewModel.countTravelData) {
            requireView().findViewById<AutoCompleteComponentViewImpl>(acCount).presenter.componentModel.setDefaultList(it)
        }

        observe(viewModel.travelInfoSaveData) {
            // The result is keyed by TravelInfo's class name and carries the view model's copy of
            // the data.
            router.navigate(NavigationResult(viewModel.copyTravelInfo, TravelInfo::class.java.name))
        }

        // Restores every field from the state. This also runs updateCountry, which sends the
        // country back to the view model again.
        observe(viewModel.travelStateData) { info ->
            requireView().findViewById<AutoCompleteComponentViewImpl>(acCount).presenter.selectItem(info.count)
            requireView().findViewById<EditTextWithStringValueComponentView>(etDelivery).setValue(info.delivery)
            requireView().findViewById<EditTextWithStringValueComponentView>(etPassportNumber).setValue(info.passportNumber)
            requireView().findViewById<EditTextWithStringValueComponentView>(etPassportSerial).setValue( info.passportSerial)
            requireView().findViewById<DateComponentViewImpl>(dcYearPassport).setValue(info.yearPassport)
            requireView().findViewById<DateComponentViewImpl>(dcEndPassport).setValue(info.endPassport)
            updateCountry(info.country)
            // A null photo list clears the adapter by setting an empty list.
            photoAdapter.setPhotos(info.photos ?: arrayListOf())
        }
    }

    override fun getToolbarConfig(): ToolbarModel? {
        return ToolbarConfig(R.string.credit_limit_country_travel_title)
    }

    /**
     * Created lazily on first use, after the view exists. Photos are tagged with the key "abroad".
     * If an image is over the size limit, the intrSize callback shows a snackbar, but only while
     * the view is attached.
     */
    private val photoAdapter: PhotoDocumentAdapter by lazy {
        PhotoDocumentAdapter(keyPhoto = "abroad", intrSize = {
            val snackBarError = SnackBarError(
                message = getString(R.string.credit_limit_max_size_message_title),
                data = getString(R.string.credit_limit_max_size_message_subtitle)
            )
            view?.showSnack(snackBarError)
        })
    }

    /**
     * These request codes let onActivityResult tell camera results apart from gallery results.
     */
    private val cameraRequestCode = 1
    private val galleryRequestCode = 2
    private val photoDialogTag = "photo_dialog"

    override fun launchCamera() {
        // The file is created before the camera starts so the photo has a known location to be
        // added from once the result comes back.
        photoFile = createImageFile(true)
        startActivityForResult(cameraIntent(context = context, file = photoFile), cameraRequestCode)
    }

    override fun launchGallery() {
        val pickPhoto = Intent(Intent.ACTION_PICK)
        pickPhoto.type = "image/*"
        try {
            startActivityForResult(pickPhoto, galleryRequestCode)
        } catch (e: ActivityNotFoundException) {
            this.errorHandler().handle(e)
            val mView = view
            if (mView != null) {
                mView.showSnack(R.string.gallery_not_found)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On success the photo is added, and validateDocuments then runs for any request code,
        // including ones matched by neither branch.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                cameraRequestCode -> {
                    // Adds whatever photoFile launchCamera created.
                    photoAdapter.addPhoto(photoFile)
                }

                // If the intent or its URI is null, nothing is added and no error is shown. If the
                // URI cannot be resolved to a file path, showError reports that the gallery image
                // could not be read.
                galleryRequestCode -> data?.data?.let { uri ->
                    getRealPath(context, uri)?.apply {
                        // The gallery file also replaces photoFile, overwriting any earlier camera
                        // file reference.
                        photoFile = File(this)
                        photoAdapter.addPhoto(photoFile)
                    } ?: showError(NetworkError.ResourceButtonText(R.string.photo_cant_get_from_gallery))

                }
            }
            requireView().findViewById<CreditLimitDocumentView>(documentViewPhotoPassport).validateDocuments()
        } else {
            // A cancelled or failed result drops the pending file reference, so a stale camera
            // file is never added later.
            photoFile = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound before the view is configured and before the count list loads, so
        // the first countTravelData update lands on a component that is already wired up.
        bindListeners()
        initView()
        viewModel.loadCountList(context)
    }

}
