package ua.renlalix.ap24v6.services.statements

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Fades the header content ([holderView]) out as the app bar collapses and shows the toolbar's title
 * once less than [resHeightTextView] px of the header are left. [titleState] is the title's state to
 * start from: -1 unknown, 0 hidden, 1 shown.
 */
class StatementHeaderBehaviorListener(
    private var titleState: Int,
    private val holderView: View,
    private val toolbar: Toolbar,
    private val collapsedToolbar: CollapsingToolbarLayout,
    private val resHeightTextView: Int
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        if (range == 0) return
        val left = range + verticalOffset
        holderView.alpha = (left.toFloat() / range).coerceIn(0f, 1f)
        val state = if (left <= resHeightTextView) 1 else 0
        if (state != titleState) {
            titleState = state
            collapsedToolbar.isTitleEnabled = false
            for (i in 0 until toolbar.childCount) {
                (toolbar.getChildAt(i) as? TextView)?.animate()?.alpha(state.toFloat())?.setDuration(150L)?.start()
            }
        }
    }
}
