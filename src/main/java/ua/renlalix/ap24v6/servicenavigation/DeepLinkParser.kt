/*
 * Turns an incoming link into a DeepLinkData holding a service name and data. parseUri tries its
 * rules in a fixed order: the QR prefix, the custom-scheme rewrite, payment forms, the short-link
 * host, redirect paths starting with rd, then a plain host/service/data split; the first rule that
 * matches returns. The rd parsers share parseWithMappers, which logs failures. It gives null when
 * the page id fails and "{}" when only the arguments fail.
 */
package ua.renlalix.ap24v6.servicenavigation

import android.net.Uri
import android.util.Base64
import org.json.JSONObject
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.ScreenName
import java.net.URLDecoder

class DeepLinkParser {

    fun parseUri(uri: Uri): DeepLinkData? {
        var urlString = uri.toString()
        // Cuts off the fbclid query and everything after it before the later rules run.
        if (urlString.contains("?fbclid=")) urlString = urlString.split("?fbclid=")[0]
        uri.toString()
            ?.let {
                when {
                    // This check uses the raw link, and the whole link becomes the data of
                    // send_qr-home.
                    it.startsWith("https://bank.gov.ua/qr/") -> buildDeepLink(FunctionalKey.send_qr, it)
                    else -> null
                }
            }?.let {
                return it
            }

        if (urlString.startsWith("bankapp://")) {
            // The custom scheme becomes https; when the app host is missing, the default host is
            // put in front so the host-based rules below still apply.
            urlString = urlString.replace("bankapp://", if (urlString.contains("bankapp.example")) {
                "https://"
            } else {
                "https://www.bankapp.example/"
            })
        }
        parsePaymentsUrl(urlString)?.let {
            return it
        }

        if (urlString.contains("https://links.bankapp.example")) {
            // Short links carry only a service name: the last path segment once trailing slashes
            // are trimmed, with no data.
            return DeepLinkData(urlString.trimEnd('/').split("/").last(), null)
        } else {
            // The path starts with a slash, so index 1 is its first segment; a link with no path
            // gives null.
            val redirectKey = Uri.parse(urlString).path?.split("/")?.getOrNull(1) ?: return null

            // A first segment starting with rd is a redirect (rd, rd2, rd3); an unknown variant
            // returns null rather than reaching the plain split. Service names such as
            // transfer_to_card take the plain split.
            if (redirectKey.startsWith("rd")) {
                // Picks the rd parser by exact key and runs it on the whole link; a null result
                // falls through to the final null.
                val pair = when (redirectKey) {
                    "rd" -> ::parseRd
                    "rd2" -> ::parseRd2
                    "rd3" -> ::parseRd3
                    else -> { _: String -> null }
                }(urlString)
                if (pair != null) return DeepLinkData(pair.first, pair.second)
            } else {
                // Index 0 is the host, 1 the service and 2 the data; later segments are dropped.
                // For example, host/transfer_to_card/abc%20def gives transfer_to_card with the
                // data abc def.
                val splitDeepLink = urlString.substringAfter("https://").split("/")
                // The data segment comes URL-encoded, as in the rd links.
                return DeepLinkData(splitDeepLink[1], splitDeepLink.getOrNull(2)?.let(Uri::decode))
            }
        }
        return null
    }

    companion object {
        /** The service a link opens, or null when no rule matches it. */
        @JvmStatic
        fun getServiceName(uri: Uri): String? = DeepLinkData.parser.parseUri(uri)?.serviceName

        /** The data the link hands that service; the name is the one getServiceName gave. */
        @JvmStatic
        fun getServiceData(serviceName: String?, uri: Uri): String? =
            DeepLinkData.parser.parseUri(uri)?.takeIf { it.serviceName == serviceName }?.serviceData

        /**
         * Takes the page id from the last non-empty path segment
         * and the arguments from the screen argument of that page
         */
        private fun parseRd(deepLink: String): Pair<String, String>? {
            // A link ending in /rd/Cards-main gives the page id cards; the arguments are the raw
            // screen argument, or "{}" when there is none.
            return deepLink.parseWithMappers(
                pageMapper = { url ->
                    val segments = url.split("/")
                    segments.findLast { it.isNotEmpty() }
                        ?.substringBefore("-")
                        ?.lowercase()
                        ?: throw Exception("Invalid format")
                },
                argumentMapper = { pageId, url ->
                    val s = FlutterUtils.getScreenArgument(
                        pageId,
                        url.substringAfterLast("/").toTargetRouteStruct(),
                        null
                    )?.raw
                    s ?: JSONObject().toString()
                }
            )
        }

        /**
         * Parses a link ending in *rd2?%your key%=%your base64 data%*:
         * the page id is taken from the key, the arguments are the decoded data
         */
        private fun parseRd2(deepLink: String): Pair<String, String>? {
            // A last segment rd2?Cards-main=DATA splits into rd2 and Cards-main=DATA; the key
            // gives the page id cards and DATA is decoded.
            val splitDeepLink = deepLink.split("/").last().split("?")
            // With no "=", index 1 is missing; parseWithMappers catches the error and the
            // arguments become "{}".
            val redirectKeys = splitDeepLink.last().split("=")
            return splitDeepLink[0].parseWithMappers(
                pageMapper = {
                    redirectKeys[0].lowercase().substringBefore("-")
                },
                argumentMapper = {_,  url ->
                    decodePayload(redirectKeys[1])
                }
            )
        }

        /**
         * Parses a link ending in *rd3?%your key%=%your data%*:
         * the page id is taken from the key, the arguments are built from the data
         */
        private fun parseRd3(deepLink: String): Pair<String, String>? {
            // Splits the link the same way as parseRd2, but the data goes to convertToJsonKey
            // instead of being Base64-decoded.
            val splitDeepLink = deepLink.split("/").last().split("?")
            val redirectKeys = splitDeepLink.last().split("=")
            return splitDeepLink[0].parseWithMappers(
                pageMapper = {
                    redirectKeys[0].lowercase().substringBefore("-")
                },
                argumentMapper = {_, url ->
                    redirectKeys[1].convertToJsonKey()
                }
            )
        }

        inline fun String.parseWithMappers(
            pageMapper: (String) -> String,
            argumentMapper: (String, String) -> String
        ): Pair<String, String>? {
            val pageId = try {
                pageMapper.invoke(this)
            } catch (e: Exception) {
                LoggerFactory.getInstance().e(e)
                // A page failure makes the whole result null, which parseUri turns into its final
                // null.
                return null
            }
            val argMap = try {
                argumentMapper.invoke(pageId, this)
            } catch (e: Exception) {
                LoggerFactory.getInstance().e(e)
                // An argument failure keeps the page and sends an empty JSON object instead.
                JSONObject().toString()
            }
            return pageId to argMap
        }


        fun decodePayload(base64String: String): String {
            // An empty payload means no arguments and is returned as "{}".
            if (base64String.isEmpty()) return JSONObject().toString()
            return try {
                // Tries the URL-safe alphabet first and falls back to the default one; if the
                // fallback also fails, its exception reaches the caller.
                String(android.util.Base64.decode(base64String, Base64.URL_SAFE))
            } catch (e: Exception) {
                LoggerFactory.getInstance().e(e)
                String(android.util.Base64.decode(base64String, Base64.DEFAULT))
            }
        }

        /**
         * The name is the ScreenName annotation's name if it is non-empty; otherwise the class
         * name when the link is empty; otherwise the lowercased link up to its first dash.
         */
        fun buildDeepLink(navKey: Destination, deepLink: String): DeepLinkData {
            val keyClass = navKey::class.java
            val serviceName = keyClass.getAnnotation(ScreenName::class.java)?.name ?: ""
            val name = if (serviceName.isEmpty()) {
                if (navKey.deepLink.isEmpty()) {
                    keyClass.name.split(".").lastOrNull() ?: keyClass.simpleName
                } else if (navKey.deepLink.contains("-")) {
                    navKey.deepLink.lowercase().split("-")[0]
                } else {
                    navKey.deepLink.lowercase()
                }
            } else {
                serviceName
            }
            // The action is toString with the annotation; otherwise the text between the first and
            // second dash, toString for an empty link, or home. So homecredit-contract stays
            // homecredit-contract, and send_qr becomes send_qr-home.
            val action = if (!keyClass.getAnnotation(ScreenName::class.java)?.name.isNullOrEmpty()) {
                navKey.toString()
            } else {
                when {
                    navKey.deepLink.isNotEmpty() && navKey.deepLink.contains("-") -> navKey.deepLink.lowercase()
                        .split("-")[1]

                    navKey.deepLink.isEmpty() -> navKey.toString()
                    else -> "home"
                }
            }
            return DeepLinkData("$name-$action".lowercase(), deepLink)
        }

        fun parsePaymentsUrl(url: String): DeepLinkData? {
            // The query is removed first; the path after the last payments/form/ becomes the data,
            // URL-decoded so %20 turns into a space.
            val urlWithoutQuery = Uri.parse(url).buildUpon().clearQuery().build().toString()
            return when {
                urlWithoutQuery.contains("payments/form/") -> {
                    val data = URLDecoder.decode(urlWithoutQuery.split("payments/form/").last())
                    DeepLinkData("my_payments_create", data)
                }
                else -> null
            }
        }
    }
}
