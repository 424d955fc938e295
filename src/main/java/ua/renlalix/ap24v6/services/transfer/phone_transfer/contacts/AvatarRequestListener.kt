/*
 * Glide listener for an avatar load. When the load fails and fallbackText is present, it posts to
 * AvatarLoader.mainHandler a second request built from that text, which loads into the same
 * imageView. A successful load is left to Glide.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class AvatarRequestListener(
    val fallbackText: String?,
    val context: Context,
    val requestOptions: RequestOptions,
    val imageView: ImageView
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // A null fallbackText returns true, which tells Glide the failure is handled. Otherwise it
        // returns false, so Glide goes on with its usual failure handling after the fallback is
        // queued.
        fallbackText?.let { holder ->
            val dt = Runnable { AvatarLoader.buildForeignPhotoRequest(holder, context, requestOptions).into(imageView) }
            AvatarLoader.mainHandler.post(dt)
        } ?: return true
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean =
        false
}
