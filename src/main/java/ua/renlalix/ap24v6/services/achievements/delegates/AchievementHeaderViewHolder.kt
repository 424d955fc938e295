/*
 * Holds the views of the header card, plus the ratio and click target passed from its adapter
 * delegate. The companion's fadeIn plays a single 300 ms alpha ramp from 0 to 1. Through
 * VisibilityAnimationListener, it makes the view visible when the ramp ends.
 */
package ua.renlalix.ap24v6.services.achievements.delegates

import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import dynamic.components.elements.button.ButtonComponentViewImpl
import ua.renlalix.ap24v6.databinding.AchievementHeaderItemBinding
import ua.renlalix.ap24v6.services.achievements.AchievementsFragment

class AchievementHeaderViewHolder(
    binding: AchievementHeaderItemBinding,
    val clickListener: AchievementsFragment,
    val ratioWidth: Int,
    val ratioHeight: Int
) : ViewHolder(binding.root) {

    companion object {
        const val itemViewType = 0

        fun fadeIn(v: View) {
            AlphaAnimation(0f, 1f).run {
                duration = 300
                repeatCount = 0
                // The listener shows v when the animation ends, whatever its visibility was
                // before.
                setAnimationListener(VisibilityAnimationListener(v, VisibilityAnimationListener.FADE_IN))
                v.startAnimation(this)
            }
        }
    }

    val headerContainer: RelativeLayout = binding.rlMainImageContainer
    val imageContainer: RelativeLayout = binding.rlImageContainer
    val contentContainer: RelativeLayout = binding.rlBottomBackground
    val title: TextView = binding.tvProgress
    val headerImage: ImageView = binding.ivHero
    val overlayContainer: RelativeLayout = binding.rlPlaceholder
    val stateButton: ButtonComponentViewImpl = binding.btnGetGift
    val statusText: TextView = binding.tvFinish
    /**
     * One LayoutParams instance shared by every ImageView that ImageLoadListener adds to
     * headerContainer for this holder.
     */
    val matchParentParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}
