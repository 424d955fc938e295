package ua.renlalix.ap24v6.servicenavigation

import android.net.Uri
import org.json.JSONObject

/** A link's route segment "Page-argument": the page it names and the argument it gives that page (URL-decoded). */
data class TargetRouteStruct(val page: String, val argument: String?)

/** A page's argument as the link carries it. */
data class ScreenArgument(val raw: String)

/** "Foreign_card-{..}" gives the page Foreign_card and the argument {..}; with no dash there is no argument. */
fun String.toTargetRouteStruct(): TargetRouteStruct =
    TargetRouteStruct(substringBefore("-"), substringAfter("-", "").takeIf { it.isNotEmpty() }?.let(Uri::decode))

/** The data of an rd3 link (URL-encoded JSON) as JSON text; data that is no JSON object throws. */
fun String.convertToJsonKey(): String = JSONObject(Uri.decode(this)).toString()

object FlutterUtils {
    /** The argument that [route] gives the page [pageId] (the page's case aside), else [default]. */
    fun getScreenArgument(pageId: String, route: TargetRouteStruct, default: ScreenArgument?): ScreenArgument? =
        route.argument?.takeIf { route.page.equals(pageId, ignoreCase = true) }?.let(::ScreenArgument) ?: default
}
