/*
 * Runs the credit-limit car document screen: it wires filtered text inputs and the year, brand and
 * model autocomplete fields to AutoViewModel, collects document photos into a
 * PhotoDocumentAdapter, and hands everything to saveCar when Next is pressed. Photos come in two
 * ways: the dialog's confirm path starts the camera with a fresh file held in photoFile, which
 * onActivityResult adds on success, while its cancel path picks from the gallery. Text values are
 * pushed to the view model on pause and again before saving, so the view model keeps the latest
 * input.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import com.google.android.gms.measurement.internal.G0
import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl
import dynamic.components.elements.edittext.LatinFilter
import dynamic.components.elements.money.DigitFilter
import java.io.File
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.travel.showPickPhotoDialog
import ua.renlalix.ap24v6.databinding.FragmentCreditLimitAutoBinding
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.PickImageAction
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters.PhotoDocumentAdapter
import ua.renlalix.ap24v6.services.userinfo.MediaPickContract
import ua.renlalix.ap24v6.services.userinfo.UserInfoDialogCallback
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.PendingCallbacks
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.ImageFileUtils
import ua.renlalix.core.utils.isAndroid15
import unnamed.ViewBindingDelegate

class AdditionalAutoFragment:BaseFragment<AutoViewModel>(), UserInfoDialogCallback {

    override val viewModelClass = AutoViewModel::class.java
    override val resId: Int = R.layout.fragment_credit_limit_auto
    private val photoDialogTag = "photo_dialog"
    /**
     * These codes tie startActivityForResult calls to onActivityResult; the gallery value 223 is
     * also written as a literal in onCancel, so a change must be made in both places.
     */
    private val cameraRequestCode = 112
    private val galleryRequestCode = 223

    val binding by ViewBindingDelegate(this, FragmentCreditLimitAutoBinding::class.java)

    private val initViewModelProvider = AutoFragmentInitializer(this,2)

    override val initViewModel get() = initViewModelProvider

  override  fun provideToolbar(): ToolbarCoordinatorProvider = StandardToolbarCoordinator(R.string.credit_limit_auto)

    override fun observeLiveData() {
        super.observeLiveData()
        with(viewModel){
            // Each LiveData gets its own AutoFragmentCallback instance, told apart only by the
            // integer argument.
            observe(carBrandsData,AutoFragmentCallback(this@AdditionalAutoFragment,1))
            observe(carModelsData,AutoFragmentCallback(this@AdditionalAutoFragment,2))
            observe(carStateData,AutoFragmentCallback(this@AdditionalAutoFragment,3))
            observe(carData,AutoFragmentCallback(this@AdditionalAutoFragment,4))
            observe(yearCarData,AutoFragmentCallback(this@AdditionalAutoFragment,5))
            observe(carPhotoValidateData,AutoFragmentCallback(this@AdditionalAutoFragment,6))
        }
    }
    /**
     * The adapter is created on first access, whether that is onViewCreated binding it or a photo
     * result arriving first.
     */
    val adapterLazy: Lazy<PhotoDocumentAdapter> = lazy {
        AutoFragmentInitializer(this,0).invoke() as PhotoDocumentAdapter
    }

    private val adapter: PhotoDocumentAdapter by adapterLazy

    var photoFile: File? = null
    /**
     * registerForActivityResult has to run while the fragment is being set up, which is why the
     * launcher is a property initializer and not created in onCancel.
     */
    private val pickImageLauncher = registerForActivityResult(MediaPickContract(0)
    ) { uri -> onPhotoUriSelected(uri) }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == cameraRequestCode) {
                // photoFile here is the file created in onConfirm before the camera was started.
                adapter.addPhoto(photoFile)
                binding.documentViewAuto.refresh()
            } else if (requestCode == galleryRequestCode) {
                if (data != null) {
                    data.data?.let {
                        onPhotoUriSelected(it)
                    }
                }
            }
        } else {
            // Any result that is not OK drops the file created for the camera, so it is not added
            // later.
            photoFile = null
        }
    }

    fun onPhotoUriSelected(uri: Uri?) {
        // A null Uri is ignored; a Uri that cannot be resolved to a file path shows an error
        // message and adds no photo.
        uri ?: return
        ImageFileUtils.getFilePath(context, uri)?.let { path ->
            photoFile = File(path)
            adapter.addPhoto(photoFile)
            binding.documentViewAuto.refresh()
        } ?: onError(Message.Res(R.string.photo_cant_get_from_gallery))
    }

    override fun onPause() {
        syncInputsToViewModel()
        super.onPause()
    }

    /**
     * Each cast assumes the input's data is a String; a null or non-String value makes the cast
     * throw.
     */
    fun syncInputsToViewModel() {
        with(viewModel){
           onVinChange(binding.etVin.data as String)
           onNumberChange(binding.etNumber.data as String)
           onPassportSerialChange(binding.etPassportSerial.data as String)
           onPassportNumberChange(binding.etPassportNumber.data as String)
        }
    }

   override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding){
          documentViewAuto.setAdapter(adapter)
           // Each input gets a character filter; the passport number filter is given the ten
           // digits as its allowed set.
           etVin.addFilters(DigitFilter(getString(R.string.credit_limit_filter_symbols)))
           etNumber.addFilters(DigitFilter(getString(R.string.credit_limit_filter_symbols_latin_cirillic_digits)))
           etPassportSerial.addFilters(LatinFilter())
           etPassportNumber.addFilters(DigitFilter("1234567890"))
          // Each change passes on the item now selected; a cleared field passes null.
          val yearPresenter = acYear.presenter as AutoCompleteComponentPresenterImpl
          // A value change fires the listener, which reads the presenter's current selectedItem
          // instead of the raw typed text.
          yearPresenter.setOnValueChangeListener {
              viewModel.onYearChange(yearPresenter.selectedItem)
          }
          val brandPresenter = acBrands.presenter as AutoCompleteComponentPresenterImpl
          brandPresenter.setOnValueChangeListener {
              viewModel.changeBrand(brandPresenter.selectedItem)
          }
          val modelPresenter = acModels.presenter as AutoCompleteComponentPresenterImpl
          modelPresenter.setOnValueChangeListener {
              viewModel.changeModel(modelPresenter.selectedItem)
          }
          // The pick-photo dialog gets this fragment as its callback, so the user's choice comes
          // back through onConfirm or onCancel.
          documentViewAuto.setOnClickListener {
              parentFragmentManager.showPickPhotoDialog(R.string.credit_limit_document_photo, this@AdditionalAutoFragment)
          }
          acYear.setDelegatesAdapterProvider(
            AutoDelegatesProvider(this@AdditionalAutoFragment)
          )
          acBrands.setDelegatesAdapterProvider(
            BrandAdapterDelegatesProvider(this@AdditionalAutoFragment)
          )
          acModels.setDelegatesAdapterProvider(
            ModelAdapterDelegatesProvider(this@AdditionalAutoFragment)
          )
          // Inputs are synced first so saveCar sees the latest text, then the photo view, the
          // adapter's files and the four inputs are passed to it.
          bNext.setOnClickListener {
              syncInputsToViewModel()
              viewModel.saveCar(documentViewAuto, adapter.files, etVin, etNumber, etPassportSerial, etPassportNumber)
          }
        }

    }

    override fun onConfirm() {
        // The file is created before the camera launches and kept in photoFile so onActivityResult
        // can add it; the !! requires createImageFile to return a file.
        photoFile = ImageFileUtils.createImageFile()
        startActivityForResult(ImageFileUtils.createCameraIntent(context, photoFile!!), cameraRequestCode)
    }

    override fun onCancel() {
         val pbPermissions = this.pbPermissions
         // Android 15+ uses the system photo picker, no storage permission needed
         if (isAndroid15()) {
             pickImageLauncher.launch(PickVisualMediaRequest(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly))
             return
         }
         // On older versions READ_EXTERNAL_STORAGE is requested first, and a PickImageAction built
         // with the gallery code 223 is set as the granted callback.
         pbPermissions.controller.requestPermissions(
             G0(PendingCallbacks().apply {
                 grantedCallback = PickImageAction(this@AdditionalAutoFragment,223,AutoFragmentInitializer(this@AdditionalAutoFragment,1))
             },22
             ),*arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))


    }
}
