/*
 * Lets the user attach supporting documents to a credit limit request: photos for three document
 * rows, up to three cars, travel details, assets and hobbies text. A tap on a photo row stores
 * which row was chosen in selectedSlot and asks for permissions. A confirming or cancelling choice
 * then starts the camera or a gallery pick. The camera, gallery and photo-picker results all reach
 * that row's PhotoDocumentAdapter through getSelectedAdapter. Car and travel details come back
 * through onNavigationResult, and the next-step button hands every adapter and text field to
 * viewModel.saveDocuments.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.gms.internal.mlkit_vision_common.t4
import com.google.android.gms.measurement.internal.G0

import java.io.File

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.FragmentCreditLimitDocumentBinding
import ua.renlalix.ap24v6.repositories.ForwardingFunction
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.AutoInputModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitNav
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto.CarListAdapter
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.travel.TravelInfo
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.ui.adapters.PhotoDocumentAdapter
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.Car
import ua.renlalix.ap24v6.services.userinfo.MediaPickContract
import ua.renlalix.ap24v6.services.userinfo.UserInfoDialogCallback
import ua.renlalix.core.base.PendingCallbacks
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.NavigationResultListener
import ua.renlalix.core.navigation.SlideHorizontalAnim
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.ImageFileUtils
import ua.renlalix.core.utils.isAndroid10
import ua.renlalix.core.utils.isAndroid15
import ua.renlalix.core.utils.show

import unnamed.ViewBindingDelegate

class CreditLimitDocumentFragment : AdditionalDocumentFragment(), NavigationResultListener, UserInfoDialogCallback {
    companion object {
        private const val PHOTO_DIALOG_TAG = "photo_dialog"
        /**
         * Slot ids only need to differ from each other and from the initial selectedSlot of 0,
         * since getSelectedAdapter compares against them.
         */
        private const val EMPLOYMENT_CERTIFICATE_SLOT_ID = 111
        private const val WAGES_STATEMENT_SLOT_ID = 222
        private const val INCOME_DECLARATION_SLOT_ID = 333
        /**
         * Request codes are matched in onActivityResult to tell a camera capture from a gallery
         * pick.
         */
        private const val CAMERA_REQUEST_CODE = 112
        private const val GALLERY_REQUEST_CODE = 223
         /**
          * Held in the companion, so it is shared by every instance of this fragment and outlives
          * any single one within the process. It is set before the camera starts or from a gallery
          * path, then read in onActivityResult and onDestroyView.
          */
         var photoFile: File? = null
    }

    private var selectedSlot = 0

    override fun getTitleResId(): Int = R.string.credit_limit_document

    override val resId: Int = R.layout.fragment_credit_limit_document

    /** Public: AdditionalDocumentObserver (Java) reads it. */
    val binding: FragmentCreditLimitDocumentBinding by ViewBindingDelegate(
        this,
        FragmentCreditLimitDocumentBinding::class.java
    )

    /** Public: AdditionalDocumentObserver (Java) reads its items. */
    val carAdapter by lazy {
        // Tapping an existing car opens the car screen with that car. The empty-row button in
        // onViewCreated passes a new Car() instead.
        CarListAdapter { car ->
            X3.b(this).navigate(
                dest = CreditLimitNav.additional_car,
                data = AutoInputModel(viewModel.info.ref, car)
            )
        }
    }

    override fun observeLiveData() {
        super.observeLiveData()
        observe(viewModel.infoDocumentData) { response ->
            val cars = response.cars ?: arrayListOf()
            carAdapter.items = cars
            carAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Any slot value not matched falls to the wages adapter; for example, the initial 0 selects
     * wagesStatementAdapter.
     */
    private fun getSelectedAdapter(): PhotoDocumentAdapter {
        return when (selectedSlot) {
            EMPLOYMENT_CERTIFICATE_SLOT_ID -> employmentCertificateAdapter
            INCOME_DECLARATION_SLOT_ID -> incomeDeclarationAdapter
            else -> wagesStatementAdapter
        }
    }

    private val employmentCertificateAdapter =
        PhotoDocumentAdapter("employmentCertificate") { showMaxSizeSnackbar() }

    private val wagesStatementAdapter =
        PhotoDocumentAdapter("wagesStatement") { showMaxSizeSnackbar() }

    private val incomeDeclarationAdapter =
        PhotoDocumentAdapter("incomeDeclaration") { showMaxSizeSnackbar() }

    /**
     * Registration happens in a field initializer, because AndroidX requires launchers to be
     * registered before the fragment is created.
     */
    private val pickImageLauncher = registerForActivityResult(MediaPickContract(0)) { ForwardingFunction(this, 18).onActivityResult(it) }

    private fun requestCameraPermissions() {
        val permissions = arrayListOf(Manifest.permission.CAMERA)
        // Below Android 10 the camera flow also asks for external storage read and write access.
        if (!isAndroid10()) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        permissionController?.requestPermissions(
            G0(this, 15),
            *permissions.toTypedArray()
        )
    }

    // Takes a photo with the camera into a new image file
    override fun onConfirm() {
        // The file is created before the intent so its path is already stored when the camera
        // result arrives.
        photoFile = ImageFileUtils.createImageFile()
        val cameraIntent = ImageFileUtils.createCameraIntent(context, photoFile)
        startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE)
    }

    // Picks a photo from the gallery; before Android 15 storage access is requested first
    override fun onCancel() {
        val permissions = pbPermissions
        // On Android 15 and newer the system photo picker is used with no storage permission
        // request.
        if (isAndroid15()) {
            pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            return
        }
        val callbacks = PendingCallbacks()
        // When read access is granted, the gallery is opened with GALLERY_REQUEST_CODE; the lambda
        // shows the gallery_not_found message.
        callbacks.grantedCallback = PickImageAction(this, GALLERY_REQUEST_CODE) {
            view?.snackbar(getString(R.string.gallery_not_found))
        }
        permissions.controller.requestPermissions(
            G0(callbacks, 22),
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            workDocument.setOnClickListener {
                // The slot is recorded before permissions are requested, because every later
                // result is routed by selectedSlot.
                selectedSlot = EMPLOYMENT_CERTIFICATE_SLOT_ID
                requestCameraPermissions()
            }
            workMoneyDocument.setOnClickListener {
                selectedSlot = WAGES_STATEMENT_SLOT_ID
                requestCameraPermissions()
            }
            declarationDocument.setOnClickListener {
                selectedSlot = INCOME_DECLARATION_SLOT_ID
                requestCameraPermissions()
            }

            autoDocument.setOnClickListener {
                // A new car can be added only while at most two exist, which caps the list at
                // three.
                if (carAdapter.items.size <= 2) {
                    X3.b(this@CreditLimitDocumentFragment).navigate(
                        dest = CreditLimitNav.additional_car,
                        data = AutoInputModel(viewModel.info.ref, Car())
                    )
                }
            }

            travelCountryDocument.setOnClickListener {
                X3.b(this@CreditLimitDocumentFragment).navigate(
                    dest = CreditLimitNav.additional_travel,
                    data = viewModel.travelInfo,
                    animation = SlideHorizontalAnim
                )
            }

            nextStepButton.setOnClickListener {
                // Passes all three photo adapters, the car adapter, the assets text and the
                // hobbies value together.
                viewModel.saveDocuments(
                    employmentCertificateAdapter,
                    wagesStatementAdapter,
                    incomeDeclarationAdapter,
                    carAdapter,
                    assetsLayout.editText?.text.toString(),
                    hobbiesEditText.value
                )
            }
        }
        // The observer is registered before the adapter is attached to its row.
        carAdapter.registerAdapterDataObserver(AdditionalDocumentObserver(this))
        t4.a(binding.root, R.attr.pb_dividerColor_attr, 1)
        binding.autoDocument.setAdapter(carAdapter)
        binding.workDocument.setAdapter(employmentCertificateAdapter)
        binding.declarationDocument.setAdapter(incomeDeclarationAdapter)
        binding.workMoneyDocument.setAdapter(wagesStatementAdapter)
        // The add control is shown only below three cars, so it is visible at two and hidden at
        // three.
        binding.autoDocument.binding.addLayout.show(carAdapter.items.size < 3)

        // Each section is shown or hidden by its matching view-model flag.
        binding.workDocument.show(viewModel.hasJobCertificate)
        binding.workMoneyDocument.show(viewModel.hasWageStatement)
        binding.declarationDocument.show(viewModel.hasIncomeDeclaration)

        binding.autoDocument.show(viewModel.hasCar)
        binding.travelCountryDocument.show(viewModel.hasAbroad)

        binding.assetsLayout.show(viewModel.hasAssets)
        binding.assetsHintText.show(viewModel.hasAssets)

        binding.hobbiesEditText.show(viewModel.hasHobbies)
        binding.hobbiesHintText.show(viewModel.hasHobbies)

    }

    /** A photo picked in the system photo picker goes to the row that was tapped. */
    fun onPhotoSelected(file: File?) {
        // The file may be null and is passed through unchanged.
        getSelectedAdapter().addPhoto(file)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK clears photoFile, so a cancelled capture is not sent to
        // the media scanner later.
        if (resultCode == Activity.RESULT_OK) {
            val adapter = getSelectedAdapter()
            when (requestCode) {
                CAMERA_REQUEST_CODE -> {
                    // Camera output is already in photoFile, which was created in onConfirm.
                    adapter.addPhoto(photoFile)
                }
                GALLERY_REQUEST_CODE -> {
                    data?.let {
                        val selectedImage = data.data
                        if (selectedImage != null) {
                            // The picked URI is resolved to a file path. If no path can be found,
                            // an error is reported, and a missing URI is ignored.
                            val filePath: String? = ImageFileUtils.getFilePath(context, selectedImage)
                            if (filePath != null) {
                                photoFile = File(filePath)
                                getSelectedAdapter().addPhoto(photoFile)
                            } else {
                                onError(Message.Res(R.string.photo_cant_get_from_gallery))
                            }
                        }
                    }
                }
            }
        } else {
            photoFile = null
        }
    }

    override fun onDestroyView() {
        // Before the view goes away, the media scanner is told about the last stored photo file.
        photoFile?.let {
            activity?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(it)))
        }
        super.onDestroyView()
    }

    override fun onNavigationResult(navResult: NavResult) {
        when (navResult.requestId) {
            // Results are matched by the class name of the returned type, then cast to that type.
            Car::class.java.name -> {
                val car = navResult.result as Car
                val adapter = carAdapter
                // A car already in the list is not added a second time; only a new one is appended
                // and signalled as an insert.
                if (adapter.items.isNotEmpty() && adapter.items.contains(car)) {

                } else {
                    adapter.items.add(car)
                    adapter.notifyItemInserted(adapter.items.size - 1)
                }
                // The add control is re-evaluated after each car result, using the same three-car
                // limit.
                binding.autoDocument.binding.addLayout.show(carAdapter.items.size < 3)
            }
            TravelInfo::class.java.name -> {
                viewModel.travelInfo = navResult.result as TravelInfo
            }
        }
    }
}
