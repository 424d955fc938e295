/*
 * Hosts the face-check home screen and picks one of two layouts from the input model's consentBio
 * flag: with consent, a bottom button starts validation; without it, a consent block with cancel,
 * consent-view and begin buttons is shown. Clicks go through FaceOnHomeClickListener and
 * FaceOnHomeClickListener2, which call back into this fragment's viewModel, analyticsTag and
 * onBackPressed. The view model reports back through scrollDownLiveData, which scrolls the consent
 * block into view. analyticsTag is fixed in onCreate, before any listener is created in
 * onViewCreated.
 */
package ua.renlalix.confirmcore.face_on.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.google.android.gms.internal.mlkit_vision_text_common.b0
import com.google.android.gms.internal.mlkit_vision_text_common.f0
import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.base.ConfirmViewBindingDelegate
import ua.renlalix.confirmcore.databinding.FaceonHomeFragmentBinding
import ua.renlalix.confirmcore.face_on.models.FaceOnInputModel
import ua.renlalix.confirmcore.face_on.utils.FaceOnEvents
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.orTrue
import ua.renlalix.core.utils.show

class FaceOnHomeFragment : ConfirmCoreBaseFragment<FaceOnHomeViewModel, FaceOnInputModel>(), FaceOnEvents {
    override fun getCustomToolbarCoordinator(): StandardToolbarCoordinator =
        StandardToolbarCoordinator()
            .title(R.string.faceon_home_title)
            .navigationIcon(R.drawable.ic_close_black_24dp_core) as StandardToolbarCoordinator

    override val resId: Int = R.layout.faceon_home_fragment

    override val viewModelClass = FaceOnHomeViewModel::class.java

    private val bindingDelegate = ConfirmViewBindingDelegate(
        fragment = this,
        bindingClass = FaceonHomeFragmentBinding::class.java
    )
    val binding: FaceonHomeFragmentBinding? by bindingDelegate

    /**
     * Read by the click listeners and by onBackPressed; onCreate replaces this default with a tag
     * chosen from consentBio, so all events from one screen carry the same tag.
     */
    @JvmField
    var analyticsTag = "FOhomeZ"

    override fun observeLiveData() {
        super.observeLiveData()
        // Observed with viewLifecycleOwner so the observer ends with the view; only a true value
        // scrolls, and onNavigationResult in the view model is what sets it.
        viewModel.scrollDownLiveData.observe(
            viewLifecycleOwner,
            Observer { if (it == true) scrollDown() })
    }

    private fun scrollDown() {
        // Focusing consentBio makes the scroll view bring it into view; binding is null once the
        // view is gone, and then nothing happens.
        binding?.apply { mainNestedScrollView.requestChildFocus(consentBio, consentBio) }
    }

    override fun onBackPressed(): Boolean {
        AnalyticsProvider.sendFaceOnNavAnalytic("FOpopupcncl", analyticsTag)
        // Ask before leaving the face check
        b0.a(this, requireActivity()) { viewModel.cancel() }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Example: consentBio false gives "FOhomeNZA"; true gives "FOhomeZ", the same as the
        // field's initial value.
        analyticsTag = if (viewModel.inputModel.consentBio.orTrue()) {
            "FOhomeZ"
        } else {
            "FOhomeNZA"
        }
        AnalyticsProvider.apply {
            savePrevPage()
            sendFaceOnNavAnalytic(analyticsTag, "forecast")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        f0.a(this)
        (toolbarCoordinator as? StandardToolbarCoordinator)?.let {
            it.removeElevation()
            it.changeAppBarColor(requireContext(), dynamic.components.R.attr.pb_user_profile_background_attr)
            // The toolbar close icon uses action 0, so it logs a close event and then runs
            // onBackPressed, which logs its own event.
            it.navigationClickListener(FaceOnHomeClickListener(this, 0))
        }
        val cacheDir = requireContext().applicationContext.cacheDir?.path ?: ""
        binding?.apply {
            val isConsent = viewModel.inputModel.consentBio.orTrue()
            // Consent given: the consent block is hidden, and validation starts from the bottom
            // button.
            if (isConsent) {
                consentBio.gone()
                bottomButton.show()
                bottomButton.setOnClickListener(FaceOnHomeClickListener(this@FaceOnHomeFragment, 1))
            } else {
                consentBio.show()
                bottomButton.gone()
                // Only the not-consent layout wires cancelButton, consentBioVisibleElements and beginFaceCheck; in
                // the consent layout they get no listener here.
                cancelButton.setOnClickListener(FaceOnHomeClickListener2(this@FaceOnHomeFragment, cacheDir, 0))
                consentBioVisibleElements.setOnClickListener(FaceOnHomeClickListener2(this@FaceOnHomeFragment, cacheDir, 1))
                beginFaceCheck.setOnClickListener(FaceOnHomeClickListener(this@FaceOnHomeFragment, 2))
            }
        }
    }
}
