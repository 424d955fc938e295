/*
 * Collects travel details for a document: a trip count, a country, passport serial, number,
 * issuing authority, issue and expiry dates, and passport photos. The view model is built from the
 * fragment arguments, and onViewCreated wires every input to a setter on
 * AdditionalTravelViewModel, which edits its own copy of the data. LiveData streams come back into
 * the handlers observed in observeLiveData. Photos come from the camera in onConfirm or the
 * gallery in onCancel, both reached through the pick-photo dialog, and end up in photoAdapter.
 * photoFile carries the target file from starting the camera to receiving its result, so the two
 * calls must pair up.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.travel

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

import com.google.android.gms.measurement.internal.G0

import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import dynamic.components.elements.phone.pojo.Country
import dynamic.components.utils.CountryUtils
import dynamic.components.utils.onTextChange

import java.io.File
import java.util.Date

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.FragmentCountyTravelBinding
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.OpenGalleryCallback
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters.PhotoDocumentAdapter
import ua.renlalix.ap24v6.services.userinfo.MediaPickContract
import ua.renlalix.ap24v6.services.userinfo.UserInfoDialogCallback
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.PendingCallbacks
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.navigation.InputModelRequiredException
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.NavigationResultListener
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.ImageFileUtils
import ua.renlalix.core.utils.isAndroid15
import unnamed.ViewBindingDelegate

class AdditionalTravelFragment : BaseFragment<AdditionalTravelViewModel>(), UserInfoDialogCallback,
    NavigationResultListener {

    override val resId: Int = R.layout.fragment_county_travel

    override val viewModelClass: Class<AdditionalTravelViewModel> =
        AdditionalTravelViewModel::class.java

     val binding by ViewBindingDelegate(this, FragmentCountyTravelBinding::class.java)

    /**
     * Set before the camera starts and read back in onActivityResult, overwritten by each gallery
     * pick, and cleared when a result is not OK.
     */
    private var photoFile: File? = null

     /**
      * Built on first use. The lambda opens the same add-photo dialog as tapping the photo view,
      * passing no view.
      */
     val photoAdapter by lazy {
        PhotoDocumentAdapter("abroad") {
            showDialogAdd(null)
        }
    }

    /**
     * The two request codes must differ, because onActivityResult picks the camera or gallery
     * branch by this value alone.
     */
    private val cameraRequestCode: Int = 1
    private val galleryRequestCode: Int = 2
    private val photoDialogTag: String = "photo_dialog"

    /**
     * Registered while the fragment is being constructed, as registerForActivityResult requires.
     * It is launched only on the Android 15 path in onCancel.
     */
    private val pickImageResultLauncher = registerForActivityResult(MediaPickContract(0)) {
        handlePickedImage(it)
    }

    /**
     * A Serializable under "input_data" wins over JSON under "input_data_json". Missing arguments
     * throw IllegalStateException. An absent or empty JSON, or JSON that converts to null, throws
     * InputModelRequiredException. The lazy value is read at once by the constructor call below.
     */
    override val initViewModel: () -> AdditionalTravelViewModel = {
        // The input model is passed either as a Serializable or as JSON in the arguments
        val inputData by lazy {
            val bundle = arguments ?: throw IllegalStateException("bundle data is empty")
            val json = bundle.getString("input_data_json")
            val serializable = bundle.getSerializable("input_data")
            if (serializable != null) {
                serializable as TravelInfo
            } else if (json.isNullOrEmpty()) {
                throw InputModelRequiredException(this@AdditionalTravelFragment.javaClass, TravelInfo::class.java)
            } else {
                JsonConverterFactory.getInstance().convertToPojoModel(json, TravelInfo::class.java)
                    ?: throw InputModelRequiredException(this@AdditionalTravelFragment.javaClass, TravelInfo::class.java)
            }
        }
        AdditionalTravelViewModel(inputData)
    }

    override fun observeLiveData() {
        super.observeLiveData()
        with(viewModel) {
            countTravelData.observe(::handleCountryData)
            travelInfoSaveData.observe(::complete)
            travelStateData.observe(::updateInfoTravel)
            countryLiveData.observe(::handleCountryChange)
        }
    }

    /**
     * On RESULT_OK the camera branch adds the file prepared in onConfirm, and the gallery branch
     * resolves the returned Uri. Either way the photo view is refreshed. Any other result drops
     * the prepared file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                cameraRequestCode -> {
                    photoAdapter.addPhoto(photoFile)
                }

                galleryRequestCode -> {
                    data?.data?.let(::handlePickedImage)
                }
            }
            binding.documentViewPhotoPassport.refresh()
        } else {
            photoFile = null
        }
    }

    /**
     * The result is cast to Country? directly. A null result changes nothing, and a result of any
     * other type throws ClassCastException.
     */
    override fun onNavigationResult(result: NavResult) {
        val country = result.result as Country?
        country?.let(viewModel::onCountryChange)
    }

    /**
     * A null Uri, as when the picker is dismissed, is ignored. A Uri that cannot be resolved to a
     * file path shows an error instead of adding a photo.
     */
    private fun handlePickedImage(uri: Uri?) {
        if (uri == null) return
        val imagePath = ImageFileUtils.getFilePath(context, uri)
        if (imagePath != null) {
            photoFile = File(imagePath)
            photoAdapter.addPhoto(photoFile)
        } else {
            onError(Message.Res(R.string.photo_cant_get_from_gallery))
        }
    }

    override fun onConfirm() {
        // The file is created before the intent so the camera can write into it and
        // onActivityResult can add the same file afterwards.
        photoFile = ImageFileUtils.createImageFile()
        startActivityForResult(
            ImageFileUtils.createCameraIntent(context, photoFile),
            cameraRequestCode
        )
    }

    /**
     * Opens the gallery. On Android 15 it uses the system photo picker, which needs no storage
     * permission, and the result goes to handlePickedImage.
     */
    override fun onCancel() {
        val pbPermissions = this.pbPermissions
        val onGalleryNotFound: () -> Unit = {
            view?.let { snackbar(it, getString(R.string.gallery_not_found)) }
        }
        if (isAndroid15()) {
            pickImageResultLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            return
        }
        // Older versions open the gallery once the storage permission is granted
        val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        val callbacks = PendingCallbacks()
        // Once the permission is granted, OpenGalleryCallback starts the gallery with
        // galleryRequestCode, so the result returns through onActivityResult. onGalleryNotFound
        // shows a snackbar only while a view exists.
        callbacks.grantedCallback = OpenGalleryCallback(this, galleryRequestCode, onGalleryNotFound)
        pbPermissions.handler.requestPermissions(G0(callbacks, 22), *permissions)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            llCountry.setOnClickListener { openDelegates() }

            dcYearPassport.presenter.setOnDateSetListener { time ->
                viewModel.onDateChange(time)
            }

            dcEndPassport.presenter.setOnDateSetListener { time ->
                viewModel.onEndDateChange(time)
            }

            etPassportSerial.onTextChange(TravelFragmentHandler(this@AdditionalTravelFragment, 0))

            etPassportNumber.onTextChange(TravelFragmentHandler(this@AdditionalTravelFragment, 1))

            etDelivery.onTextChange(TravelFragmentHandler(this@AdditionalTravelFragment, 2))

            // Tapping the photo view opens the same dialog as the adapter's add action.
            documentViewPhotoPassport.setOnClickListener(::showDialogAdd)

            // Passes the adapter's files and the three text fields, which the view model validates
            // before it publishes anything.
            bSave.setOnClickListener {
                viewModel.saveTravelInfo(
                    photoAdapter.files, etDelivery,
                    etPassportNumber, etPassportSerial
                )
            }

            // The cast assumes this concrete presenter type. A change without a selected item is
            // ignored.
            val countPresenter = acCount.presenter as AutoCompleteComponentPresenterImpl
            countPresenter.setOnValueChangeListener {
                countPresenter.selectedItem?.let(viewModel::onCountChange)
            }
            documentViewPhotoPassport.setAdapter(photoAdapter)
        }

        // Stops the issue date from being set in the future.
        binding.dcYearPassport.presenter.setMaxDate(Date())

        binding.acCount.setDelegatesAdapterProvider(TravelDelegatesProvider(this))

        // This does nothing when there is no context or the list is already loaded, so state
        // restore happens only once per view model.
        viewModel.loadCountList(context)
    }

    /**
     * When the count list arrives, the delegates provider is set again after the handler runs,
     * replacing the one set in onViewCreated.
     */
    private fun handleCountryData(data: List<AutocompleteComponentData>) {
        TravelFragmentHandler(this, 8).invoke(data)
        binding.acCount.setDelegatesAdapterProvider(TravelDelegatesProvider(this))
    }

    /**
     * The countries callback may arrive off the main thread, so the handler is posted to the UI
     * thread. If the activity is gone, nothing runs.
     */
    private fun openDelegates() {
        // The country list goes to the country search screen, which returns the chosen one.
        CountryUtils.getCountries(context) { countries ->
            activity?.runOnUiThread { TravelFragmentHandler(this, 3).invoke(countries) }
        }
    }

    private fun handleCountryChange(country: Country) {
        TravelFragmentHandler(this, 11).invoke(country)
    }

    /**
     * Shows the dialog through the parent fragment manager and passes this fragment, which
     * implements UserInfoDialogCallback.
     */
    private fun showDialogAdd(v: View?) {
        parentFragmentManager.showPickPhotoDialog(R.string.travel_photo_title, this)
    }

    private fun updateInfoTravel(userInfo: TravelInfoData){
        TravelFragmentHandler(this, 10).invoke(userInfo)
    }

    private fun complete(userInfo: TravelInfo?) {
        TravelFragmentHandler(this, 9).invoke(userInfo)
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider = StandardToolbarCoordinator(
        R.string.credit_limit_country_travel_title
    )
}
