/*
 * Reacts to Glide image-load results by placing the drawable on the object it was built with,
 * chosen by mode as the KDoc describes. Each successful branch returns true, so Glide treats the
 * result as handled and does not also set it on its own target. Only mode 0 with a null owner
 * returns false and leaves that to Glide. On failure only mode 2 changes anything, and false is
 * returned so Glide's usual failure handling still runs.
 */
package ua.renlalix.ap24v6.services.achievements

import android.graphics.drawable.Drawable
import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ua.renlalix.ap24v6.services.achievements.delegates.AchievementViewHolder
import ua.renlalix.ap24v6.services.statements.RoundedOutlineProvider
import ua.renlalix.core.utils.invisible
import ua.renlalix.core.utils.show

/**
 * Image load listener; [mode] selects how [ownerInstance] is updated:
 * 0 - coordinator layout background, 1 - rounded container background,
 * 2 - achievement view holder, otherwise - plain image view.
 */
class AchievementImageListener(private val ownerInstance: Any?, private val mode: Int) : RequestListener<Drawable> {

    /**
     * The url argument is ignored; this form always uses mode 3, which falls into the plain
     * ImageView branch.
     */
    constructor(imageView: ImageView?, url: String?) : this(imageView, 3)

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        when (mode) {
            2 -> {
                // Failure shows the holder's badge and hides its icon, so the item is not left
                // with a blank icon.
                val holder = ownerInstance as AchievementViewHolder
                holder.badge.show()
                holder.icon.invisible()
            }
        }
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        when (mode) {
            0 -> {
                val drawable = resource

                val layout = ownerInstance as CoordinatorLayout? ?: return false

                // The background is set through a Handler on the layout's main looper, so the
                // assignment happens on the main thread even if this callback runs elsewhere.
                Handler(layout.context.mainLooper).post {
                    layout.background = drawable
                }
                return true
            }
            1 -> {
                val drawable = resource
                val layout = ownerInstance as LinearLayout?

                layout?.outlineProvider = RoundedOutlineProvider()
                layout?.clipToOutline = true
                layout?.background = drawable
                return true
            }
            2 -> {
                val drawable = resource
                val holder = ownerInstance as AchievementViewHolder
                holder.badge.invisible()
                holder.icon.show()
                holder.icon.setImageDrawable(drawable)
                return true
            }
            else -> {
                val drawable = resource
                (ownerInstance as ImageView).setImageDrawable(drawable)
                return true
            }
        }
    }
}
