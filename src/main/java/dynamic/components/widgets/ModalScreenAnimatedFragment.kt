/*
 * Shows a subclass's content layout in a bottom sheet inside a full-screen transparent dialog,
 * sliding the sheet up when shown and down before dismissing. onCreateDialog prepares an
 * edge-to-edge window, onCreateView inflates the binding, and onViewCreated inflates
 * mainContentLayout, wires the close clicks and sheet callback, and starts showAnimation. Back key
 * up, tapping free space, the arrow and the toolbar all close through hideWithAnimationAndDismiss,
 * which dismisses only after the slide-down animation ends without being cancelled. The binding
 * exists from onCreateView to onDestroyView, and every method that reads it does nothing while it
 * is null.
 */
package dynamic.components.widgets

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment

import androidx.core.view.WindowCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

import dynamic.components.R
import dynamic.components.databinding.ModalFragmentTestBinding
import dynamic.components.elements.date.BottomSheetPopup

import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.setBackgroundTintCompatAttr
import ua.renlalix.core.utils.setLightStatusBarFlag
import ua.renlalix.core.utils.setListener
import ua.renlalix.core.utils.setMargins
import ua.renlalix.core.utils.statusBarHeight

abstract class ModalScreenAnimatedFragment : DialogFragment(), BottomSheetPopup {

    private var binding: ModalFragmentTestBinding? = null
    private var onShown: (() -> Unit)? = null
    private var onBeforeHide: (() -> Unit)? = null
    /**
     * Stays true until the first show animation ends, and keeps onResume replaying showAnimation
     * until then.
     */
    private var isFirstRun = true
    /**
     * When true, dragging the sheet fades the background, arrow and title along with it.
     */
    var isFadeOnSlide = true
    private var onViewCreated: ((View) -> Unit)? = null
    /**
     * Open so subclasses can override it; the back-area click reads it at click time, but the
     * toolbar reads it only once, in onViewCreated.
     */
    open var closeWhenTapOnFreeSpace: Boolean = true
    var bsMaxHeight: Int = 0

    companion object {
        /**
         * Duration in milliseconds shared by the show and hide slides and fades.
         */
        const val ANIM_DURATION = 230L

        /** An animator event of the sheet runs the callback it was given for it. */
        @JvmStatic
        fun invokeOnAnimatorEvent(callback: () -> Unit, animator: android.animation.Animator?) = callback()
    }


    /**
     * Built once, on first access; if binding is null at that moment the result is null and stays
     * null. With a display height of 2400, a status bar height of 80 and 32.dpToPx giving 96,
     * maxHeight is 2400 - 80 - 96 = 2224.
     */
    val bottomSheet: BottomSheetBehavior<LinearLayoutCompat>? by lazy {
        val binding = binding
        if (binding == null) {
            null
        } else {
            BottomSheetBehavior.from(binding.rlBottomSheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isHideable = true
                peekHeight = 0
                val displayHeight = (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.height
                maxHeight = displayHeight - (context?.statusBarHeight ?: 0) - 32.dpToPx
            }
        }
    }

    /**
     * With peekHeight 0, an offset of 1 means fully expanded, so the faded views are fully opaque
     * there and lose opacity as the sheet is dragged down.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(view: View, slideOffset: Float) {
            binding?.let { binding ->
                if (isFadeOnSlide) {
                    binding.backgroundView.alpha = slideOffset
                    binding.ivArrow.alpha = slideOffset
                    binding.tvTitle.alpha = slideOffset
                }
            }
        }

        // Only the collapsed state is forwarded, to the overridable onCollapsed hook; other states
        // are ignored.
        override fun onStateChanged(view: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    this@ModalScreenAnimatedFragment.onCollapsed()
                }
            }
        }
    }

    open fun isNeedBackground(): Boolean {
        return true
    }

    /**
     * Called when a subclass returns false from isNeedBackground, removing the container's
     * drawable.
     */
    private fun changeBackground() {
        binding?.llContainer?.background = null
    }

    /**
     * addView first gives the view default params from rlContainer, which are then replaced with
     * wrap-content CoordinatorLayout params centred vertically.
     */
    fun addViewInMainContainer(view: View) {
        binding?.rlContainer?.addView(view)
        view.layoutParams = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    fun changeBackgroundTintColor(attr: Int) {
        binding?.llContainer?.setBackgroundTintCompatAttr(attr)
    }

    override fun onCollapsed() {
    }

    abstract fun onButtonClick()

    /**
     * False when no dialog has been created yet.
     */
    override val showing: Boolean
        get() = dialog?.isShowing ?: false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.ModalDialogFragmentStyle).apply {
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                statusBarColor = Color.TRANSPARENT
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // The window feature is requested here, before the dialog content is set, which
                // Window requires.
                requestFeature(Window.FEATURE_NO_TITLE)
                // Lets the layout draw under the system bars; the insets handling in onViewCreated
                // then keeps the content clear of them.
                WindowCompat.setDecorFitsSystemWindows(this, false)
                setLightStatusBarFlag(false)
            }
            setCanceledOnTouchOutside(true)

            // Back starts the animated hide instead of an immediate dismiss, on its key up only
            // (the listener hears both down and up). Only back is consumed; other keys keep their
            // default handling.
            setOnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_UP) hideWithAnimationAndDismiss()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
        }
    }

    private fun hideWithAnimationAndDismiss() {
        hideAnimation { dismiss() }
    }

    /**
     * Inflates from the fragment's context rather than the passed inflater, and does not attach to
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ModalFragmentTestBinding.inflate(LayoutInflater.from(context), container, false)

        return binding!!.root
    }

    /**
     * Accessing bottomSheet here creates the behavior while binding is set, so the callback is
     * registered on the real sheet.
     */
    private fun initView() {
        binding?.rlBackClickArea?.setOnClickListener {
            if (closeWhenTapOnFreeSpace) {
                hideWithAnimationAndDismiss()
            }
        }
        binding?.ivArrow?.setOnClickListener { hideWithAnimationAndDismiss() }
        bottomSheet?.addBottomSheetCallback(bottomSheetCallback)
    }

    /**
     * The callback is removed while binding still exists; binding is cleared after super so later
     * calls become no-ops.
     */
    override fun onDestroyView() {
        bottomSheet?.removeBottomSheetCallback(bottomSheetCallback)
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs the slide-in again on every resume until the first run has finished.
        if (isFirstRun) showAnimation()
    }

    override fun setOnBeforeHideListener(onBeforeHide: () -> Unit) {
    }

    fun setTitle(data: Int) {
        binding?.tvTitle?.setText(data)
    }

    fun setTitle(string: String) {
        binding?.tvTitle?.text = string
    }

    fun setTitle(title: SpannableString) {
        binding?.tvTitle?.text = title
    }

    fun setTitle(title: String, typeface: Typeface) {
        binding?.tvTitle?.text = title
        binding?.tvTitle?.typeface = typeface
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to the full screen so the layout, not the window, positions
        // the sheet.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun changeArrowIcon(iconRes: Int) {}

    override fun disableBottomSheetBehavior() {
        //nothing
    }

    override fun enableBottomSheetBehavior() {
        //nothing
    }

    fun hideButton() {
        //nothing
    }

    override fun setOnViewCreatedListener(listener: ((View) -> Unit)?) {
    }

    /**
     * All setup runs only when the fragment is attached to a context.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { context ->
            binding?.flMainContent?.addView(
                    layoutInflater.inflate(
                            mainContentLayout,
                            CoordinatorLayout(context, null)
                    )
            )
            initView()
            showAnimation()
            if (!isNeedBackground()) changeBackground()
            binding?.toolbar?.let {
                // With free-space closing on, a tap anywhere on the toolbar closes; otherwise only
                // its navigation icon does.
                if (closeWhenTapOnFreeSpace)
                    it.setOnClickListener { hideWithAnimationAndDismiss() }
                else
                    it.setNavigationOnClickListener { hideWithAnimationAndDismiss() }
            }
            // Below API 35 the bottom system-bar inset becomes rlContainer's bottom margin, and
            // the insets are returned unconsumed so child views still receive them; from API 35 a
            // fixed 16.dpToPx bottom margin on flMainContent is used instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // Keep the container above the system bars
                ViewCompat.setOnApplyWindowInsetsListener(view.findViewById(R.id.rlContainer)) { viewInner, windowInsets ->
                    val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                    val params = viewInner.layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = insets.bottom
                    viewInner.layoutParams = params
                    windowInsets
                }
            } else {
                binding?.flMainContent?.setMargins(bottom = 16.dpToPx)
            }
            onViewCreated?.invoke(view)
        }
    }

    override fun show(activity: Activity) {
        //nothing

    }

    /**
     * Runs onBeforeHide first, then slides the sheet down by its own height; action runs only when
     * that slide ends normally.
     */
    override fun hideAnimation(action: (() -> Unit)?) {
        onBeforeHide?.invoke()
        binding?.apply {
            // Local to each call; starting another animation on rlBottomSheet cancels this one, so
            // its action is dropped.
            var isCancel = false

            // Measures with unspecified size to get the sheet's natural height in pixels before
            // its first layout.
            rlBottomSheet.measure(0, 0)
            rlBottomSheet.animate()
                    .translationY(rlBottomSheet.measuredHeight.toFloat())
                    .setDuration(ModalScreenAnimatedFragment.ANIM_DURATION)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setListener {
                        onAnimationStart {
                            isCancel = false
                        }

                        onAnimationEnd {
                            if (!isCancel) {
                                action?.invoke()
                            }
                        }

                        onAnimationCancel {
                            isCancel = true
                        }
                    }

            // The title fades after a 150 ms delay, ending at 380 ms, after the 230 ms slide; its
            // end calls onCollapsed.
            listOf(tvTitle).forEach {
                it.animate()
                        .alpha(0f)
                        .setStartDelay(150L)
                        .setDuration(ModalScreenAnimatedFragment.ANIM_DURATION)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .setListener {
                            onAnimationEnd {
                                onCollapsed()
                            }
                        }
            }
        }
    }

    /**
     * Slides and fades the sheet over 350 ms without dismissing; onAnimStart runs when the
     * animation starts and the sheet is hidden with gone when it ends.
     */
    fun hideBottomSheet(onAnimStart: () -> Unit) {
        binding?.apply {
            rlBottomSheet.measure(0, 0)
            rlBottomSheet.animate()
                    .translationY(rlBottomSheet.measuredHeight.toFloat())
                    .alpha(0f)
                    .setDuration(350L)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setListener {
                        onAnimationStart {
                            onAnimStart.invoke()
                        }

                        onAnimationEnd {
                            rlBottomSheet.gone()
                        }
                    }
        }
    }

    fun setToolbarCloseClick() {
        binding?.toolbar?.setOnClickListener { hideWithAnimationAndDismiss() }
    }

    override fun setOnShownListener(listener: (() -> Unit)?) {
    }

    /**
     * Resets the three views to transparent and moves the sheet below its resting place before
     * animating it back to zero translation.
     */
    override fun showAnimation() {
        binding?.apply {
            backgroundView.alpha = 0f
            ivArrow.alpha = 0f
            tvTitle.alpha = 0f

            rlBottomSheet.measure(0, 0)
            // measuredHeight is in pixels; a 600-pixel sheet starts at translationY 600 and slides
            // to 0.
            val heightDp = rlBottomSheet.measuredHeight
            rlBottomSheet.translationY = heightDp.toFloat()

            rlBottomSheet.animate()
                    .translationY(0f)
                    .setDuration(ModalScreenAnimatedFragment.ANIM_DURATION)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setListener {
                        onAnimationEnd {
                            // onShown fires only on the first completed show, and clearing
                            // isFirstRun stops onResume from replaying this animation.
                            if (isFirstRun) {
                                onShown?.invoke()
                                isFirstRun = false
                            }
                        }
                    }

            // The background, arrow and title fade in at the same time and over the same duration
            // as the slide.
            listOf(backgroundView, ivArrow, tvTitle).forEach {
                it.animate()
                        .apply {
                            alpha(1.0f)
                            duration = ModalScreenAnimatedFragment.ANIM_DURATION
                            interpolator = AccelerateDecelerateInterpolator()
                        }.start()
            }
        }
    }

}
