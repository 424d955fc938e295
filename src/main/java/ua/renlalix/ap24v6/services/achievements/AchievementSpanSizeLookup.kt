/*
 * Gives grid cells their widths: a position whose adapter view type equals
 * AchievementViewHolder.itemViewType spans 1 column, and every other position spans 3.
 */
package ua.renlalix.ap24v6.services.achievements

import androidx.recyclerview.widget.GridLayoutManager
import ua.renlalix.ap24v6.services.achievements.delegates.AchievementViewHolder

class AchievementSpanSizeLookup(private val parentFragment: AchievementsFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val delegationAdapter = parentFragment.delegationAdapter

        return if (delegationAdapter.getItemViewType(position) == AchievementViewHolder.itemViewType) 1 else 3
    }
}
