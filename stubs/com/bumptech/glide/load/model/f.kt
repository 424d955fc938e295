// Stands in for a merged class of the app (com.bumptech.glide.load.model.f): f(23) the external app listener of the
// external auth screen, f(27) the page transformer of the cards pager (the centred card above its neighbours), and
// f.f(context) the image loader of the shake-to-offer screens (g loads a url with Glide); f(17) ZXing's DataMatrix
// Base 256 encoder.
package com.bumptech.glide.load.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dynamic.components.transport.OnGenericOperationResult
import dynamic.components.transport.image.OnGetImageResult
import kotlin.math.abs
import ua.renlalix.ap24v6.services.ext_auth.ExtAppListener

class f private constructor(private val kind: Int, private val context: Context?) : ExtAppListener,
    ViewPager.PageTransformer, com.google.zxing.datamatrix.encoder.b {

    constructor(kind: Int) : this(kind, null)

    /** Kind 17: encodes the next characters in DataMatrix Base 256 mode. */
    override fun c(context: com.google.zxing.datamatrix.encoder.c) {
        context.a(5)
    }

    override fun transformPage(page: View, position: Float) {
        ViewCompat.setTranslationZ(page, -abs(position))
    }

    /** Loads the image at url into view. */
    fun g(url: String, view: ImageView) {
        Glide.with(view).load(url).into(view)
    }

    /** Loads the image at url and reports it to listener. */
    fun g(url: String, listener: OnGetImageResult) {
        listener.onStart(null)
        Glide.with(context!!).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                listener.onSuccess(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                listener.onError(errorDrawable, url, OnGenericOperationResult.ERROR_TYPE.SHOW_ERROR)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                listener.onCancel(placeholder, url)
            }
        })
    }

    companion object {
        /** The image loader of the application context. */
        @JvmStatic
        fun f(context: Context): f = f(0, context.applicationContext)
    }
}
