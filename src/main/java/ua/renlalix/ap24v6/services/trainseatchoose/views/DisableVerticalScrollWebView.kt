package ua.renlalix.ap24v6.services.trainseatchoose.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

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

        // The screen keeps the navigation thumb in sync with the horizontal scroll of the scheme
        webViewScrollChangedCallback?.onScrollChanged(l, t, oldl, oldt)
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

/**
 * Told of every scroll of the scheme: the new and the old scroll position.
 */
fun interface WebViewScrollChangedCallback {
    fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
}
