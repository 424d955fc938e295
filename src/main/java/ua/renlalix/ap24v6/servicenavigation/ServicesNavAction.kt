/*
 * Maps a ScreenRequest to a screen, chat, activity or notice through a set of actions, each a
 * lambda that reads the optional request.data string (often JSON) and returns Unit. An action
 * either navigates through request.router or the activity's navRouter2, starts an activity, opens
 * a Flutter chat through FlutterViewActivity or NavigationUtils.navigateTo, or shows a snackbar or
 * toast. Most actions do nothing when data is null. Shared state is read from singletons such as
 * GooglePayManager, NoticeQueue, ChannelManager, SessionData and CallOfferNotifications, and
 * voip_chat also writes to CallOfferNotifications.
 */
package ua.renlalix.ap24v6.servicenavigation

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Lifecycle

import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_common.c4
import com.google.android.gms.internal.mlkit_vision_common.o4
import com.google.android.gms.internal.mlkit_vision_common.v4
import com.google.android.gms.internal.mlkit_vision_text_common.V
import com.google.android.material.snackbar.Snackbar

import kotlin.system.exitProcess

import org.json.JSONObject

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.channels.ChannelInfo
import ua.renlalix.ap24v6.channels.ChannelManager
import ua.renlalix.ap24v6.channels.dataparser.calloffer.CallOfferConstants
import ua.renlalix.ap24v6.channels.dataparser.calloffer.CallOfferIntents
import ua.renlalix.ap24v6.channels.dataparser.calloffer.CallOfferNotifications
import ua.renlalix.ap24v6.extauth.DiiaActivity
import ua.renlalix.ap24v6.flutterbridge.FlutterViewActivity
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.flutterbridge.methods.HostMethod
import ua.renlalix.ap24v6.flutterbridge.methods.methods.LaunchExtAppWithDeeplinkCallbackIntent
import ua.renlalix.ap24v6.flutterbridge.methods.methods.getMethodDelegate
import ua.renlalix.ap24v6.gpay.CardListData
import ua.renlalix.ap24v6.gpay.GooglePayCardListSheet
import ua.renlalix.ap24v6.gpay.GooglePayManager
import ua.renlalix.ap24v6.gpay.StartAddCardNav
import ua.renlalix.ap24v6.main.FlutterMainActivity
import ua.renlalix.ap24v6.main.ServicesActivity
import ua.renlalix.ap24v6.navigation.common.ConfirmNav
import ua.renlalix.ap24v6.network.AuthManager
import ua.renlalix.ap24v6.network.AuthSessionManager

import ua.renlalix.ap24v6.services.eds.EdsNav
import ua.renlalix.ap24v6.services.ext_auth.ExtAppInfoAndService
import ua.renlalix.ap24v6.services.ext_auth.ExtAppServiceData
import ua.renlalix.ap24v6.services.home.HomeBannerType
import ua.renlalix.ap24v6.services.home.NoticeQueue
import ua.renlalix.ap24v6.services.mobipay.PaymentBundleHolder
import ua.renlalix.ap24v6.services.mobipay.PaymentResultNavigation
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.ConfirmRetryBean
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.ResultScreenInputBean
import ua.renlalix.ap24v6.v5.sendqr.SendQrNavKey
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.base.BaseActivity
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.ScreenRequest
import ua.renlalix.core.navigation.SlideFromTopAnim
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.utils.orFalse
import ua.renlalix.p24core.activity.BasePayActivity
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder

/**
 * Common signature of the actions below: each takes the request and returns Unit, so any of them
 * can be stored and invoked the same way.
 */
typealias ServicesNavAction =
        (@ParameterName("screenRequest") ScreenRequest) -> Unit

/**
 * Runs only when the activity is a BasePayActivity; with any other activity the action does
 * nothing.
 */
val eds_sign = { request: ScreenRequest ->
    val activity = request.activity as? BasePayActivity
    if (activity != null) {
        // A null result from v4.b on the request data sends the user to an error message instead
        // of the signing flow.
        val edsInfoRequest = v4.b(request.data)
        if (edsInfoRequest != null) {
            // The signing screen is opened with the tag "kep_tag" in its Config.
            activity.navRouter2.navigateDefaults(
                key = EdsNav.start_eds,
                data = edsInfoRequest,
                config = Config(tag = "kep_tag")
            )
        } else {
            // The message params come from V.a applied to a map holding the localized text under
            // "message" and "error" under "type".
            activity.navRouter2.navigateDefaults(
                key = FunctionalKey.show_message,
                params = activity.getString(R.string.remote_identification_error_happened)
                    .let {
                        V.a(
                            mapOf(
                                "message" to it,
                                "type" to "error"
                            )
                        )
                    }
            )
        }
    }
    Unit
}

/**
 * Finishes every activity in the task's affinity and then ends the process with status 0. Because
 * exitProcess never returns, the lambda's inferred return type is Nothing, and the cast gives it
 * the ServicesNavAction type.
 */
val kill_app = { request: ScreenRequest ->
    request.activity.finishAffinity()
    exitProcess(0)
} as ServicesNavAction

/**
 * Null data does nothing; any other data always ends on the retry screen, either with the
 * converted bean or with a bean built from the raw text.
 */
val banners_to_bottom_sheet = { request: ScreenRequest ->
    request.data?.let { json ->
        val converter = JsonConverterFactory.getInstance()
        try {
            // Data that converts to no bean falls back to the catch, which uses the raw string as the
            // text of the retry screen.
            val bean = converter.convertToPojoModel(json, ConfirmRetryBean::class.java)
                ?: throw IllegalArgumentException("not a bean: $json")
            // Both branches open the same retry screen with Config(true); only the bean they pass
            // differs.
            request.router.navigateDefaults(
                key = ConfirmNav.retry,
                data = bean,
                config = Config(true)
            )
        } catch (e: Exception) {
            // not a bean: the raw string is the text of the retry screen
            request.router.navigateDefaults(
                key = ConfirmNav.retry,
                data = ConfirmRetryBean(serviceData = json, message = json),
                config = Config(true)
            )
        }
    }
    Unit
}

/**
 * Ignores request.data and always starts authentication from the current activity, with null as
 * the second argument.
 */
val extAuth = { request: ScreenRequest ->
    AuthSessionManager.authenticateFromActivity(request.activity, null)
    Unit
}

/**
 * Does nothing for an authorized session. For an unauthorized one it starts the intent from
 * getAuthIntent, or nothing if that intent is null.
 */
val authorize = { request: ScreenRequest ->
    val activity = request.activity
    if (!AuthSessionManager.sessionData.isAuthorized()) {
        AuthManager.getAuthIntent(null, false)?.let { activity.startActivity(it) }
    }
    Unit
}

/**
 * Example: "diia_auth/abc" splits into ["diia_auth","abc"], so diiaKey is "abc". "diia_auth" alone
 * has size 1, so the QR screen gets the whole string. "diia_auth/" yields an empty key and still
 * goes to the Diia flow.
 */
val qrCode = { request: ScreenRequest ->
    val diiaKey = request.data?.split("/")
        ?.takeIf { it.size > 1 && "diia_auth" == it[0] }?.get(1)
    if (diiaKey != null) {
        // The Diia key travels as params, not data, with the incoming config passed on unchanged.
        request.router.navigateDefaults(
            key = FunctionalKey.diia_auth,
            params = diiaKey,
            config = request.config
        )
    } else {
        // Any data not matching the pattern, including null, goes to the QR home screen with the
        // raw data.
        request.router.navigateDefaults(
            key = SendQrNavKey.home,
            data = request.data,
            config = request.config
        )
    }
    Unit
}

/**
 * Null data does nothing. Otherwise the data becomes the "sid" extra of DiiaActivity.
 */
val diiaAuth = { request: ScreenRequest ->
    request.data?.let {
        val activity = request.activity
        Intent(activity, DiiaActivity::class.java).apply {
            putExtra("sid", it)
            activity.startActivity(this)
            // The current activity is finished right after the start, so it does not stay under
            // the Diia screen.
            activity.finish()
        }
    }
    Unit
}

/**
 * Has two modes. With data, it tries to add the one card named in it. Without data, it offers the
 * home notice listing every eligible card not yet in Google Pay.
 */
val addToGPay = addToGPay@{ request: ScreenRequest ->
    val context = request.activity
    val activity = context as? BaseActivity<*>
    if (activity != null) {
        val root = activity.findViewById<View>(android.R.id.content)
        var input = request.data
        if (!input.isNullOrEmpty()) {
            // Missing braces are added, so "cardId":"42" becomes {"cardId":"42"}. Text that is
            // still not valid JSON makes the JSONObject constructor throw JSONException out of
            // this action.
            if (!input.startsWith("{")) input = "{$input"
            val json = if (!input.endsWith("}")) "$input}" else input
            // optString returns an empty string when cardId is absent, which leads to the
            // not-valid-card snackbar below.
            val cardId = JSONObject(json).optString("cardId")
            // A null tapAndPay means Google Pay cannot be used here. The !! at the message lookup
            // requires errorStringRes to be set whenever tapAndPay is null.
            if (GooglePayManager.tapAndPay != null) {
                if (cardId.isEmpty()) {
                    SnackbarHelper(root, activity.getString(R.string.tapandpay_not_valid_card), Snackbar.LENGTH_LONG).show()
                } else {
                    val repository = CardsServiceHolder.getRepository() as CardsRepository
                    // A null or empty card list means the cards are not available, so the generic
                    // failure text is shown. Its duration 0 equals Snackbar.LENGTH_LONG.
                    val cards = repository.cardsLiveData.value as Collection<*>?
                    if (cards.isNullOrEmpty()) {
                        SnackbarHelper(
                            root,
                            activity.getString(dynamic.components.R.string.operation_failed_please_try_again_later),
                            0
                        ).show()
                    } else if (!GooglePayManager.isGooglePayEligible(repository.findCardById(cardId))) {
                        SnackbarHelper(root, activity.getString(R.string.tapandpay_not_valid_card), Snackbar.LENGTH_LONG).show()
                    } else {
                        val isTokenActive = GooglePayManager.tapAndPay?.isGooglePayTokenActive(cardId)
                        // An already active token only shows a notice; otherwise the add-card
                        // flow opens.
                        if (isTokenActive.orFalse()) {
                            SnackbarHelper(root, activity.getString(R.string.tapandpay_card_was_already_added), Snackbar.LENGTH_LONG).show()
                        } else {
                            // Only reached for an eligible card without an active token; the
                            // add-card flow receives the card id as its data.
                            activity.navRouter2.navigateDefaults(
                                key = StartAddCardNav.home,
                                data = cardId
                            )
                        }
                    }
                }
            } else {
                val message = context.getString(GooglePayManager.errorStringRes!!)
                SnackbarHelper(root, message, Snackbar.LENGTH_LONG).show()
            }
        } else {
            // No data: this is the home-notice path. Every branch that does not return early ends
            // at the error snackbar after this block, including the ones that skip the ADD_TO_GPAY
            // notice.
            if (GooglePayManager.tapAndPay == null) {
                NoticeQueue.skipNotices(HomeBannerType.ADD_TO_GPAY)
            } else {
                val caption = activity.getString(R.string.tapandpay_add_cart_to_googlepay).orEmpty()
                val buttonText = activity.getString(R.string.tapandpay_add_to_googlepay).orEmpty()
                val tapAndPay = GooglePayManager.tapAndPay
                // A stable hardware id is required; without it the notice is skipped.
                if (tapAndPay != null && !tapAndPay.stableHardwareId.isNullOrEmpty()) {
                    // The wallet must have an id and refreshed statuses; otherwise the notice is
                    // skipped, because token states could not be trusted.
                    if (!tapAndPay.activeWalletId.isNullOrEmpty() && tapAndPay.isGooglePayStatusesUpdated()) {
                        // The cards that may go to Google Pay and are not there yet.
                        val gpayCards = CardsServiceHolder.getRepository().getCards2()
                            .filter { GooglePayManager.isGooglePayEligible(it) && !tapAndPay.isGooglePayTokenActive(it.id) }
                        // The sheet is shown only if the activity has reached CREATED and at least
                        // one card qualifies. With an empty list, the flow falls through to the
                        // error snackbar without skipping the notice.
                        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
                            && gpayCards.isNotEmpty()
                        ) {
                            val cardIds = ArrayList<String>()
                            for (card in gpayCards) {
                                cardIds.add(card.id)
                            }
                            // The sheet's arguments carry the card ids, both texts and the button
                            // color attribute, with willAddCard and willAddFirstCard both false.
                            val bundle = Bundle()
                            bundle.putStringArrayList("cards", cardIds)
                            bundle.putString("caption", caption)
                            bundle.putInt("buttonColorAttr", R.attr.pb_focusTextColor_attr)
                            bundle.putString("buttonText", buttonText)
                            bundle.putBoolean("willAddCard", false)
                            bundle.putBoolean("willAddFirstCard", false)
                            // The card list is the notice on screen now; its dismissal lets the next one show.
                            GooglePayCardListSheet().apply { arguments = bundle }.show(activity.supportFragmentManager, null)
                            // The queue records the same ids and texts that the sheet shows.
                            NoticeQueue.markReady(
                                HomeBannerType.ADD_TO_GPAY,
                                CardListData(cardIds, caption, buttonText)
                            )
                            // Returns early so the error snackbar at the end is not shown after a
                            // successful sheet.
                            return@addToGPay
                        }
                    } else {
                        NoticeQueue.skipNotices(HomeBannerType.ADD_TO_GPAY)
                    }
                } else {
                    NoticeQueue.skipNotices(HomeBannerType.ADD_TO_GPAY)
                }
            }
            SnackbarHelper(root, activity.getString(R.string.tapandpay_error_add_card), Snackbar.LENGTH_LONG).show()
        }
    }
    Unit
}

/**
 * Uses the bot id by default, replaced by a "companyId" from the data when present. Example: data
 * {"companyId":"7"} gives companyId "7" and payload {"companyId":"7","botAllowSessionStart":true}.
 * Empty or null data gives payload {"botAllowSessionStart":true}.
 */
val standalone_chat = { request: ScreenRequest ->
    val activity = request.activity
    var companyId = ChannelManager.getBotId()
    val c = request.data
    c?.takeIf { it.isNotEmpty() }
        ?.let { data ->
            val converter = JsonConverterFactory.getInstance()
            // A missing key returns null here, which keeps the default bot id.
            converter.getStringValueByKey(converter.convertToJsonConverterObject(data), "companyId")
                ?.let { companyId = it }
        }
    val payload = JSONObject(c?.takeIf { it.isNotEmpty() } ?: "{}").apply { put("botAllowSessionStart", true) }
    val channelsOptions = JSONObject()
        .put("companyId", companyId)
        .put("channelAlias", "channel:help")
        .put("channelType", "help")
        .put("needCloseFlutterOnPop", true)
        .put("payload", payload)
    FlutterViewActivity.checkSessionStateAndStartGuestSessionIfNeed(activity) {
        // Runs only inside the session check's callback, so the chat opens after a guest session
        // is started when one is needed.
        FlutterViewActivity.showServiceAndStartActivity(activity, "channels_chat", channelsOptions.toString())
    }
    Unit
}

/**
 * Null data does nothing. Data that is not a JSON object makes the JSONObject constructor throw.
 */
val voip_chat = { helper: ScreenRequest ->
    helper.data
        ?.let { json ->
            val activity = helper.activity
            // Any running Flutter activity is finished before the VoIP channel is navigated to.
            P24FlutterEngine.finishActivityIfFlutterRunning(activity)
            val jsonRoot = JSONObject(json)
            // Example: data {"clientPayload":{"a":1}} yields options with the bot's companyId, the
            // whole data as initialMessage and {"a":1} as payload. payload is left out when
            // clientPayload is missing or not an object.
            JSONObject().apply {
                put("companyId", ChannelManager.getBotId())
                put("initialMessage", jsonRoot)
                jsonRoot.optJSONObject("clientPayload")?.let { put("payload", it) }
            }.let {
                NavigationUtils.navigateTo(helper, "channels_voIP", it.toString())
            }
            // The launch intent is kept as the return-to-call intent while the call is marked
            // active and the ongoing-call notification is stopped.
            FlutterViewActivity
                .getLaunchIntent(activity)
                .also {
                    CallOfferNotifications.callActive = true
                    CallOfferNotifications.returnToCallIntent = it
                    CallOfferNotifications.stopOngoingCallNotification()
                }
            // Clears the pending call offer: its notification is cancelled and the alarm for its
            // pending intent is removed from the AlarmManager.
            val callOfferIntents = CallOfferConstants.helper
            CallOfferIntents.cancelCallOfferNotification()
            (W3.a().getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                .cancel(callOfferIntents.createPendingIntent())
        }
    Unit
}

/**
 * Ignores data and opens the "bankir" help channel; help_chat differs only in the "channel:help"
 * alias.
 */
val bankir_chat = { request: ScreenRequest ->
    FlutterViewActivity.openChannelsChat(
        activity = request.activity,
        channelAlias = "bankir",
        channelType = "help"
    )
    Unit
}

val help_chat = { request: ScreenRequest ->
    FlutterViewActivity.openChannelsChat(
        activity = request.activity,
        channelAlias = "channel:help",
        channelType = "help"
    )
    Unit
}

/**
 * Tries to open the channel described by the data, and otherwise opens the chat with empty alias
 * and company.
 */
val channels_chat = { request: ScreenRequest ->
    val activity = request.activity
    var data = request.data
    var isOpened = false
    if (data != null) {
        try {
            // the chat expects the open payload as a string
            val json = JSONObject(data)
            // Throws when channelOpenPayload is missing or the data is not JSON. The exception is
            // only printed, and data keeps its original text.
            json.put("channelOpenPayload", json.getJSONObject("channelOpenPayload").toString())
            data = json.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // data is non-null here, since it started non-null and is only reassigned to a JSON
        // string.
        JsonConverterFactory.getInstance().convertToPojoModel(data!!, ChannelInfo::class.java)
            ?.let { info ->
                FlutterViewActivity.openChannelsChat(
                    activity = activity,
                    channelAlias = info.alias,
                    channelType = info.type,
                    payload = info.channelOpenPayload,
                    companyId = info.companyId.orEmpty()
                )
                // Marks success so the fallback below does not open a second chat.
                isOpened = true
            }
    }
    if (!isOpened) {
        // Reached for null data or data that converts to no ChannelInfo.
        FlutterViewActivity.openChannelsChat(
            activity = activity,
            channelAlias = "",
            companyId = ""
        )
    }
    Unit
}

/**
 * Passes the raw data straight to the "channels_standalone" route; null data does nothing.
 */
val channels_standalone = { request: ScreenRequest ->
    request.data?.let { NavigationUtils.navigateTo(request, "channels_standalone", it) }
    Unit
}

/**
 * Like channels_chat, but passes only alias and type, and opens nothing when data is null or does
 * not convert.
 */
val channel_chat = { request: ScreenRequest ->
    request.data?.let { json ->
        JsonConverterFactory.getInstance().convertToPojoModel(json, ChannelInfo::class.java)
            ?.let { info ->
                FlutterViewActivity.openChannelsChat(
                    activity = request.activity,
                    channelAlias = info.alias,
                    channelType = info.type
                )
            }
    }
    Unit
}

/**
 * Data that does not convert to ResultScreenInputBean opens nothing. Otherwise
 * ResultScreenBuilder, given the bean and 0, fills a new PaymentBundleHolder for the result
 * screen.
 */
val result_screen = { request: ScreenRequest ->
    request.data?.let { json ->
        JsonConverterFactory.getInstance().convertToPojoModel(json, ResultScreenInputBean::class.java)
            ?.let { bean ->
                request.router.navigateDefaults(
                    key = PaymentResultNavigation.home,
                    data = PaymentBundleHolder().also(ResultScreenBuilder(bean, 0))
                )
            }
    }
    Unit
}

/**
 * Ignores data and opens the standalone channel "stud" under the bot's company id.
 */
val ri_studiolog = { request: ScreenRequest ->
    JSONObject().also {
        it.put("companyId", ChannelManager.getBotId())
        it.put("channelAlias", "stud")
        NavigationUtils.navigateTo(request, "channels_standalone", it.toString())
    }
    Unit
}

/**
 * Users with the special role get the invite screen, which slides in from the top, instead of the
 * numismatics channel.
 */
val numismaticIsleChat = { request: ScreenRequest ->
    if (SessionData.hasSpecialUserRole()) {
        request.router.navigateDefaults(
            key = HomeServicesList.invite_to_pb,
            anim = SlideFromTopAnim.DEFAULT
        )
    } else {
        FlutterViewActivity.openChannelsStandalone(
            activity = request.activity,
            channelAlias = "numismatics"
        )
    }
    Unit
}

/**
 * Only an ekbId of "-1" opens the "ri_start" route, with null data sent as an empty string. Any
 * other id passes the already-a-user text to o4.b with the activity.
 */
val ri_start = { request: ScreenRequest ->
    if (SessionData.ekbId == "-1") NavigationUtils.navigateTo(
        request,
        "ri_start",
        request.data.orEmpty()
    )
    else o4.b(
        request.activity,
        request.activity.getString(R.string.ri_start_is_already_pb_user_info)
    )
    Unit
}

/**
 * Data is passed as the payload unchanged, including null.
 */
val homecredit_chat = { request: ScreenRequest ->
    FlutterViewActivity.openChannelsStandalone(
        activity = request.activity,
        channelAlias = "homecredit",
        payload = request.data
    )
    Unit
}

/**
 * Null data is converted as an empty string. A non-null message is shown as a long toast, and the
 * main activity starts in every case.
 */
val landing_exit_diia = { request: ScreenRequest ->
    val context = request.activity
    val message = JsonConverterFactory.getInstance()
        .convertToPojoModel(request.data ?: "", ChannelInfo::class.java)
        ?.message
    if (message != null) Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    context.startActivity(Intent(context, FlutterMainActivity::class.java).apply {
        // NEW_TASK together with CLEAR_TASK replaces the existing task with a fresh
        // FlutterMainActivity, which also gets the moveToBack extra set to true.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        putExtra("moveToBack", true)
    })
    Unit
}

/**
 * Closes the activity only when it is a ServicesActivity, then always calls makeCallback with
 * null, whatever the data holds.
 */
val ext_auth_callback = { request: ScreenRequest ->
    val activity = request.activity
    if (activity is ServicesActivity) activity.finish()
    (getMethodDelegate(HostMethod.launchExtAppWithDeeplinkCallback) as LaunchExtAppWithDeeplinkCallbackIntent)
        .makeCallback(null)
    Unit
}

/**
 * Acts only inside a ServicesActivity; elsewhere it does nothing.
 */
val ext_auth_service = { request: ScreenRequest ->
    val activity = request.activity
    if (activity is ServicesActivity) {
        val c = request.data
        val model = c?.let {
            JsonConverterFactory.getInstance().convertToPojoModel(it, ExtAppServiceData::class.java)
        }
        // A missing or empty account leaves the activity open and starts nothing.
        if (model != null && model.account.isNotEmpty()) {
            // The raw data string c is passed along with the parsed account and sid.
            val exAppInfo = ExtAppInfoAndService(
                model.account,
                model.sid,
                c,
                null,
                model.closeOnCancel
            )
            // The built info goes through V.a and is wrapped in DeepLinkData under "business" for
            // c4.a. The activity is finished only after that call.
            c4.a(activity, DeepLinkData("business", V.a(exAppInfo)))
            activity.finish()
        }
    }
    Unit
}

/**
 * The activity is finished before the data is read. The data is re-serialized through JSONObject
 * for the snackbar event, so malformed data throws only after the finish.
 */
val ext_app_invoices = { request: ScreenRequest ->
    val activity = request.activity
    if (activity is ServicesActivity) activity.finish()
    request.data?.let {
        P24FlutterEngine.sendEvent(
            HostEvent.showSnackbar,
            JSONObject(it).toString()
        )
    }
    Unit
}
