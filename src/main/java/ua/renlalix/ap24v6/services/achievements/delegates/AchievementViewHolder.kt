/*
 * Holds the views of one achievement tile for AchievementAdapterDelegate, which reads them on
 * every bind; clickListener carries the achievements fragment.
 */
package ua.renlalix.ap24v6.services.achievements.delegates

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import ua.renlalix.ap24v6.databinding.AchievementItemBinding
import ua.renlalix.ap24v6.services.achievements.AchievementsFragment

class AchievementViewHolder(
    binding: AchievementItemBinding,
    val clickListener: AchievementsFragment
) : ViewHolder(binding.root) {

    companion object {
        /**
         * Read by AchievementSpanSizeLookup to give matching positions a width of one span.
         */
        const val itemViewType = 0
    }

    val icon = binding.ivAchievement
    val name = binding.tvTitle
    val badge = binding.ivPlaceholder
    val container = binding.rlImage
    val progressView = binding.progressView
    val actionButton = binding.fabPlaceholder
}
