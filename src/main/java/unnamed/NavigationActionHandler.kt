/*
 * Puts many small, unrelated functions behind one function type and picks the behaviour by the
 * kind fixed at construction. Kinds 0 to 3 and 5 take a ScreenRequest and open a screen, a map or
 * a web page. Most higher kinds convert or test values for the AWS Smithy Kotlin runtime, for
 * example trimming text, lowercasing header names or building key=value strings. Each branch casts
 * p1 to the type it expects, so a wrong argument fails with ClassCastException. Branches that only
 * perform an action return Unit.
 */
package unnamed

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import aws.smithy.kotlin.runtime.content.Document
import com.google.android.gms.internal.mlkit_vision_text_common.V
import kotlin.Pair
import ua.renlalix.ap24v6.flutterbridge.FlutterViewActivity
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitInputModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitNav
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitInfo
import ua.renlalix.ap24v6.services.templates.models.CardIdAndNumber
import ua.renlalix.ap24v6.services.transfer.card_refill.CardRefillInputModel
import ua.renlalix.ap24v6.services.transfer.card_refill.CardRefillNav
import ua.renlalix.ap24v6.wallet.Wallet
import ua.renlalix.ap24v6.wallet.groups.WalletGroupFragment
import ua.renlalix.confirmcore.shared.EventTracker
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.navigation.ScreenRequest
import ua.renlalix.core.navigation.SlideHorizontalAnim
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.utils.dpToPx

/**
 * An instance can stand in wherever a one-argument lambda is expected, as kind 16 does when it
 * passes a kind 12 handler to joinToString.
 */
class NavigationActionHandler(val kind: Int) : (Any?) -> Any? {

    // Always creates kind 29; the argument is not kept
    constructor(delayConfig: com.nostra13.universalimageloader.core.a) : this(29)

    override fun invoke(p1: Any?): Any? {
        return when(kind) {
            0 -> {
                val request = p1 as ScreenRequest
                // A missing cardId becomes the text "null", because toString is called on the
                // nullable map lookup.
                val cardId = request.parseArguments()["cardId"].toString()
                // If the creditLimitInfo argument cannot be converted to a CreditLimitInfo, the
                // branch returns Unit without navigating.
                val creditLimitInfo = (JsonConverterFactory.getInstance().convertToPojoModel(
                    request.parseArguments()["creditLimitInfo"]?.let { V.a(it) }.orEmpty(),
                    CreditLimitInfo::class.java
                ) ?: return Unit)
                request.createRouter().navigateDefaults(
                    CreditLimitNav.home,
                    CreditLimitInputModel(
                        cardId,
                        creditLimitInfo
                    ),
                    config = request.config,
                    anim = SlideHorizontalAnim.SLIDE
                )
                Unit
            }
            1 -> {
                val request = p1 as ScreenRequest
                val arguments = request.parseArguments()
                // fromCardInfo is false only when the argument is the Boolean false. A missing or
                // non-Boolean value, such as the string "false", gives true.
                request.createRouter().navigateDefaults(
                    Wallet.group,
                    WalletGroupFragment.CardsGroupInputModel(
                        arguments["cardId"].toString(),
                        arguments["groupCardId"].toString(),
                        isEditMode = false,
                        fromCardInfo = arguments["fromCardInfo"] !is Boolean || arguments["fromCardInfo"] as Boolean
                    ),
                    config = request.config
                )
                Unit
            }
            2 -> {
                val request = p1 as ScreenRequest
                val amount = request.parseArguments()["amount"].toString()
                val currency = request.parseArguments()["currency"].toString()
                // Only comma-separated parts that parse as floats are kept: "10,abc,2.5" gives
                // [10.0, 2.5], and a missing list (the text "null") gives an empty one.
                val tipsList = request.parseArguments()["tipsList"].toString().split(",").mapNotNull { it.toFloatOrNull() }
                // As in kind 0, a failed conversion of cardNumberTo ends the branch before any
                // navigation.
                val cardNumberTo = (JsonConverterFactory.getInstance().convertToPojoModel(
                    request.parseArguments()["cardNumberTo"]?.let { V.a(it) }.orEmpty(),
                    CardIdAndNumber::class.java
                ) ?: return Unit)
                request.createRouter().navigateDefaults(
                    CardRefillNav.home,
                    CardRefillInputModel(
                        cardNumberTo,
                        amount,
                        currency,
                        ArrayList(tipsList)
                    ),
                    config = request.config,
                )
                Unit
            }
            3 -> {
                val baseFragment = (p1 as ScreenRequest).fragmentManager
                // The event is tracked before the availability check, so it is recorded on both
                // the map path and the web path.
                EventTracker.create(ServiceLocator.getConfirmService(), null, null, 3).track(null, "map_in_services")
                // Play services available: open the in-app map, otherwise fall back to the web page
                if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(baseFragment, com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == com.google.android.gms.common.ConnectionResult.SUCCESS) {
                    // The guest session check receives GuestSessionCallback kind 0. Kind 5 runs
                    // the same check with kind 1, without tracking and without the Play services
                    // test.
                    FlutterViewActivity.checkSessionStateAndStartGuestSessionIfNeed(baseFragment, GuestSessionCallback(baseFragment, 0))
                } else {
                    val parse = Uri.parse("https://bank.example/branches")
                    val intent = Intent(Intent.ACTION_VIEW, parse)

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // On API 29 and above, any activity found with MATCH_ALL starts the page and
                    // ends the branch. Otherwise resolveActivity decides, and if neither finds a
                    // handler, nothing is opened.
                    if (Build.VERSION.SDK_INT >= 29 && baseFragment.packageManager.queryIntentActivities(
                            intent,
                            PackageManager.MATCH_ALL
                        ).isNotEmpty()
                    ) {
                        baseFragment.startActivity(intent)
                        return Unit
                    }
                    if (intent.resolveActivity(baseFragment.packageManager) != null) {
                        baseFragment.startActivity(intent)
                    }
                }
                Unit
            }
            4 -> {
                // This kind never completes normally
                if (p1 == null) {
                    24.dpToPx
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
            5 -> {
                val baseFragment = (p1 as ScreenRequest).fragmentManager
                FlutterViewActivity.checkSessionStateAndStartGuestSessionIfNeed(baseFragment, GuestSessionCallback(baseFragment, 1))
                Unit
            }
            6 -> {
                // Returns the constant's name in lower case, so a constant named ADAPTIVE would
                // give "adaptive".
                @OptIn(aws.smithy.kotlin.runtime.InternalApi::class) (p1 as aws.smithy.kotlin.runtime.client.config.RetryMode).name.lowercase()
            }
            7 -> {
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String
                // A null value stays null, because the nullable equals call returns false for it.
                val value = entry.value as String?
                // A "true" value is sent as a bare key
                aws.sdk.kotlin.runtime.http.d.b("md", key, if (!value.equals("true", ignoreCase = true)) value else null)
            }
            8 -> {
                (p1 as aws.smithy.kotlin.runtime.businessmetrics.BusinessMetric).identifier
            }
            9 -> {
                // Kinds 9 and 21 return true for every String. Only an argument that is not a
                // String fails, with ClassCastException.
                p1 as String
                true
            }
            10 -> {
                val existing = p1 as aws.smithy.kotlin.runtime.text.encoding.Encodable
                // Rebuilds the value from its decoded text using SigV4 percent encoding, so the
                // result carries this encoding whatever encoding the input used.
                @OptIn(aws.smithy.kotlin.runtime.InternalApi::class) val encoding = aws.smithy.kotlin.runtime.text.encoding.PercentEncoding.SigV4
                @OptIn(aws.smithy.kotlin.runtime.InternalApi::class) encoding.encodableFromDecoded(existing.decoded)
            }
            11 -> {
                // Kinds 11 and 19 return their argument unchanged after checking its type.
                p1 as aws.smithy.kotlin.runtime.text.encoding.Encodable
            }
            12 -> {
                // Runs of spaces shrink to one before trimming, so "  a   b " gives "a b". Tabs
                // between words are left as they are.
                Regex(" +").replace(p1 as String, " ").trim()
            }
            13 -> {
                (p1 as String).trim()
            }
            14 -> {
                val entry = p1 as Map.Entry<*, *>
                // Lowercases the key and keeps the value, so "Content-Type" becomes
                // "content-type", paired with its original value.
                val key = (entry.key as String).lowercase()
                Pair(key, entry.value)
            }
            15 -> {
                (p1 as Pair<*, *>).first as CharSequence
            }
            16 -> {
                // Puts the name before the joined values, each cleaned by kind 12: ("accept", ["a
                // b", " c "]) gives "accept:a b,c".
                val pair = p1 as Pair<*, *>
                @Suppress("UNCHECKED_CAST")
                val values = (pair.second as Iterable<*>).joinToString(
                    ",",
                    transform = NavigationActionHandler(12) as (Any?) -> CharSequence
                )
                (pair.first as String) + ":" + values
            }
            17 -> {
                (p1 as String).trim()
            }
            18 -> {
                // Kinds 18, 26 and 27 differ only in where the value is read from and in the
                // number 10, 11 or 12 passed along with it.
                val builder = p1 as aws.smithy.kotlin.runtime.retries.m
                val value = builder.f()
                aws.sdk.kotlin.runtime.auth.credentials.internal.sso.serde.b(value, 10)
            }
            19 -> {
                p1 as String
            }
            20 -> {
                // The value is added by string concatenation, so a null Document prints as null:
                // key a with a null value yields "a":null.
                val entry = p1 as Map.Entry<*, *>
                "\"" + (entry.key as String) + "\":" + (entry.value as Document?)
            }
            21 -> {
                p1 as String
                true
            }
            22 -> {
                // Kinds 22 and 23, like any kind not listed, only check the argument's type and
                // return Unit.
                p1 as aws.smithy.kotlin.runtime.http.engine.okhttp.q
                Unit
            }
            23 -> {
                p1 as aws.smithy.kotlin.runtime.http.engine.okhttp.q
                Unit
            }
            // Masking with 0xff reads the byte as unsigned, so -1 gives "255" and 16 gives "16".
            24 -> {
                ((p1 as Byte).toInt() and 0xff).toString()
            }
            25 -> {
                // Joins the encoded forms of key and value, not their decoded text, as key=value.
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key as aws.smithy.kotlin.runtime.text.encoding.Encodable
                val value = entry.value as aws.smithy.kotlin.runtime.text.encoding.Encodable
                val property = aws.smithy.kotlin.runtime.text.encoding.Encodable::encoded
                (property.get(key) as String) + "=" + (property.get(value) as String)
            }
            26 -> {
                val builder = p1 as aws.smithy.kotlin.runtime.retries.delay.e
                val value = builder.a
                aws.sdk.kotlin.runtime.auth.credentials.internal.sso.serde.b(value, 11)
            }
            27 -> {
                val builder = p1 as aws.smithy.kotlin.runtime.retries.delay.j
                val value = builder.a
                aws.sdk.kotlin.runtime.auth.credentials.internal.sso.serde.b(value, 12)
            }
            28 -> {
                // Returns a new handler whose kind is the value read from the builder. That value
                // gets a listed behaviour only if it matches one of the kinds above; otherwise the
                // new handler falls to the last branch.
                val builder = p1 as aws.smithy.kotlin.runtime.retries.delay.r
                val value = builder.a
                NavigationActionHandler(value)
            }
            else -> {
                p1 as aws.smithy.kotlin.runtime.retries.delay.k
                Unit
            }
        }
    }
}
