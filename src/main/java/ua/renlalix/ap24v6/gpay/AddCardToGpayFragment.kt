/*
 * Screen that starts push tokenization for the card passed in its arguments and closes itself once
 * the flow is done. onCreate builds a PushTokenizeAuthHelper from a session-expiry retry, a
 * progress listener and an error consumer. On a fresh start it calls pushTokenize with the card
 * id. On recreation it only restores the finished flag, which onSaveInstanceState writes. onResume
 * hides progress and navigates back when that flag is set. The helper must be assigned before
 * pushTokenize is called, so the order in onCreate matters.
 */
package ua.renlalix.ap24v6.gpay

import android.os.Bundle
import com.google.android.gms.internal.mlkit_vision_text_common.r0
import io.reactivex.Single
import ua.renlalix.ap24.R
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import ua.renlalix.ap24v6.flutterbridge.methods.methods.IndexedConsumer
import ua.renlalix.ap24v6.network.RxFunctionAdapter
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.network.errors.Retry
import ua.renlalix.core.network.errors.SessionExpiredException
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.p24core.fragment.BaseP24Fragment

/**
 * Bundle key under which the finished flag is saved and restored.
 */
private const val FINISHED_BUNDLE_KEY = "finishedBundleKey"
class AddCardToGpayFragment : BaseP24Fragment<StartAddCardToGpayViewModel>() {



    /**
     * Public field, so it can be set from outside the fragment. onResume checks it, and it
     * survives recreation through the saved state.
     */
    @JvmField
    var finished: Boolean = false

    /** The id of the card to add, handed in as the screen's data. */
    private val token by lazy { arguments?.getString(Navigation.DATA_KEY) }

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var pushTokenizeUseCase: PushTokenizeAuthHelper

    override val viewModelClass: Class<*> = StartAddCardToGpayViewModel::class.java

    override val resId: Int = R.layout.add_card_to_gapy_fragment

    override fun provideToolbar(): ToolbarCoordinatorProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retry is tied to SessionExpiredException and to a Single built from
        // startRetryActivityLiveData.
        // Progress goes to ProgressListener, which also marks the flow finished; a failure shows
        // a snackbar.
        pushTokenizeUseCase = PushTokenizeAuthHelper(
            requireActivity(),
            Retry(
                SessionExpiredException::class,
                Single.create(RxFunctionAdapter(viewModel.startRetryActivityLiveData, 0))
                    .toFlowable() as Flowable<Unit>
            ),
            ProgressListener(this),
            Consumer<Throwable> { IndexedConsumer(this, 17).accept(it) }
        )

        r0.b(this, pushTokenizeUseCase)

        // Tokenization starts only on a first creation, so recreation does not push again. When
        // pushTokenizeCommand is null nothing is started, and token is null if no data was passed.
        if (savedInstanceState == null) pushTokenizeUseCase.pushTokenizeCommand?.pushTokenize(token)
        else finished = savedInstanceState.getBoolean(FINISHED_BUNDLE_KEY)

    }

    override fun onResume() {
        super.onResume()
        // Progress is cleared before leaving, so the spinner does not stay on when the flow
        // completed while the screen was paused.
        if (finished) {
            viewModel.progress(false)
            navigateBack()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The flag is written before super so it is part of the saved state.
        outState.putBoolean(FINISHED_BUNDLE_KEY, finished)
        super.onSaveInstanceState(outState)
    }
}
