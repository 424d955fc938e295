/*
 * Binds achievement tiles in the delegating adapter. a accepts AchievementBean and
 * AchievementPlaceholder items, c inflates an AchievementItemBinding into a new
 * AchievementViewHolder, and b fills the holder. Real achievements get a name, theme colour, icon
 * url, click handler and progress. Placeholders hide their icon, name and badge.
 */
package ua.renlalix.ap24v6.services.achievements.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.internal.mlkit_vision_text_common.x4
import com.hannesdorfmann.adapterdelegates4.a
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.AchievementItemBinding
import ua.renlalix.ap24v6.services.achievements.AchievementImageListener
import ua.renlalix.ap24v6.services.achievements.AchievementsFragment
import ua.renlalix.ap24v6.services.achievements.models.AchievementBean
import ua.renlalix.ap24v6.services.achievements.models.AchievementPlaceholder
import ua.renlalix.ap24v6.services.achievements.models.Item
import ua.renlalix.core.utils.invisible
import ua.renlalix.core.utils.show
import ua.renlalix.pbthemes.ThemeUtilsPb

class AchievementAdapterDelegate(
    fragment: FragmentActivity,
    val clickListener : AchievementsFragment
) : a<Item, Item, AchievementViewHolder>(fragment) {

    override fun a(item: Item, items: List<Item>): Boolean {
        return (item is AchievementBean || item is AchievementPlaceholder)
    }

    override fun c(inflater: LayoutInflater, parent: ViewGroup): AchievementViewHolder {
        // Inflates without attaching so the RecyclerView adds the view itself; every holder shares
        // the fragment as its clickListener.
        return AchievementViewHolder(AchievementItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), clickListener)
    }

    override fun b(item: Item, viewHolder: AchievementViewHolder, payloads: List<Any?>) {
        val isAchievement = item is AchievementBean
        val container = viewHolder.container
        val badge = viewHolder.badge
        val icon = viewHolder.icon
        val name = viewHolder.name

        if (isAchievement) {
            icon.show()
            name.show()
            badge.show()
            viewHolder.actionButton.isEnabled = false

            name.text = item.name

            // Achieved items use the primary text colour and others the secondary one, resolved
            // from theme attributes on each bind.
            name.setTextColor(ThemeUtilsPb.getColorByAttr(
                name.context,
                if (item.achieved) R.attr.pb_primaryTextColor_attr else R.attr.pb_secondaryTextColor_attr)
            )

            x4.d(icon, item.fullIconUrl, AchievementImageListener(viewHolder, 2))

            // Built from this holder and item, so the listener is replaced each time the holder is
            // rebound.
            container.setOnClickListener(com.amplifyframework.devmenu.b(4, viewHolder, item))

            val achievementProgress = item.progress

            viewHolder.progressView.run {
                setProgress(achievementProgress)
                setProgressWidth(8f)
                setProgressColor(ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryColor_attr))
                setProgressBackgroundColor(ThemeUtilsPb.getColorByAttr(context, R.attr.pb_dividerColor_attr))
                setRounded(true)
            }
        } else {
            // Cleared because holders are recycled, so a reused holder keeps no click handler from
            // an earlier achievement.
            container.setOnClickListener(null)
            // Invisible rather than gone, so a placeholder cell keeps the same size as an
            // achievement cell.
            icon.invisible()
            name.invisible()
            badge.invisible()
        }
    }
}
