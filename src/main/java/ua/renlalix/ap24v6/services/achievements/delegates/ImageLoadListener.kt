/*
 * Glide request listener whose kind selects the reaction and decides how target and data are cast.
 * HEADER expects an AchievementHeaderViewHolder target and AchievementHeader data. On failure it
 * shows the placeholder overlay and hides the image views; on success it adds an ImageView per
 * item and fades the hero in. FADE_IN invokes a lambda, and other kinds pass data on to target.
 */
package ua.renlalix.ap24v6.services.achievements.delegates

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.internal.mlkit_vision_text_common.x4
import ua.renlalix.ap24v6.services.achievements.models.AchievementHeader
import ua.renlalix.core.utils.invisible
import ua.renlalix.core.utils.show

class ImageLoadListener(
    private val kind: Int,
    private val target: Any? = null,
    private val data: Any? = null,
) : RequestListener<Any> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Any>,
        isFirstResource: Boolean
    ): Boolean {
        when (kind) {
            HEADER -> {
                val viewHolder = this.target as AchievementHeaderViewHolder
                viewHolder.overlayContainer.show()
                viewHolder.headerImage.invisible()
                viewHolder.headerContainer.invisible()
            }
            FADE_IN -> {
                (this.target as (() -> Unit)?)?.invoke()
            }
            else -> {
            }
        }

        // Returning false leaves Glide's normal failure handling in place.
        return false
    }

    override fun onResourceReady(
        resource: Any,
        model: Any,
        target: Target<Any>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        when (kind) {
            HEADER -> {
                val viewHolder = this.target as AchievementHeaderViewHolder

                viewHolder.overlayContainer.invisible()

                val achievementHeader = (this.data as AchievementHeader)
                val headerContainer = viewHolder.headerContainer

                if (achievementHeader.achieved) {
                    // Clearing old children first keeps rebinding a recycled holder from stacking
                    // duplicate images.
                    if (headerContainer.childCount > 0) {
                        headerContainer.removeAllViews()
                    }

                    for (item in achievementHeader.items) {
                        // One full-size ImageView per entry in items, stacked in headerContainer.
                        val img = ImageView(headerContainer.context)
                        img.layoutParams = viewHolder.matchParentParams
                        x4.a(img, item)
                        headerContainer.addView(img)
                    }
                }

                val headerImage = viewHolder.headerImage
                headerImage.setImageDrawable(resource as Drawable)
                AchievementHeaderViewHolder.fadeIn(headerImage)
                AchievementHeaderViewHolder.fadeIn(headerContainer)
                // Returning true tells Glide the listener has applied the drawable itself, so the
                // target is not updated again.
                return true
            }
            FADE_IN -> {
                (this.data as (() -> Unit)?)?.invoke()
            }
            else -> {
                (this.target as com.bumptech.glide.load.resource.transcode.c?)?.e(data as String)
            }
        }

        // The other branches return false so Glide still delivers the resource to its target.
        return false
    }

    companion object {
        const val HEADER = 0
        const val FADE_IN = 1
        /**
         * BADGE has no branch of its own and takes the else path in both callbacks.
         */
        const val BADGE = 2
    }
}
