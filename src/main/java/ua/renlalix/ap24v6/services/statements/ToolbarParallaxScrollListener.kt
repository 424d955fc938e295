package ua.renlalix.ap24v6.services.statements

import android.graphics.PorterDuff
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout

/**
 * Moves the card header ([header]) at half the scroll speed and fades it out as the app bar
 * collapses, and colours the toolbar's title and icons with the content colour over the header.
 */
class ToolbarParallaxScrollListener(
    @ColorInt private var contentColor: Int,
    private val header: View,
    private val toolbar: Toolbar,
    private val content: View
) : AppBarLayout.OnOffsetChangedListener {

    init {
        applyContentColor()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        header.translationY = -verticalOffset / 2f
        header.alpha = if (range == 0) 1f else (1f + verticalOffset.toFloat() / range).coerceIn(0f, 1f)
        content.translationY = 0f
    }

    fun setContentColor(@ColorInt color: Int) {
        contentColor = color
        applyContentColor()
    }

    private fun applyContentColor() {
        toolbar.setTitleTextColor(contentColor)
        toolbar.navigationIcon?.mutate()?.setColorFilter(contentColor, PorterDuff.Mode.SRC_IN)
        for (i in 0 until toolbar.childCount) {
            (toolbar.getChildAt(i) as? TextView)?.setTextColor(contentColor)
        }
    }
}
