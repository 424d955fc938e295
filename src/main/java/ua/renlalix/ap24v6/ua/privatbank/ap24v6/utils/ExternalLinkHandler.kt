package ua.renlalix.ap24v6.ua.privatbank.ap24v6.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.gms.internal.mlkit_vision_text_common.p0
import ua.renlalix.ap24.R
import ua.renlalix.core.network.errors.Message

/**
 * Opens a link outside the app, in the browser or the app that handles it. When no app can open
 * it, a message is shown over view; nothing is shown without a view.
 */
object ExternalLinkHandler {

    @JvmStatic
    fun open(url: String?, context: Context?, view: View?) {
        if (url.isNullOrBlank() || context == null) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            p0.a(view, Message.Res(R.string.browser_not_found))
        }
    }

    @JvmStatic
    fun openLink(url: String?, context: Context?, view: View?) = open(url, context, view)

    @JvmStatic
    fun handle(url: String?, context: Context?, view: View?) = open(url, context, view)

    @JvmStatic
    fun openUrl(url: String?, context: Context?) = open(url, context, null)
}
