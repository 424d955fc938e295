/*
 * Glide app module that limits Glide's logging to errors. It also routes loads of GlideUrl models
 * through an OkHttp client built with the default builder settings.
 */
package ua.renlalix.p24core.utils

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import okhttp3.OkHttpClient

class IgnoreSSLGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setLogLevel(Log.ERROR)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val okHttpClient = OkHttpClient.Builder()
        val client = okHttpClient.build()
        val factory = OkHttpUrlLoader.Factory(client)
        // replace drops the loaders registered for GlideUrl to InputStream and puts this factory
        // in their place.
        registry.replace(GlideUrl::class.java, InputStream::class.java, factory)
    }
}
