package ua.renlalix.ap24v6.services.statements.pager

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/** Fades a statements page out as it slides away from the centre. */
class StatementsPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = if (abs(position) >= 1f) 0f else 1f - abs(position) * 0.5f
    }
}
