/*
 * Provides an abstract full-screen dialog that shows subclass content inside a bottom-sheet panel,
 * sliding it up with fading header views and sliding it down before dismissing. onCreateDialog
 * builds a transparent window that draws behind the system bars, onCreateView inflates the shared
 * frame, and onViewCreated inserts the subclass layout, wires the click handlers and the
 * BottomSheetBehavior callback, then starts the show animation. Close taps, the arrow, the toolbar
 * and the back key all go through hideWithAnimationAndDismiss, which dismisses only when the hide
 * slide ends without being canceled. The binding is nulled in onDestroyView, so most members use
 * safe calls and do nothing once the view is gone.
 */
package dynamic.components.widgets

import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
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
import android.widget.RelativeLayout

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior

import dynamic.components.R
import dynamic.components.databinding.ModalFragmentBinding
import dynamic.components.elements.date.BottomSheetPopup

import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.AnimListenerHelper
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.setBackgroundTintCompatAttr
import ua.renlalix.core.utils.setLightStatusBarFlag
import ua.renlalix.core.utils.setListener
import ua.renlalix.core.utils.setMargins
import ua.renlalix.core.utils.show

/**
 * Subclasses provide themeResourceId and onButtonClick; listeners stored through the setters run
 * at fixed points: onViewCreated after the content is added, onShown after the first show
 * animation ends, and onBeforeHide at the start of each hideAnimation.
 */
abstract class ModalScreenFragment : DialogFragment(), BottomSheetPopup {

    companion object {
        /**
         * Milliseconds for the show slide, the header fades and the hide slide; hideBottomSheet
         * uses its own 350 ms instead.
         */
        const val ANIM_DURATION = 230L

    }

    abstract val themeResourceId: Int

    /**
     * Read once in onViewCreated to choose the toolbar listener and again on every free-space tap,
     * so changing it later affects only the free-space tap unless setToolbarCloseClick is called.
     */
    open var closeWhenTapOnFreeSpace = true
    /**
     * When false, onViewCreated calls changeBackground, which clears llContainer's background.
     */
    open val isNeedBackground: Boolean
        get() = true
    private var binding: ModalFragmentBinding? = null
    private var onShown: (() -> Unit)? = null
    private var onViewCreated: ((view: View) -> Unit)? = null
    private var onBeforeHide: (() -> Unit)? = null
    /**
     * Stays true until a show animation ends while an activity is attached; until then onResume
     * replays showAnimation.
     */
    private var isFirstRun = true
    /**
     * Written by the hide slide's start and cancel listeners and read by finishHideAnimation to
     * skip the dismiss action; all hideAnimation calls share this one flag.
     */
    private var isCanceled = false
    /**
     * When true, dragging the sheet sets the background, arrow and both titles to an opacity that
     * follows the slide offset.
     */
    var isFadeOnSlide = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching, since the fragment attaches the returned root itself.
        binding = ModalFragmentBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding?.root
    }

    /**
     * Lazy, so the first read must come after onCreateView: a read while binding is null caches
     * null for this fragment. peekHeight 0 makes the collapsed state show nothing of the sheet.
     */
    val bottomSheet: BottomSheetBehavior<RelativeLayout>? by lazy {
        binding?.let { BottomSheetBehavior.from(it.rlBottomSheet)}
                ?.apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    isHideable = true
                    peekHeight = 0
                }
    }

    /**
     * On the first resume the animation started in onViewCreated is restarted from the sheet's
     * lowered position, because showAnimation resets translationY before animating.
     */
    override fun onResume() {
        super.onResume()
        if (isFirstRun)
            showAnimation()
    }

    override fun onDestroyView() {
        // Removed before binding is cleared, matching the add in initView.
        bottomSheet?.removeBottomSheetCallback(bottomSheetCallback)
        super.onDestroyView()
        binding = null
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(view: View, slideOffset: Float) {
            // With peekHeight 0 the offset is 1 when expanded and 0 when collapsed, so a sheet
            // dragged halfway gives these four views alpha 0.5.
            binding?.takeIf { isFadeOnSlide }?.run {
                backgroundView.alpha = slideOffset
                ivArrow.alpha = slideOffset
                tvTitle.alpha = slideOffset
                tvArrowTitle.alpha = slideOffset
            }
        }

        // Only the collapsed state is handled; other states are ignored.
        override fun onStateChanged(view: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED)
                onCollapsed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no context nothing here runs, including the onViewCreated listener.
        context?.let { ctx ->
            val mainContentLayoutView = layoutInflater.inflate(mainContentLayout, CoordinatorLayout(ctx,null), false).apply {
                id = R.id.modalContainer
            }

            binding?.flMainContent?.addView(mainContentLayoutView)
            // Runs after the content view is added, so the handlers and the sheet callback exist
            // before the show animation starts.
            initView()
            showAnimation()

            if (!isNeedBackground)
                changeBackground()
            // With closeWhenTapOnFreeSpace a tap anywhere on the toolbar closes; otherwise only
            // the navigation icon does.
            binding?.toolbar?.run {
                if (closeWhenTapOnFreeSpace)
                    setOnClickListener(::onToolbarCloseClick)
                else
                    setNavigationOnClickListener(::onCloseAreaClickHandler)
            }
            binding?.rlCloseArea?.setOnClickListener(::onCloseAreaClickHandler)

            binding?.rlCloseArea?.setMargins(bottom = binding?.rlBottomSheet?.height ?: 0)
            // Below API 35 the container's bottom margin tracks the system-bar inset; on API 35
            // and later only the OK button gets a fixed 16 dp bottom margin.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                binding?.rlContainer?.let { rlContainer ->
                    // keeps the container above the system bars
                    ViewCompat.setOnApplyWindowInsetsListener(rlContainer) { viewInner, windowInsets ->
                        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                        val params = viewInner.layoutParams as ViewGroup.MarginLayoutParams
                        // Each inset dispatch overwrites the margin, and returning the insets
                        // unconsumed lets child views still receive them.
                        params.bottomMargin = insets.bottom
                        viewInner.layoutParams = params
                        windowInsets
                    }
                }
            } else {
                binding?.bOk?.setMargins(bottom = 16.dpToPx)
            }
            // Receives the inflated content view, whose id is modalContainer.
            onViewCreated?.invoke(mainContentLayoutView)
        }
    }

    private fun initView() {
        binding?.apply {
            bOk?.setOnClickListener(::onOkClick)
            rlBackClickArea?.setOnClickListener(::onFreeSpaceClick)
            ivArrow?.setOnClickListener(::onArrowClick)
        }
        // Adding here needs the view created, since bottomSheet resolves from the binding.
        bottomSheet?.addBottomSheetCallback(bottomSheetCallback)
    }

    private fun changeBackground() {
        binding?.llContainer?.background = null
    }

    abstract fun onButtonClick()

    /**
     * dismiss runs only inside the hideAnimation action, which finishHideAnimation skips when the
     * slide was canceled or the activity is gone.
     */
    private fun hideWithAnimationAndDismiss() {
        hideAnimation {
            onBeforeDismissWithAnimation?.invoke()
            dismiss()
        }
    }

    /**
     * Replaces the toolbar listener so a tap anywhere on it closes, even when
     * closeWhenTapOnFreeSpace is false.
     */
    fun setToolbarCloseClick() {
        binding?.toolbar?.setOnClickListener(::onToolbarCloseClick)
    }

    private fun onToolbarCloseClick(v: View?) {
        hideWithAnimationAndDismiss()
    }

    private fun onFreeSpaceClick(view: View?) {
        if (closeWhenTapOnFreeSpace) {
            hideWithAnimationAndDismiss()
        }
    }

    private fun onCloseAreaClickHandler(view: View?) {
        hideWithAnimationAndDismiss()
    }

    fun changeArrowIcon( iconRes : Int) {
        binding?.ivArrow?.setImageResource(iconRes)
    }

    private fun onArrowClick(v: View?) {
        hideWithAnimationAndDismiss()
    }

    private fun onOkClick(view: View?) {
        onButtonClick()
    }

    fun setTitle(titleRes: Int) {
        binding?.tvTitle?.setText(titleRes)
    }

    fun setTitle(title: String) {
        binding?.tvTitle?.text = title
    }

    /**
     * Shows the arrow title and hides the main title; the setTitle overloads do not show tvTitle
     * again.
     */
    fun setArrowTitle(@StringRes stringId: Int) {
        binding?.tvArrowTitle?.setText(stringId)
        binding?.tvArrowTitle?.show()
        binding?.tvTitle?.show(false)
    }

    fun setArrowTitle(title: String) {
        binding?.tvArrowTitle?.text = title
        binding?.tvArrowTitle?.show()
        binding?.tvTitle?.show(false)
    }

    /**
     * Layout params are set after addView, replacing whatever params addView generated, and center
     * the view vertically.
     */
    fun addViewInMainContainer(v: View) {
        binding?.clContainer?.addView(v)
        v.layoutParams = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
    }

   fun setTitle(title: String, typeface: Typeface) {
        binding?.tvTitle?.text = title
        binding?.tvTitle?.typeface = typeface
    }

    fun setTitle(title: SpannableString) {
        binding?.tvTitle?.text = title
    }

    fun disableButton( disabled : Boolean = true) {
        binding?.bOk?.disabled = disabled
    }

    fun hideButton() {
        binding?.flButton?.gone()
    }

    fun changeButtonText(textRes : Int) {
        binding?.bOk?.setStateValue(getString(textRes))
    }

    fun changeBackgroundTintColor( colorAttr : Int) {
        binding?.llContainer?.setBackgroundTintCompatAttr(colorAttr)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // FEATURE_NO_TITLE is requested here, before the dialog has content, as
        // Window.requestFeature requires; decor not fitting system windows lets the sheet draw
        // under the bars.
        val dialog = Dialog(requireActivity(), R.style.ModalDialogFragmentStyle)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            statusBarColor = Color.TRANSPARENT
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            requestFeature(Window.FEATURE_NO_TITLE)
            WindowCompat.setDecorFitsSystemWindows(this, false)
            setLightStatusBarFlag(false)
        }
        dialog.setCanceledOnTouchOutside(true)
        // Returning true consumes the back key, so the dialog's own back cancel never runs and back
        // always goes through the hide animation. The listener fires on both key down and key up
        // of one press; the hide runs on key up only.
        dialog.setOnKeyListener { _: DialogInterface, keyCode: Int, event: KeyEvent ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> if (event.action == KeyEvent.ACTION_UP) hideWithAnimationAndDismiss()
            }
            keyCode == KeyEvent.KEYCODE_BACK
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()

        // Done in onStart, after the dialog exists, so the window fills the screen and the close
        // areas cover the whole display.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * False before the dialog is created or after it is released.
     */
    override val showing: Boolean
        get() = dialog?.isShowing ?: false

    /**
     * Skipped when no activity is attached; exceptions are logged and swallowed.
     */
    override fun showAnimation() {
        if (activity != null)
            try {
                binding?.run {
                    backgroundView.alpha = 0f
                    ivArrow.alpha = 0f
                    tvTitle.alpha = 0f
                    tvArrowTitle.alpha = 0f
                    // Measuring with unspecified specs gives a height before layout; for a 600 px
                    // sheet it starts at translationY 600 and slides to 0 over 230 ms.
                    rlBottomSheet.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    val height = rlBottomSheet.measuredHeight.toFloat()
                    rlBottomSheet.translationY = height
                    // The slide's end listener fires onShown only for the first completed show.
                    rlBottomSheet.animate()
                            .translationY(0f)
                            .setDuration(ANIM_DURATION)
                            .setInterpolator(AccelerateDecelerateInterpolator())
                            .setListener { setupShowAnimationListeners(this) }
                    listOf(backgroundView, ivArrow, tvTitle, tvArrowTitle).forEach {
                        it.animate().alpha(1f)
                                .setDuration(ANIM_DURATION)
                                .setInterpolator(AccelerateDecelerateInterpolator())
                                .start()
                    }
                }
            } catch (e: Exception) {
                LoggerFactory.getInstance().e(e)
            }
    }

    /** Slides the sheet away; onCollapsed runs when the animation ends. */
    fun collapse() = hideAnimation(null)

    /**
     * Only the sheet slides down and the two titles fade, after a 150 ms delay; the background and
     * arrow keep their alpha.
     */
    override fun hideAnimation(action: (() -> Unit)?) {
        if (activity != null)
            try {
                // Runs before any animation starts, even when binding is null.
                onBeforeHide?.invoke()
                binding?.run {
                    rlBottomSheet.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    val height = rlBottomSheet.measuredHeight.toFloat()
                    rlBottomSheet.animate()
                            .translationY(height)
                            .setDuration(ANIM_DURATION)
                            .setInterpolator(AccelerateDecelerateInterpolator())
                            .setListener { setupHideAnimationListeners(action, this) }

                    // Each of the two title fades registers its own end listener, so onCollapsed
                    // can run once per title.
                    listOf(tvTitle, tvArrowTitle).forEach {
                        it.animate()
                                .alpha(0f)
                                .setStartDelay(150)
                                .setDuration(ANIM_DURATION)
                                .setInterpolator(AccelerateDecelerateInterpolator())
                                .setListener { bindCollapseOnAnimEnd(this) }
                    }
                }
            } catch (e: Exception) {
                LoggerFactory.getInstance().e(e)
            }
    }

    /**
     * Slides and fades the sheet over 350 ms, then sets it gone; it neither dismisses, calls
     * onBeforeHide nor touches isCanceled.
     */
    fun hideBottomSheet(onAnimStart: () -> Unit) {
        if (activity != null)
            try {
                binding?.run {
                    rlBottomSheet.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    val height = rlBottomSheet.measuredHeight.toFloat()
                    rlBottomSheet.animate()
                            .translationY(height)
                            .alpha(0f)
                            .setDuration(350)
                            .setInterpolator(AccelerateDecelerateInterpolator())
                            .setListener { setupBottomSheetHideListeners(onAnimStart, this@run, this) }
                }
            } catch (e: Exception) {
                LoggerFactory.getInstance().e(e)
            }
    }

    /**
     * Does nothing when the activity is not an AppCompatActivity.
     */
    override fun show(activity: Activity) {
        (activity as? AppCompatActivity)?.supportFragmentManager?.let { show(it, null) }
    }

    /**
     * Attaches the lazily built behavior and forces full width; the cast requires the sheet to sit
     * in a CoordinatorLayout.
     */
    override fun enableBottomSheetBehavior() {
        val rlBottomSheet = binding?.rlBottomSheet
        if (rlBottomSheet != null) {
            (rlBottomSheet.layoutParams as CoordinatorLayout.LayoutParams).behavior = bottomSheet
            rlBottomSheet.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            rlBottomSheet.requestLayout()
        }
    }

    /**
     * Only stops dragging; the behavior stays attached and its callback still fires.
     */
    override fun disableBottomSheetBehavior() {
        binding?.run {
            ((rlBottomSheet.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>)
                    ?.isDraggable = false
        }
    }

    override fun setOnBeforeHideListener(action: () -> Unit) {
        onBeforeHide = action
    }

    override fun setOnShownListener(action: (() -> Unit)?) {
        onShown = action
    }

    override fun setOnViewCreatedListener(action: ((view: View) -> Unit)?) {
        onViewCreated = action
    }

    /**
     * Runs inside the hide action, just before dismiss.
     */
    var onBeforeDismissWithAnimation: (() -> Unit)? = null

    /**
     * Setting null clears the footer; a value set while binding is null is stored but nothing is
     * inflated.
     */
    var footerLayout: Int? = null
        set(value) {
            field = value
            binding?.run {
                flFooter.removeAllViews()
                value?.let { layoutInflater.inflate(it, flFooter) }
            }
        }



    /**
     * Making the main content clickable and focusable makes it consume taps instead of passing
     * them to views behind it.
     */
    fun removeCloseAreaClick() {
        binding?.rlCloseArea?.setOnClickListener(null)
        binding?.flMainContent?.isClickable = true
        binding?.flMainContent?.isFocusable = true
    }

    fun setFullScreenBottomSheetTitle(@StringRes stringId: Int) {
        binding?.tvTitle?.gone()
        binding?.tvArrowTitle?.setText(stringId)
        binding?.tvArrowTitle?.show()
    }

    fun setFullScreenBottomSheetTitle(title: String) {
        binding?.tvTitle?.gone()
        binding?.tvArrowTitle?.text = title
        binding?.tvArrowTitle?.show()
    }

    /**
     * Needs a live binding: the cast of a null layout params throws. The content is placed below
     * the toolbar, the back click area is hidden, and the arrow always closes.
     */
    fun makeFullScreenBottomSheet(){
        val params = binding?.clContainer?.layoutParams as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.BELOW, R.id.toolbar)
        binding?.clContainer?.layoutParams = params
        binding?.rlBackClickArea?.gone()
        binding?.ivArrow?.setOnClickListener { hideWithAnimationAndDismiss() }
        isFullScreenBottomSheet = true
    }

    private var isFullScreenBottomSheet = false

    /**
     * Animator calls onAnimationEnd after onAnimationCancel, so a canceled slide still reaches the
     * end listener, which then skips the action.
     */
    private fun setupHideAnimationListeners(
        onAnimEnd: (() -> Unit)?,
        helper: AnimListenerHelper
    ) {
        helper.onAnimationStart(::markAnimationNotCanceled)
        helper.onAnimationCancel(::markAnimationCanceled)
        helper.onAnimationEnd { finishHideAnimation(onAnimEnd, it) }
    }

    private fun markAnimationNotCanceled(v: Animator) {
        try {
            if (activity != null) isCanceled = false
        } catch (e: Exception) {
            LoggerFactory.getInstance().e(e)
        }
    }

    private fun markAnimationCanceled(v: Animator) {
        try {
            if (activity != null) isCanceled = true
        } catch (e: Exception) {
            LoggerFactory.getInstance().e(e)
        }
    }

    private fun finishHideAnimation(
        onAnimEnd: (() -> Unit)?,
        v: Animator,
    ) {
        try {
            // The collapsed state is set whether or not the slide was canceled.
            bottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
            if (activity != null && !isCanceled) onAnimEnd?.invoke()
        } catch (e: Exception) {
            LoggerFactory.getInstance().e(e)
        }
    }

    private fun setupShowAnimationListeners(helper: AnimListenerHelper) {
        helper.onAnimationEnd { invokeShownOnFirstRun(it) }
    }

    /**
     * Clearing isFirstRun here stops onResume from replaying the show animation.
     */
    private fun invokeShownOnFirstRun(v: Animator) {
        if (activity != null && isFirstRun) {
            onShown?.invoke()
            isFirstRun = false
        }
    }

    private fun setupBottomSheetHideListeners(
        onAnimStart: () -> Unit,
        binding: ModalFragmentBinding?,
        helper: AnimListenerHelper
    ) {
        // onAnimStart runs when the slide starts, only with an activity attached.
        helper.onAnimationStart { startBottomSheetHide(onAnimStart, it) }
        helper.onAnimationEnd { hideBottomSheetView(binding, it) }
    }

    private fun startBottomSheetHide(
        onAnimStart: () -> Unit,
        v: Animator,
    ) {
        if (activity != null) {
            onAnimStart()
        }
    }

    /**
     * Uses the binding captured when the animation was set up, not the field, which may be null by
     * now.
     */
    private fun hideBottomSheetView(
        binding: ModalFragmentBinding?,
        v: Animator,
    ) {
        if (activity != null) {
            binding?.rlBottomSheet?.gone()
        }
    }

    /**
     * Failures while registering the listener are logged instead of thrown.
     */
    private fun bindCollapseOnAnimEnd(helper: AnimListenerHelper) {
        try {
            helper.onAnimationEnd { collapseOnAnimEnd(it) }
        } catch (e: Exception) {
            LoggerFactory.getInstance().e(e)
        }
    }

    private fun collapseOnAnimEnd(v: Animator) {
        try {
            onCollapsed()
        } catch (e: Exception) {
            LoggerFactory.getInstance().e(e)
        }
    }
}
