package ua.renlalix.ap24v6.services.trainseatchoose.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import com.google.zxing.qrcode.detector.c
import ua.renlalix.ap24v6.databinding.TrainPlaceChooseFragmentBinding
import ua.renlalix.ap24v6.services.train.trainseatchoose.TrainSeatChooseFragment

/**
 * A WebView that scrolls only horizontally, because single-finger touches are replayed with Y
 * fixed.
 */
class DisableVerticalScrollWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    private var lastTouchY = 0f
    var webViewScrollChangedCallback: WebViewScrollChangedCallback? = null
        set(value) {
            field = value
        }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        // Keeps the navigation thumb in sync with the horizontal scroll of the scheme
        webViewScrollChangedCallback?.let {
            val callback = it as c
            val binding = callback.b as TrainPlaceChooseFragmentBinding?
            if (binding?.trainSchemeWebView == null) return@let
            val scrollX = binding?.trainSchemeWebView?.scrollX
            val fragment = callback.c_2 as TrainSeatChooseFragment
            if (fragment.scrollPosition == 0 || scrollX == null) return@let
            binding?.trainNavigationView?.setXValue(scrollX / fragment.zoomScale)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Multi-finger gestures are not passed on and return false.
        if (ev.pointerCount > 1) {
            return false
        }

        // Pin the Y coordinate to the down position so that only horizontal scrolling happens
        if (ev.action == MotionEvent.ACTION_DOWN) {
            lastTouchY = ev.y
        }

        // Only the first pointer's X is carried over. Y stays at the last ACTION_DOWN position.
        val clonedEvent = MotionEvent.obtain(
            ev.downTime,
            ev.eventTime,
            ev.action,
            ev.x,
            lastTouchY,
            ev.metaState,
        )

        return super.onTouchEvent(clonedEvent)
    }
}
