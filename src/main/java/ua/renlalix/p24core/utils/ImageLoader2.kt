package ua.renlalix.p24core.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey

/** Told how a load of [ImageLoader2.loadImage] ended. */
interface ImageLoadCallback {
    fun onSuccess(loadedImageUrl: String)
    fun onError()
}

/** Loads images into views through Glide. */
class ImageLoader2 {

    fun load(url: String?, imageView: ImageView) = load(imageView, url)

    companion object {
        @JvmStatic
        fun load(imageView: ImageView, url: String?) {
            Glide.with(imageView).load(url).into(imageView)
        }

        /**
         * Loads [url] into [imageView], cached under [cacheKey]; with [onlyFromCache] nothing is
         * fetched from the network. [placeholder] shows until then; [callback] hears the outcome.
         */
        @JvmStatic
        fun loadImage(
            imageView: ImageView,
            url: String,
            cacheKey: String,
            placeholder: Int,
            onlyFromCache: Boolean,
            callback: ImageLoadCallback?,
        ) {
            Glide.with(imageView)
                .load(url)
                .signature(ObjectKey(cacheKey))
                .placeholder(placeholder)
                .onlyRetrieveFromCache(onlyFromCache)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean,
                    ): Boolean {
                        callback?.onError()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        callback?.onSuccess(url)
                        return false
                    }
                })
                .into(imageView)
        }

        /** Shows the image in [bytes]; [placeholder] when they can't be read. */
        @JvmStatic
        fun loadImageBytes(imageView: ImageView, bytes: ByteArray?, placeholder: Int) {
            Glide.with(imageView).load(bytes).placeholder(placeholder).error(placeholder).into(imageView)
        }
    }
}
