/*
 * Glide request listener for drawables. On success, it passes cacheKey to resourceCallback.e and
 * then sets the drawable on imageView itself.
 */
package ua.renlalix.p24core.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class DrawableLoadListener(
    private val resourceCallback: com.bumptech.glide.load.resource.transcode.c,
    private val cacheKey: String,
    private val imageView: ImageView
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide run its usual failure handling on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val drawable = resource
        resourceCallback.e(cacheKey)
        imageView.setImageDrawable(drawable)
        // Returning true tells Glide the resource is handled, so the target never receives it; the
        // image is set here instead.
        return true
    }
}
