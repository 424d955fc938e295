/*
 * Shows a subclass's content layout in a full-window PopupWindow. The content slides up from the
 * bottom and can be dragged down to close. The constructor inflates the shared frame, sets up the
 * popup and attaches a BottomSheetBehavior to slideView; subclasses then call initView to fill
 * dataContainer. show runs showAnimation and opens the popup, after which the status bar turns
 * transparent and its previous color is kept in oldStatusBarColor. dismiss, a tap on slideView, or
 * a drag to collapsed runs hideAnimation, which ends by closing the popup; the dismiss listener
 * then restores window flags and status bar color and calls onBeforeHide.
 */
package dynamic.components.elements.date

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

import dynamic.components.R
import dynamic.components.utils.Tools

import ua.renlalix.core.utils.resetStatusBarLightFlag
import ua.renlalix.core.utils.setLightStatusBarFlag
import ua.renlalix.pbthemes.ThemeUtilsPb

abstract class BottomSheetPopupDialog(
    private val context: Context,
    private val enableFullScreen: Boolean = true
) : BottomSheetPopup {
    /**
     * Called from the popup's dismiss listener, so it runs after the PopupWindow has closed and
     * the window flags and status bar color are restored.
     */
    var onBeforeHide: (() -> Unit)? = null
    private var onViewCreated: ((View) -> Unit)? = null
    private var onShown: (() -> Unit)? = null

    /**
     * Inflated without a parent, so it takes no layout params from a container; the PopupWindow
     * gives it its size.
     */
    val mainView: View = LayoutInflater.from(context).inflate(R.layout.dc_bottom_sheet_popup, null)
    private val root = mainView.findViewById<ViewGroup>(R.id.root)
    private val slideView = mainView.findViewById<ViewGroup>(R.id.slideView)
    private val dataContainer = mainView.findViewById<ViewGroup>(R.id.data_container)
    private val btDismiss = mainView.findViewById<ImageView>(R.id.bt_dismiss)
    val popup = PopupWindow(mainView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    private val bottomSheetBehavior = BottomSheetBehavior<View>()
    /**
     * Status bar color from before the popup changed it; null means nothing is saved. Dismiss sets
     * it back to null so the next show records the color current at that time.
     */
    private var oldStatusBarColor: Int? = null
    /**
     * Duration in milliseconds of each show and hide animation.
     */
    val ANIM_DURATION = 300L

    /**
     * Blends the two colors by fraction and sets the result as the view's background;
     * ArgbEvaluator returns Any, hence the cast. At fraction 0.5 every channel, alpha included, is
     * halfway between start and end.
     */
    private fun animateColor(evaluator: ArgbEvaluator, view: View, fraction: Float, startColor: Int, endColor: Int) {
        val color = evaluator.evaluate(fraction, startColor, endColor)
        view.setBackgroundColor(color as Int)
    }

    private fun changeStatusBarColor(color: Int): Int {
        val window: Window? = (context as? Activity)?.window
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            val oldColor = window.statusBarColor
            window.statusBarColor = color
            return oldColor
        }
        return -1
    }

    private fun setupBottomSheetBehavior() {
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            val animator = ArgbEvaluator()
            // Between collapsed and expanded the offset runs from 0 to 1, so the backdrop goes
            // from fully transparent (color 0) to the overlay color and the dismiss button fades
            // with it; at 0.5 both are halfway.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                animateColor(animator, root, slideOffset, 0, context.resources.getColor(R.color.dynamic_components_black_overlay))
                btDismiss.alpha = slideOffset
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet down to collapsed dismisses the whole popup.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    dismiss()
                }
            }
        })
        // The sheet starts fully open.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The behavior gets its callback and expanded state before enableBottomSheetBehavior attaches
     * it to slideView.
     */
    init {
        setupPopup()
        setupBottomSheetBehavior()
        enableBottomSheetBehavior()
        // A tap on slideView that the content does not consume runs the animated dismiss.
        slideView.setOnClickListener { dismiss() }
        // Consume clicks on the content so they don't reach slideView and dismiss the popup
        dataContainer.setOnClickListener { }
    }

    private fun setupPopup() {
        // Full-screen flags are set once, at construction, not on each show; the dismiss listener
        // clears them again.
        if (enableFullScreen) turnFullScreenOn()
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With the non-null background, these let the PopupWindow close itself on Back or an
        // outside touch. That path skips hideAnimation but still runs the dismiss listener.
        popup.isOutsideTouchable = true
        popup.isFocusable = true
        popup.height = ViewGroup.LayoutParams.MATCH_PARENT
        popup.width = ViewGroup.LayoutParams.MATCH_PARENT

        // Puts back the window state changed on show, then notifies onBeforeHide.
        popup.setOnDismissListener {
            if (enableFullScreen) turnFullScreenOff()
            oldStatusBarColor?.let { color -> (context as? Activity)?.window?.statusBarColor = color }
            oldStatusBarColor = null
            onBeforeHide?.invoke()
        }
    }

    /**
     * Clears both flags added by turnFullScreenOn and calls resetStatusBarLightFlag; does nothing
     * when context is not an Activity.
     */
    private fun turnFullScreenOff() {
        (context as? Activity)?.let { activity ->
            activity.resetStatusBarLightFlag()
            activity.window?.run {
                clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
        }
    }

    /**
     * Has an effect only when the constructor's context is an Activity.
     */
    private fun turnFullScreenOn() {
        (context as? Activity)?.let { activity ->
            activity.window?.run {
                addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
        }
    }

    /**
     * Detaches the drag behavior so slideView can no longer be dragged; enableBottomSheetBehavior
     * reattaches the same instance with its callback.
     */
    override fun disableBottomSheetBehavior() {
        (slideView?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior = null
    }

    /**
     * The popup window closes only when hideAnimation's fade finishes, so the slide-out is seen
     * first.
     */
    override fun dismiss() {
        hideAnimation {
            popup.dismiss()
        }
    }

    /**
     * Final because init calls it before subclass properties are set. slideView must sit in a
     * CoordinatorLayout, or the cast throws ClassCastException.
     */
    final override fun enableBottomSheetBehavior() {
        (slideView.layoutParams as CoordinatorLayout.LayoutParams).behavior = bottomSheetBehavior
        slideView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        slideView.requestLayout()
    }

    override val showing: Boolean
        get() = popup.isShowing

    /**
     * The content slides down by its measured height while the backdrop fades after a 150 ms
     * delay, so the fade ends at 450 ms. Only the fade's end listener calls onCollapsed and then
     * onEnd. The delay and listener stay set on root's animator, which is why showAnimation resets
     * both.
     */
    override fun hideAnimation(onEnd: (() -> Unit)?) {
        dataContainer.animate()
            .translationY(dataContainer.measuredHeight.toFloat())
            .setDuration(ANIM_DURATION)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
        root.animate()
            .alpha(0.0f)
            .setDuration(ANIM_DURATION)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setStartDelay(150L)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    onCollapsed()
                    onEnd?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            .start()
    }

    /**
     * The subclass must call this from its own init: an overriding mainContentLayout is assigned
     * only after this base constructor finishes, so reading it from the base init would give 0.
     */
    fun initView() {
        LayoutInflater.from(context).inflate(mainContentLayout, dataContainer)
        mainView.findViewById<View>(R.id.data_container)
            .setBackgroundResource(
                ThemeUtilsPb.getResourceIdByAttr(context.applicationContext, R.attr.dynamic_components_calendar_background)
            )
    }

    override fun setOnBeforeHideListener(onBeforeHide: () -> Unit) {
        this.onBeforeHide = onBeforeHide
    }

    override fun setOnShownListener(onShown: (() -> Unit)?) {
        this.onShown = onShown
    }

    override fun setOnViewCreatedListener(onViewCreated: ((View) -> Unit)?) {
        this.onViewCreated = onViewCreated
    }

    /**
     * The activity argument supplies the keyboard and the anchor view, but the status bar flags go
     * on the constructor's context, which this cast requires to be an Activity. Clearing the
     * translucent flag and drawing system bar backgrounds lets the later statusBarColor change
     * show.
     */
    override fun show(activity: Activity) {
        onViewCreated?.invoke(mainView)
        (context as Activity).window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        Tools.hideKeyboard(activity)
        // If the window has no decor view, neither the animation nor the popup starts.
        activity.window?.decorView?.let { v ->
            showAnimation()
            popup.showAtLocation(v, Gravity.BOTTOM, 0, 0)
        }
    }

    override fun showAnimation() {
        // Start delay and listener are set here because hideAnimation leaves its own on root's
        // animator.
        root.alpha = 0.0f
        root.animate()
            .alpha(1.0f)
            .setDuration(ANIM_DURATION)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setStartDelay(0L)
            .setListener(null)
            .start()

        // Measuring with spec 0 (UNSPECIFIED) gives the content's natural height before layout; a
        // height of 600 px starts it 600 px below and slides it up to 0.
        dataContainer.measure(0, 0)
        dataContainer.translationY = dataContainer.measuredHeight.toFloat()
        dataContainer.animate()
            .translationY(0f)
            .setDuration(ANIM_DURATION)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    (context as? Activity)?.window?.run {
                        // Keeps the first saved color if the popup is shown again before dismiss,
                        // so dismiss restores the color from before the first show.
                        if (oldStatusBarColor == null) oldStatusBarColor = statusBarColor
                        statusBarColor = Color.TRANSPARENT
                        setLightStatusBarFlag(false)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            .start()
    }
}
