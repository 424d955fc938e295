/*
 * Drives the QR result screen. The fragment builds a SendQrViewModel from its argument string,
 * observes the view model's state and service LiveData, and slides the repeat card cvRepeat in or
 * out through setContentVisible. isShowing and isHiding track which slide is running, so a new
 * call cancels the opposite slide instead of stacking animations. The close button pops the
 * fragment off the back stack, and so does resuming after a service response.
 */
package ua.renlalix.ap24v6.v5.sendqr

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewPropertyAnimator
import kotlin.math.abs
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.QrLayoutBinding
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.p24core.fragment.BaseP24Fragment
import unnamed.FragmentViewBindingDelegate

/**
 * On an Error state the repeat card slides in; a successful response opens the service it names
 * (SendQrStateCallback).
 */
class SendQrFragment : BaseP24Fragment<SendQrViewModel>() {

    /**
     * True between a show animation's start and end actions. setContentVisible reads it to skip a
     * repeated show and to cancel a running show when hiding.
     */
    var isShowing = false
    var isHiding = false
    private var hideAnimator: ViewPropertyAnimator? = null
    private var showAnimator: ViewPropertyAnimator? = null
    /**
     * Exists only from onStart to onStop, and onStop drops all of its pending callbacks.
     */
    private var mainHandler: Handler? = null

    override val resId: Int = R.layout.qr_layout
    override val viewModelClass: Class<SendQrViewModel> = SendQrViewModel::class.java
    val binding: QrLayoutBinding? by FragmentViewBindingDelegate(this, QrLayoutBinding::class.java)

    /**
     * Passes the string read by SendQrFragmentArgument, which throws when the arguments carry no
     * input.
     */
    override val initViewModel: () -> SendQrViewModel = {
        SendQrViewModel(SendQrFragmentArgument(this).invoke())
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider? {
        return null
    }

    fun setContentVisible(isVisible: Boolean){
        val viewVisibility = if (isVisible){
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        // A full slide covers 42dp in pixels, and durationMultiplier is that distance per 500 ms,
        // so a full slide lasts 500 ms. For example, density 2 gives 84 px and 0.168, and a slide
        // from 42 px to 0 takes 250 ms.
        val translation = resources.displayMetrics.density * 42f
        val durationMultiplier = translation / 500f

        val translationY = binding?.cvRepeat?.translationY
        val yDelta = if (isVisible) 0f else translation

        if (isVisible){
            if (!isShowing){
                // Reversing a hide midway cancels it and slides up from the current offset.
                // Otherwise the card is first parked 42dp down before it slides in.
                if (isHiding){
                    hideAnimator?.cancel()
                    isHiding = false
                } else {
                    binding?.cvRepeat?.translationY = translation
                }
                // Visibility changes only at the outer edges (VISIBLE at show start, INVISIBLE at
                // hide end), so the card stays on screen while either slide runs.
                showAnimator = animateContent(yDelta, translationY, durationMultiplier){
                    it.withStartAction {
                        isShowing = true
                        binding?.cvRepeat?.visibility = viewVisibility
                    }.withEndAction {
                        isShowing = false
                    }
                }
                showAnimator?.start()
            }
        } else {
            if (!isHiding){
                if (isShowing){
                    showAnimator?.cancel()
                    isShowing = false
                }
                hideAnimator = animateContent(yDelta, translationY, durationMultiplier){
                    it.withStartAction {
                        isHiding = true
                    }.withEndAction {
                        isHiding = false
                        binding?.cvRepeat?.visibility = viewVisibility
                    }
                }
                hideAnimator?.start()
            }
        }
    }

    /**
     * Slides cvRepeat to yDelta over a duration proportional to its distance from translationY,
     * and lets pLambda attach start and end actions. Returns null when the binding is gone.
     */
    private fun animateContent(yDelta: Float, translationY: Float?, durationMultiplier: Float, pLambda: (ViewPropertyAnimator) -> (Unit)): ViewPropertyAnimator? {
        return binding?.cvRepeat?.animate()
            ?.translationY(yDelta)
            ?.setDuration(translationY?.let { (abs(it - yDelta) / durationMultiplier).toLong() } ?: 0L)
            ?.setInterpolator(androidx.interpolator.view.animation.FastOutSlowInInterpolator())
            ?.also(pLambda)
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // The repeat card is shown only in the Error state, with its message; Loading hides it.
        observe(viewModel.stateLiveData, SendQrStateCallback(this, 0))
        // The service the code pays opens in this screen's place.
        observe(viewModel.startServiceLiveData, SendQrStateCallback(this, 3))
    }

    override fun onResume() {
        super.onResume()

        // A value here means a service response already arrived, so coming back to this screen
        // removes it from the back stack.
        if (viewModel.startServiceLiveData.value != null){
            parentFragmentManager.popBackStack()
        }
    }

    override fun onStart() {
        super.onStart()
        mainHandler = Handler(Looper.getMainLooper())
    }


    override fun onStop() {
        super.onStop()
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.ivClose?.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding?.bRepeat?.setOnClickListener {
            viewModel.onRepeatClick()
        }
    }
}
