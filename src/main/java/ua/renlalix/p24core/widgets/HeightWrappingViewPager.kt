/*
 * ViewPager with overridden touch handling and measuring. While pagingEnabled is false, both touch
 * overrides return false without reaching ViewPager, so swipes are neither intercepted nor
 * scrolled; setPagingEnabled flips that flag.
 */
package ua.renlalix.p24core.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that wraps its height to the tallest child and allows paging to be switched off.
 */
open class HeightWrappingViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    private var pagingEnabled: Boolean = true
    private val logTag = "HeightWrappingViewPager"

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return pagingEnabled && super.onInterceptTouchEvent(event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpecToSet = heightMeasureSpec
        val mode = View.MeasureSpec.getMode(heightMeasureSpec)

        // An EXACTLY height is passed through unchanged; only AT_MOST and UNSPECIFIED are
        // replaced.
        if (mode == View.MeasureSpec.AT_MOST || mode == View.MeasureSpec.UNSPECIFIED) {

            super.onMeasure(widthMeasureSpec, heightMeasureSpec)

            // Use the height of the tallest child as an exact height
            val childCount = childCount
            var height = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // Each child gets the pager's width spec and an unbounded height, so it reports
                // its natural height. Pages of 120 and 300 px give an exact 300, and no children
                // give 0.
                child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                val h = child.measuredHeight
                if (h > height)
                    height = h
            }
            heightMeasureSpecToSet = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpecToSet)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        try {
            // An IllegalArgumentException from ViewPager's touch handling is logged, and the event
            // is reported as unhandled.
            return pagingEnabled && super.onTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            Log.e(logTag, e.message ?: "")
        }

        return false
    }

    /**
     * Jumps to position without the scroll animation.
     */
    fun setDefaultPosition(position: Int) = setCurrentItem(position, false)

    fun setPagingEnabled(enabled: Boolean) { pagingEnabled = enabled }

}
