/*
 * Shows a styled first-run tooltip beside an anchor view, gated by a persisted per-fragment-class
 * flag and a process-wide session flag. showTooltip builds a TooltipView on the fragment's
 * activity and converts the anchor's bounds into decor-view coordinates. It adds a full-screen
 * overlay and then the tooltip to the decor view, and leaves placement to a pre-draw listener.
 * Finally it calls dismiss, which clears the persisted flag so the guard fails on later calls.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.tooltip.TooltipOverlayTouchListener
import ua.renlalix.ap24v6.tooltip.TooltipPosition
import ua.renlalix.ap24v6.tooltip.TooltipPreDrawListener
import ua.renlalix.ap24v6.tooltip.TooltipView
import ua.renlalix.ap24v6.services.scanner.TooltipHideListener
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.ap24v6.tooltip.TipsPresenter
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.storage.BooleanPrefDelegate
import ua.renlalix.pbthemes.ThemeUtilsPb

class TooltipHelper(val fragment: BaseFragment<*>) {

    /**
     * Last tip built by showTooltip; null until the first successful call.
     */
    var tooltip: com.google.zxing.qrcode.detector.c? = null
    /**
     * Mode 0 is Context.MODE_PRIVATE, and the key is per class: a fragment class named
     * HomeFragment reads "tipsHomeFragment", defaulting to true.
     */
    private var isFirstLoad: Boolean by BooleanPrefDelegate(
        CoreApplication.instance.applicationContext.getSharedPreferences(
            "tips",
            0
        ),
        "tips".plus(fragment::class.java.simpleName),
        true
    )

    init {
        // When the restored auth pref is true, the shared session flag is set, which blocks
        // showTooltip and canShowTip on every helper while it stays true.
        if (SessionData.isAuthUnderClientPref.run { restoreFromPref(key) }) {
            tooltipShownThisSession = true
            TipsPresenter.shown = true
        }
    }

    companion object {
        /**
         * Static across all helper instances, so one true value suppresses tooltips for every
         * fragment.
         */
        @JvmField
        var tooltipShownThisSession: Boolean = false
        @JvmField
        val tipSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    }


    fun showTooltip(
        view: View,
        @StringRes id: Int,
        listener: TooltipHideListener? = null,
        tipPosition: TooltipPosition = TooltipPosition.BOTTOM
    ) {
        // If this guard fails, nothing is built and dismiss is not called.
        if (isFirstLoad && !tooltipShownThisSession) {
            val text: String = view.context.getString(id)
            val pb_secondaryColor_attr: Int =
                ThemeUtilsPb.getColorByAttr(view.context, R.attr.pb_secondaryColor_attr)
            val dpToPx24: Int = 24.dpToPx
            // The tip holds the anchor (b) and the tooltip built on the fragment's activity (c_2).
            val tip = com.google.zxing.qrcode.detector.c()
            tip.b = view
            tip.c_2 = TooltipView(fragment.requireActivity())
            (tip.c_2 as TooltipView).let {
                it.setAutoHide(false)
                it.setDuration(300L)
                it.setClickToHide(true)
                val dpToPx16: Int = 16.dpToPx
                val dpToPx18: Int = 18.dpToPx
                it.textSize = dpToPx16
                it.textSizeWord = dpToPx18
                it.paddingHorizontal = dpToPx24
                it.paddingVertical = dpToPx24
                it.setText(text)
                it.setTextColor(
                    ThemeUtilsPb.getColorByAttr(
                        view.context,
                        R.attr.pb_whiteTextConstant_attr
                    )
                )
                it.setColor(pb_secondaryColor_attr)
                val dpToPx: Int = 16.dpToPx
                val dpToPx2: Int = 16.dpToPx
                it.paddingArrowHorizontal = dpToPx
                it.paddingArrowVertical = dpToPx2
                it.setCorner(16.dpToPx)
                it.setListenerHide(listener)
                it.setDistanceWithView(0)
                it.setPosition(tipPosition)
                // Any earlier surface is released and the view reset before a new surface is
                // assigned below; a failure is only logged and showing continues.
                try {
                    it.surface.release()
                    it.reset()
                } catch (e: Exception) {
                    LoggerFactory.getInstance().e(e)
                }
                val context: Context = it.context
                // Only an Activity context gets the overlay and tooltip attached; otherwise the
                // tip is still stored and the flag still cleared.
                if (context is Activity) {
                    val findViewById = context.window.decorView as ViewGroup
                    val rect = Rect()
                    (tip.b as View).getGlobalVisibleRect(rect)
                    val rect2 = Rect()
                    val point = Point()
                    findViewById.getGlobalVisibleRect(rect2, point)
                    val iArr = IntArray(2)
                    (tip.b as View).getLocationOnScreen(iArr)
                    // Move the anchor bounds into the decor view's coordinates
                    rect.let {
                        // Here it is the Rect. For example, an anchor with visible rect (40, 300,
                        // 200, 360), screen x 40 and decor offset (0, 75) becomes left 40, top
                        // 225, right 200, bottom 285.
                        it.top = rect.top - point.y
                        it.bottom -= point.y
                        it.left = iArr[0] - point.x
                        it.right -= point.x
                    }
                    val view = View(context)
                    it.surface = androidx.camera.camera2.internal.t(25, findViewById, view)
                    view.setOnTouchListener(
                        TooltipOverlayTouchListener(
                            tip,
                            findViewById,
                            view
                        )
                    )
                    // The overlay is added before the tooltip, so the tooltip draws above it and
                    // the overlay covers the rest of the screen for touches.
                    findViewById.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    findViewById.addView(it, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Placement waits until pre-draw, after layout, using the decor-relative
                    // anchor rect.
                    it.viewTreeObserver.addOnPreDrawListener(
                        TooltipPreDrawListener(
                            tip,
                            rect,
                            findViewById
                        )
                    )
                }
                this.tooltip = tip
                // Clears the persisted flag as soon as one tooltip is shown.
                dismiss()
            }
        }
    }

    fun canShowTip(): Boolean = isFirstLoad && !tooltipShownThisSession

    /**
     * Only the per-class persisted flag changes; tooltipShownThisSession and any visible tooltip
     * stay as they are.
     */
    fun dismiss() {
        isFirstLoad = false
    }

}
