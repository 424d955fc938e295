/*
 * Shows the result screen of the face check, either as an error state or as a waiting animation
 * while the view model checks the status. It starts in the error state when the passed args carry
 * an error. Otherwise it shows the animation until errorLiveData delivers an error, which switches
 * the screen to the error state. The toolbar and bottom buttons lead to cancel, close, retry or
 * the alternative option, and each sends analytics tagged with sessionId. sessionId starts as a
 * fixed default and is replaced by the passed error's code.
 */
package ua.renlalix.confirmcore.face_on.result

import android.os.Bundle
import android.view.View
import com.google.android.gms.internal.mlkit_vision_text_common.b0
import com.google.android.gms.internal.mlkit_vision_text_common.f0
import java.util.Locale
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.LottieMessageProvider
import ua.renlalix.confirmcore.base.BaseAuthActivity
import ua.renlalix.confirmcore.base.ConfirmViewBindingDelegate
import ua.renlalix.confirmcore.dependencies.DependencyProvider
import ua.renlalix.confirmcore.databinding.FaceonResultFragmentBinding
import ua.renlalix.confirmcore.face_on.models.FaceOnInnerArgs
import ua.renlalix.confirmcore.face_on.utils.FaceOnEvents
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.dependencyError
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.orFalse
import ua.renlalix.core.utils.orTrue
import ua.renlalix.core.utils.show
import ua.renlalix.pbthemes.ThemeUtilsPb

internal class FaceOnResultFragment :
    BaseFragment<FaceOnResultViewModel>(),
    BackPressInterceptor,
    FaceOnEvents {

    @Suppress("UNCHECKED_CAST")
    private val resultModel: FaceOnInnerArgs by (lazy(DependencyProvider(this, 6)) as Lazy<FaceOnInnerArgs>)

    override val resId: Int = R.layout.faceon_result_fragment

    override val viewModelClass: Class<FaceOnResultViewModel> = FaceOnResultViewModel::class.java

    /**
     * Nullable, so every use goes through binder?. and does nothing when it yields null.
     */
    private val binder: FaceonResultFragmentBinding? by ConfirmViewBindingDelegate(this, FaceonResultFragmentBinding::class.java)

    override val initViewModel: () -> FaceOnResultViewModel = {
        // The host is the confirm flow's activity, whose manager runs the flow.
        FaceOnResultViewModel((requireActivity() as BaseAuthActivity<*, *>).manager, resultModel)
    }

    // The providing module is looked up when the fragment is created, the instance itself on first use
    private val translatesProvider: LottieMessageProvider? by run {
        val holder = TypeHolder(LottieMessageProvider::class, null)
        // Throws when the fragment is constructed if no DI module holds the type, even if the
        // provider is never used.
        val module = DI.modules.firstOrNull { it.contains(holder) }
            ?: throw dependencyError(LottieMessageProvider::class.java)
        // module.get may return null, and the animation branch then skips the provider's animation
        // and message altogether.
        lazy { module.get(holder) as LottieMessageProvider? }
    }

    /**
     * Tags every analytics event and the retry session request; only a passed error's code
     * replaces it.
     */
    private var sessionId: String = "RezEr"

    override fun observeLiveData() {
        super.observeLiveData()
        // Each error replaces whatever is shown; the close icon is put back because the waiting
        // branch cleared it.
        viewModel.errorLiveData.observe {
            toolbarCoordinator?.toolbar?.setNavigationIcon(R.drawable.ic_close_black_24dp_core)
            // The error code picks the buttons: "REPEAT" gives the retry pair, "ALTERNATE" or
            // "FO02" the alternative option, and any other code the plain cancel button.
            showErrorState(
                title = getString(R.string.faceon_error_cancelled_title),
                error = it.message,
                isRepeatScreen = it.errorCode == "REPEAT",
                isAlternateButtonVisible = it.errorCode == "ALTERNATE" || it.errorCode == "FO02"
            )
        }
    }

    /**
     * Always returns false, so the press is not reported as consumed.
     */
    override fun onBackPressed(): Boolean {
        handleBackPress()
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        f0.a(this)
        (toolbarCoordinator as? StandardToolbarCoordinator)?.apply {
            removeElevation()
            changeAppBarColor(requireContext(), dynamic.components.R.attr.pb_user_profile_background_attr)
            // Replaces the toolbar close action with sendCloseEvent, so a non-cancelable error
            // ends with its code reported.
            navigationClickListener { sendCloseEvent() }
        }
        binder?.apply body@{
            if (resultModel.error != null) {
                resultModel.error?.let { sessionId = it.code }
                tvErrorTitle.apply {
                    // isRepeatScreen is always true on this branch, so showErrorState takes its
                    // retry branch before it looks at isAlternateButtonVisible.
                    showErrorState(
                        title = resultModel.error?.title,
                        error = resultModel.error?.message,
                        isRepeatScreen = resultModel.error != null,
                        isAlternateButtonVisible = resultModel.error?.cancelable.orTrue().not()
                    )
                    // Only this branch tints the title red; later errors from the view model keep
                    // the primary color set on the waiting branch.
                    setTextColor(ThemeUtilsPb.getColorByAttr(this@FaceOnResultFragment.context, R.attr.pb_errorColor_attr))
                }
            } else {
                // While waiting there is no toolbar exit until an error restores the icon.
                toolbarCoordinator?.toolbar?.navigationIcon = null
                // A failure of this check comes back through errorLiveData.
                viewModel.checkStatus()
                lottieView.apply {
                    show()
                    ivErrorView.gone()
                    bBottomButton.gone()
                    bSecondaryBottomButton.gone()
                    // Any exception while building or applying the provider's animation falls back
                    // to the bundled default; a null provider or null result skips both, and the
                    // title stays hidden.
                    try {
                        translatesProvider?.buildLottieMessage()?.let {
                            setAnimationFromJson(it.json, it.url)
                            // The message is picked by the device language code, for example "en"
                            // for an English locale.
                            tvErrorTitle.text = it.message?.fromLocale(Locale.getDefault().language)
                            tvErrorTitle.show()
                        }
                    } catch (e: Exception) {
                        setAnimation(R.raw.default_cardman)
                    }
                    tvErrorTitle.setTextColor(
                        ThemeUtilsPb.getColorByAttr(this@FaceOnResultFragment.context, R.attr.pb_primaryTextColor_attr)
                    )
                    this@body.tvErrorDetails.text =
                        this@FaceOnResultFragment.getString(R.string.faceon_weight_for_verification)
                }
            }
        }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator()
            .title(R.string.faceon_home_title)
            .navigationIcon(R.drawable.ic_close_black_24dp_core)
            .navigationClickListener { sendCancelEvent() }
    }

    private fun handleBackPress() {
        // While waiting with no error, back does nothing here.
        if (resultModel.error != null || viewModel.errorLiveData.value != null) {
            showCancelDialog()
        }
    }

    private fun showCancelDialog() {
        AnalyticsProvider.run {
            sendUserAnalyticsWithPrevPage(sessionId, "c", "c")
            "FOpopupcncl".sendFaceOnNavAnalytic(sessionId = sessionId)
        }
        b0.a(this, requireContext()) { sendCancelEvent() }
    }

    private fun sendCancelEvent() {
        AnalyticsProvider.apply {
            FaceOnEvents.FO_CANCEL.sendFaceOnNavAnalytic(sessionId = sessionId)
            sendUserAnalyticsWithPrevPage(sessionId, "c", "c")
        }
        // The flow is cancelled; the manager closes the confirm screens.
        viewModel.cancel()
    }

    private fun sendCloseEvent() {
        // If cancelable is null or true, this cancels with the analytics of a cancel. Otherwise the
        // flow ends with the error's code ("-1" when it has none) reported.
        if (resultModel.error?.cancelable.orTrue()) {
            sendCancelEvent()
        } else {
            AnalyticsProvider.sendFaceOnNavAnalytic(resultModel.error?.code ?: "-1", sessionId)
            viewModel.cancel()
        }
    }

    /**
     * The first matching branch sets the buttons, so a repeat screen never shows the alternative
     * button even when its flag is set.
     */
    private fun showErrorState(
        title: String?,
        error: String?,
        isRepeatScreen: Boolean = false,
        isAlternateButtonVisible: Boolean = false
    ) {
        binder?.apply {
            ivErrorView.show()
            lottieView.gone()
            tvErrorTitle.apply {
                text = title
                    ?: requireContext().getString(R.string.faceon_error_cancelled_title)
                // With a null title the fallback text is set but the view stays hidden.
                show(title != null)
            }
            tvErrorDetails.text = error ?: requireContext().getString(R.string.faceon_error_technical_issues_details)
            bBottomButton.apply {
                show()
                when {
                    resultModel.error?.let { false }.orFalse() -> {
                        bSecondaryBottomButton.apply {
                            show()
                            setOnClickListener { sendCloseEvent() }
                        }
                        this.button.text = requireContext().getString(R.string.faceon_camera_give_access)
                        setOnClickListener { sendCloseEvent() }
                    }
                    // The primary button cancels, and the secondary one retries with the same
                    // sessionId after sending the cancel analytics.
                    isRepeatScreen -> {
                        setOnClickListener { sendCancelEvent() }
                        bSecondaryBottomButton.apply {
                            show()
                            setOnClickListener {
                                AnalyticsProvider.run {
                                    FaceOnEvents.FO_CANCEL.sendFaceOnNavAnalytic(sessionId = sessionId)
                                    sendUserAnalyticsWithPrevPage(sessionId, "c", "c")
                                }
                                // Another try: a new liveness session.
                                viewModel.createRekognitionSession(true, sessionId)
                            }
                        }
                    }
                    // The flag alone is not enough; without an alternateCmd in the input, the
                    // plain cancel layout is used.
                    isAlternateButtonVisible && resultModel.inputModel?.alternateCmd != null -> {
                        this.button.text = requireContext().getString(R.string.faceon_other_way)
                        setOnClickListener {
                            viewModel.openAlternative()
                        }
                        bSecondaryBottomButton.gone()
                    }
                    else -> {
                        bSecondaryBottomButton.gone()
                        setOnClickListener { sendCancelEvent() }
                        // The button's state value is set to the close-icon description string.
                        setStateValue(requireContext().getString(dynamic.components.R.string.toolbar_cross_description))
                    }
                }
            }
        }
    }

}
