/*
 * Hosts Flutter screens on the cached P24FlutterEngine and routes service launches, notification
 * taps and confirm results into them. Intents carry serviceId, serviceData, payload and redirect
 * extras; onCreate and onNewIntent read them and call P24FlutterEngine.showService. The
 * companion's open functions build JSON service data and check the session state, turning NO_AUTH
 * into a guest session or waiting for a full session, then either show the service in the running
 * engine or launch this activity. serviceDataHeap is a process-wide fallback for serviceData that
 * was removed from an oversized Bundle, read whenever the extra is empty. The lifecycle callbacks
 * mirror the activity's state into the P24FlutterEngine flags, forward activity results through
 * onActivityResultSubject, and add or clear lock-screen and screen-on window flags for VoIP call
 * services.
 */
package ua.renlalix.ap24v6.flutterbridge

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.util.AndroidRuntimeException
import android.view.WindowManager

import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.internal.mlkit_vision_text_common.q0
import com.google.android.gms.internal.mlkit_vision_text_common.r0
import com.google.firebase.crashlytics.FirebaseCrashlytics

import dynamic.components.utils.GsonParser

import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.android.FlutterFragmentActivity
import io.reactivex.subjects.PublishSubject

import org.json.JSONException
import org.json.JSONObject

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.AppConfirmNavigationProvider
import ua.renlalix.ap24v6.channels.ChannelManager as ChannelsManager
import ua.renlalix.ap24v6.channels.dataparser.calloffer.VoipCallListener
import ua.renlalix.ap24v6.channels.dataparser.calloffer.VoipCallState
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.network.AuthManager
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.ap24v6.servicenavigation.Channel
import ua.renlalix.ap24v6.services.shake_to_offer.ShakeToOfferActivity
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.dependencyError
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.progress.ProgressDialogController
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.p24core.activity.PayHelper
import ua.renlalix.p24core.activity.PayHelperOwner
import ua.renlalix.p24core.auth.AuthCallback
import ua.renlalix.p24core.cards.repositories.CardsRepositoryProvider
import ua.renlalix.core.utils.ConfirmHolder
import ua.renlalix.p24core.confirm.ConfirmDeeplinkAction
import ua.renlalix.p24core.confirm.ConfirmNavigationProvider
import ua.renlalix.p24core.confirm.ConfirmServiceAction
import ua.renlalix.p24core.sessiondata.SessionDataImpl
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionState
import ua.renlalix.p24core.utils.ThemeUtils

@Suppress("DEPRECATION")
class FlutterViewActivity : FlutterFragmentActivity(), P24ActivityDelegate, PayHelperOwner {

    /**
     * Holds the elapsedRealtime value of the last accepted back press. It starts at 0, so the
     * first press is measured against boot time.
     */
    private var lastOnBackPressedClickTime: Long = 0

    /**
     * Assigned once in onCreate from a DI factory that receives this activity. Being lateinit,
     * reading it before onCreate throws UninitializedPropertyAccessException.
     */
    override lateinit var payHelper: PayHelper
        private set

    /**
     * Observed in onCreate for this activity's lifecycle; each delivered Intent is passed to
     * startActivity.
     */
    override val startRetryActivityLiveData = SingleLiveData<Intent>()

    /**
     * Acts only when serviceId equals "channels_voIP" or contains "sip_call", so "x_sip_call_y"
     * qualifies and "channels_chat" does not. onDestroy clears the lock-screen and screen-on flags
     * set here, and VoipCallListener.onCallEnded resets the cutout mode.
     */
    private fun enableTurnOnScreenForVoipCall(serviceId: String) {
        if (serviceId == "channels_voIP" ||
            serviceId.contains("sip_call")
        ) {
            // setShowWhenLocked and setTurnScreenOn exist from API 27. Older releases get
            // FLAG_SHOW_WHEN_LOCKED instead, while FLAG_TURN_SCREEN_ON is added below on every
            // release.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(true)
                setTurnScreenOn(true)
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            }
            window.addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )

            val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // requestDismissKeyguard exists from API 26 and is called with a null callback, so
                // its outcome is not observed. Below that level the keyguard is not asked to go
                // away.
                keyguardManager.requestDismissKeyguard(this@FlutterViewActivity, null)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Changing the fields of window.attributes has no effect until the modified params
                // are assigned back to window.attributes.
                val params = window.attributes
                params.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = params
            }
        }
    }

    /**
     * Returns false for a null intent or a missing "notification" extra.
     */
    private fun isNeedToOpenFlutterChat(intent: Intent?): Boolean {
        return intent?.getBooleanExtra("notification", false) ?: false
    }

    /**
     * Nothing happens unless the "data" extra is non-empty. A routerType of "miniStandalone" takes
     * the mini standalone path; any other value, or none, opens the chat from fields read out of
     * the data JSON.
     */
    private fun openFlutterChannels(intent: Intent?) {
        intent ?: return
        val notificationData = intent.getStringExtra("data")
        val action = intent.getStringExtra("action").orEmpty()
        if (!notificationData.isNullOrEmpty()) {
            if (!TextUtils.isEmpty(intent.getStringExtra("routerType")) &&
                TextUtils.equals(intent.getStringExtra("routerType"), "miniStandalone")
            ) {
                // This instance finishes when the engine reports an opened activity or when other
                // activities sit below it in its task. Execution still continues to the mini
                // standalone call.
                if (P24FlutterEngine.isActivityOpened ||
                    this@FlutterViewActivity.isTaskRoot.not()
                ) {
                    this@FlutterViewActivity.finish()
                }
                openChannelsMiniStandalone(this, notificationData, action)
            } else {
                // getElement gives null for a missing key, and the safe call keeps it null. A null
                // companyId becomes "" below, and openChannelsChat then resolves it from
                // ChannelsManager.
                val channelId = JsonConverterFactory.getInstance()
                    .getElement(notificationData, "channelId")?.asString()
                val companyId = JsonConverterFactory.getInstance()
                    .getElement(notificationData, "companyId")?.asString()
                val channelAlias = JsonConverterFactory.getInstance()
                    .getElement(notificationData, "channelAlias")?.asString()
                val channelType = JsonConverterFactory.getInstance()
                    .getElement(notificationData, "channelType")?.asString()
                // -1 means no notification id. The notification is removed and cancelled only if
                // it is still in the map, and cancelOrphanSummary receives null otherwise.
                val notificationId = intent.getIntExtra("notification_id", -1)
                if (notificationId != -1) {
                    val channelsManager = ChannelsManager.getNotificationsManager()
                    // When the id is absent from activeNotifications, the map is left alone and
                    // nothing is cancelled, and openedNotification stays null.
                    val openedNotification = channelsManager.activeNotifications.get(notificationId)
                        ?.also {
                            channelsManager.activeNotifications.remove(notificationId)
                            channelsManager.notificationManager?.cancel(notificationId)
                        }

                    // The group summary goes once its last notification is opened, and the
                    // notification's model is dropped.
                    channelsManager.cancelOrphanSummary(openedNotification)
                    channelsManager.removeNotificationModel(notificationId)
                }
                // The chat is not reopened for the channel that is already open; onDestroy resets
                // openedChannelId to null. If both values are null, they compare equal and no chat
                // is opened.
                if (ChannelsManager.openedChannelId != channelId) {
                    openChannelsChat(
                        activity = this,
                        channelAlias = channelAlias,
                        channelType = channelType,
                        initialAction = action,
                        initialData = notificationData,
                        companyId = companyId.orEmpty()
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This is a PublishSubject, so only observers subscribed at this moment receive the
        // result; nothing is replayed to later subscribers.
        onActivityResultSubject.onNext(
            OnActivityResultModel(
                requestCode = requestCode,
                resultCode = resultCode,
                data = data
            )
        )
    }

    /**
     * The run block executes while the activity is constructed, so the module lookup, and any
     * dependencyError, happen at that point. Only the getDependency call is deferred until the
     * first read.
     */
    private val provideConfirmNavigationLiveData: ConfirmNavigationProvider by run {
        val typeHolder = TypeHolder(ConfirmNavigationProvider::class, null)
        val module = DI.modules.firstOrNull { it.contains(typeHolder) }
            ?: throw dependencyError(ConfirmNavigationProvider::class.java)
        lazy { module.getDependency(typeHolder) as ConfirmNavigationProvider }
    }

    override val onActivityResultSubject = PublishSubject.create<OnActivityResultModel>()

    /**
     * Delegates to P24FlutterMethodExecuteHelper; this activity keeps no copy of the data.
     */
    override fun launchWhenActivityResumed(data: MethodData) {
        P24FlutterMethodExecuteHelper.launchWhenActivityResumed(data)
    }

    /**
     * super is not called, so the system does not handle back here; the Flutter side receives
     * HostEvent.backPress and decides what happens.
     */
    override fun onBackPressed() {
        val lastClickTime = SystemClock.elapsedRealtime()
        // защита от повторных нажатий назад чаще, чем раз в 500 мс
        if (lastClickTime - lastOnBackPressedClickTime < 500) {
            // Ignore the click
            return
        }
        // Only accepted presses move the timestamp. With presses at 10 000, 10 300 and 10 600 ms,
        // the first and third are accepted and the second is dropped.
        lastOnBackPressedClickTime = lastClickTime

        P24FlutterEngine.sendEvent(HostEvent.backPress)
    }

    /**
     * Engine setup, DI, theme and the first showService all happen before super.onCreate, so the
     * Flutter UI attached by super finds the service already requested.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // On restore, if the helper's lastLaunchTime is newer than the one saved in
        // onSaveInstanceState, the state belongs to an earlier launch and the activity finishes.
        // For example, saved 100 and current 200 leads to finish. finish() does not return early,
        // so the rest of onCreate still runs.
        CoreApplication.getInstance().appCircleLifeHelper.let {
            if (savedInstanceState != null) {
                val lastLaunchTime = savedInstanceState.getLong("lastLaunchTime")
                if (it.lastLaunchTime > lastLaunchTime) {
                    finish()
                }
            }
        }

        // Tied to this activity's lifecycle, so queued intents start only while the activity is at
        // least started.
        startRetryActivityLiveData.observe(this) {
            startActivity(it)
        }

        // Must run before super.onCreate.
        P24FlutterEngine.onActivityCreate(this, savedInstanceState)

        val payHelperTypeHolder = TypeHolder(PayHelper::class)
        // The module lookup is eager and throws dependencyError when no module holds a PayHelper
        // factory.
        val payHelperModule = DI.modules.firstOrNull { it.containsFactory(payHelperTypeHolder) }
            ?: throw dependencyError(PayHelper::class.java)
        val injectedPayHelper by lazy {
            payHelperModule.getDependencyFactory(payHelperTypeHolder, this) as PayHelper
        }
        // Reading the lazy local here forces the factory call immediately, with this activity as
        // its argument.
        payHelper = injectedPayHelper

        r0.c(this, injectedPayHelper)

        // The app-wide lifecycle helper receives the same saved state that was checked above.
        CoreApplication.getInstance().appCircleLifeHelper.onActivityCreate(savedInstanceState)

        // Lets P24FlutterMethodExecuteHelper follow this activity's lifecycle as an observer.
        lifecycle.addObserver(P24FlutterMethodExecuteHelper)

        ThemeUtils.applyTheme(this)
        // If checkBundle removed serviceData from the saved state, getString returns null and
        // serviceDataHeap keeps whatever value it already holds in this process.
        if (savedInstanceState != null) {
            savedInstanceState.getString("serviceData")?.let { serviceData1 ->
                // Если serviceData из бандла ненулл - юзаем, иначе используем из хипа
                serviceDataHeap = serviceData1
            }
        }

        // serviceId is read only on a fresh creation. On recreation it is null, so no service is
        // re-shown here, no screen flags are set, and the NO_AUTH check below finds no match.
        val serviceId =
            if (savedInstanceState == null) intent?.getStringExtra(SERVICE_ID_ARG) else null

        val redirectService = redirectService(intent)

        // The redirect path defers its work by 250 ms on the main looper. The plain path shows the
        // service at once with getServiceData, which falls back to serviceDataHeap when the extra
        // is empty.
        if (serviceId != null && redirectService) {
            enableTurnOnScreenForVoipCall(serviceId)

            val delay = 250L
            Handler(Looper.getMainLooper()).postDelayed({
                getPayloadData(intent)
            }, delay)
        } else if (serviceId != null) {
            enableTurnOnScreenForVoipCall(serviceId)

            P24FlutterEngine.showService(serviceId, getServiceData(intent))
        }

        // FlutterFragmentActivity creates its Flutter fragment here, using the cached engine id
        // carried by the launch intent.
        super.onCreate(savedInstanceState)

        // A transparent statusBarColor takes effect only together with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so the Flutter content draws behind the bar.
        window.statusBarColor = Color.TRANSPARENT
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // Light bar appearance means dark icons, and it is chosen when the theme is not dark.
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = !ThemeUtils.isDarkTheme()
            isAppearanceLightNavigationBars = !ThemeUtils.isDarkTheme()
        }

        q0.d(this)

        // Only services whose id equals the name of an entry in this list survive a NO_AUTH,
        // non-guest session.
        val channels = listOf(Channel.channels_standalone)
        (SessionDataProvider.get() as SessionDataImpl).sessionStateLiveData.observe(this) { sessionState ->
            // гостевой сессии без авторизации доступны только сервисы из списка
            if (sessionState == SessionState.NO_AUTH &&
                SessionData.sessionPrefs.pendingValue != "GUEST"
            ) {
                // The check runs on each state the LiveData delivers while the activity is
                // observing. If the session drops to NO_AUTH without a pending guest session, any
                // service other than channels_standalone finishes the activity.
                if (channels.firstOrNull { it.name == serviceId } == null) {
                    finish()
                }
            }
        }

        // launchWhenResumed suspends the collector whenever the activity leaves the resumed state
        // and cancels it on destroy. Each MethodData emitted by methodSharedFlow is executed
        // against this activity.
        lifecycleScope.launchWhenResumed {
            P24FlutterMethodExecuteHelper.run {
                methodSharedFlow.collect {
                    execute(it, this@FlutterViewActivity)
                }
            }
        }

        (provideConfirmNavigationLiveData as AppConfirmNavigationProvider).confirmNavigation
            .observe(this, ObserverDispatcher<Any?>(0))

        // callListener is a single shared field, so each created instance replaces the previous
        // listener, and the object keeps a reference to this activity's window.
        VoipCallState.callListener =
            object : VoipCallListener() {
                override fun onCallEnded() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // Undoes the short-edges cutout mode that enableTurnOnScreenForVoipCall
                        // sets for call services.
                        val params = window.attributes
                        params.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
                        window.attributes = params
                    }
                }

                override fun onTaskRemoved() {
                    P24FlutterEngine.sendEvent(HostEvent.onTaskRemovedDuringVoipCall)
                    CardsRepositoryProvider.get()
                    // After the call's task is removed, a session in any state other than NO_AUTH
                    // is marked EXPIRED.
                    if ((SessionDataProvider.get() as SessionDataImpl).currentState() != SessionState.NO_AUTH) {
                        (SessionDataProvider.get() as SessionDataImpl).updateState(SessionState.EXPIRED)
                    }
                }
            }

        // Notification intents are handled last, after the engine, observers and the call listener
        // are set up.
        if (isNeedToOpenFlutterChat(intent)) {
            openFlutterChannels(intent)
        }
    }

    @Suppress("DEPRECATION")
    override fun onDestroy() {
        // Clears the focus flag and reverses the window flags from enableTurnOnScreenForVoipCall
        // before the Flutter teardown.
        P24FlutterEngine.isActivityOnFocus = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(false)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        // Resetting the open channel lets a later notification for the same channel open its chat
        // again.
        ChannelsManager.openedChannelId = null
        // Exceptions thrown by the Flutter teardown are logged and not rethrown, so the destroy
        // completes.
        try {
            super.onDestroy()
        } catch (e: Exception) {
            LoggerFactory.getInstance().e(e)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Notification intents take priority; an intent carrying both a notification flag and
        // serviceId only opens channels. The redirect extra is not read on this path.
        if (isNeedToOpenFlutterChat(intent)) {
            openFlutterChannels(intent)
            return
        }
        intent.getStringExtra(SERVICE_ID_ARG)?.let { serviceId1 ->
            enableTurnOnScreenForVoipCall(serviceId1)

            P24FlutterEngine.showService(serviceId1, getServiceData(intent))
        }
    }

    override fun onPause() {
        super.onPause()
        // When the user leaves during an active call that has a stored intent, an ongoing-call
        // notification is shown.
        if (VoipCallState.isCallActive) {
            VoipCallState.callIntent
                ?.let {
                    VoipCallState.showOngoingCallNotification(
                        it,
                        R.string.ongoing_voip_call_title
                    )
                }
        }
        // isActivityOpened becomes false only when the activity is really finishing; onStart sets
        // it back to true.
        if (isFinishing) {
            P24FlutterEngine.isActivityOpened = false
        }
    }

    override fun onPostResume() {
        // A failure inside super.onPostResume is logged, sent to Crashlytics and ends the activity
        // instead of crashing the app.
        try {
            super.onPostResume()
        } catch (ex: Exception) {
            LoggerFactory.getInstance().e(ex)
            FirebaseCrashlytics.getInstance().recordException(ex)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.run {
            // serviceData is stored first and checkBundle measures it, and super writes its own
            // state afterwards, so the 50000-byte check does not include what super adds.
            putString(SERVICE_DATA_ARG, getServiceData(intent))
            checkBundle(this)
            super.onSaveInstanceState(this)
        }
        // This value is compared with the helper's lastLaunchTime in onCreate to detect state that
        // comes from an earlier launch.
        outState.putLong(
            "lastLaunchTime",
            CoreApplication.getInstance().appCircleLifeHelper.run { lastLaunchTime }
        )
    }

    override fun onStart() {
        try {
            // A failure in super.onStart is only logged, and the opened flag is set anyway.
            super.onStart()
        } catch (e: Exception) {
            LoggerFactory.getInstance().e(e)
        }
        P24FlutterEngine.isActivityOpened = true
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Mirrors window focus into the engine; onDestroy forces it back to false.
        P24FlutterEngine.isActivityOnFocus = hasFocus
    }

    companion object {

        private const val SERVICE_PAYLOAD_ARG = "payload"
        const val SERVICE_ID_ARG = "serviceId"
        const val SERVICE_DATA_ARG = "serviceData"
        private const val SERVICE_REDIRECT_ARG = "redirect"
        const val FLUTTER_ACTIVITY_REQUEST = 1001
        /**
         * Shared by every instance in the process. An empty string means there is no fallback. It
         * is written by checkIntentExtras and by the restore step in onCreate.
         */
        private var serviceDataHeap = ""

        /**
         *  Если serviceData в интенте пустой, берём его из [serviceDataHeap]
         * */
        fun getServiceData(intent: Intent?): String {

            // For example, an extra of "{}" is returned as it is, while a missing or empty extra
            // returns serviceDataHeap.
            val serviceData = intent?.getStringExtra(SERVICE_DATA_ARG).orEmpty()

            return serviceData.ifEmpty { serviceDataHeap }
        }

        /**
         * Runs the action a finished confirm flow leads to, once per event: a repeat delivery of
         * the same ConfirmHolder does nothing.
         */
        fun onConfirmNavigation(event: ConfirmHolder) {
            // The confirmed flag is set before the action runs, so even a failed start is not
            // retried by a second delivery. A repeat delivery yields null, and neither branch
            // below matches.
            val confirmAction = if (event.confirmed) {
                null
            } else {
                event.confirmed = true
                event.confirmAction
            }
            val context = com.google.android.gms.internal.mlkit_vision_common.W3.a()
            if (confirmAction is ConfirmServiceAction) {
                val intent = getLaunchIntent(context)
                intent.putExtra(SERVICE_ID_ARG, confirmAction.serviceId)
                intent.putExtra(SERVICE_DATA_ARG, GsonParser.instance().toJson(null))
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is not an
                // Activity.
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return
            }
            if (confirmAction is ConfirmDeeplinkAction) {
                // The app's own deeplink handler opens the link.
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(confirmAction.url))
                        .setPackage(context.packageName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }

        fun getPayloadData(intent: Intent?): String {
            // Follows the same fallback as getServiceData but reads the "payload" extra.
            val payloadData = intent?.getStringExtra(SERVICE_PAYLOAD_ARG).orEmpty()
            return payloadData.ifEmpty { serviceDataHeap }
        }

        fun redirectService(intent: Intent?): Boolean {
            // Returns false for a null intent or a missing "redirect" extra.
            return intent?.getBooleanExtra(SERVICE_REDIRECT_ARG, false) ?: false
        }

        private fun checkBundle(outState: Bundle) {
            // serviceData is removed at 50000 bytes or more. For example, a 60 000-byte Bundle
            // loses it, while a 49 999-byte Bundle keeps it. Nothing is copied into
            // serviceDataHeap here.
            if (getBundleSizeInBytes(outState) >= 50000) {
                outState.remove(SERVICE_DATA_ARG)
            }
        }

        /**
         * Measures the Bundle by marshalling it into a pooled Parcel, which is recycled before the
         * size is returned. The size includes Parcel type headers, and a null Bundle still yields
         * a small non-zero count.
         */
        @Suppress("HardCodedStringLiteral")
        private fun getBundleSizeInBytes(bundle: Bundle?): Int {
            val parcel = Parcel.obtain()
            parcel.writeValue(bundle)
            val bytes = parcel.marshall()
            parcel.recycle()
            return bytes.size
        }

        /**
         * Open channels chat depend on current activity instance
         *
         * If current activity is FlutterViewActivity or flutter activity is already opened
         * than the opened screen is updated via showService
         *
         * Otherwise the flutter activity is started
         */
        fun openChannelsChat(
            activity: Activity,
            channelAlias: String? = null,
            channelType: String? = null,
            payload: Any? = null,
            initialAction: String? = null,
            initialData: String? = null,
            companyId: String = ""
        ) {
            // An empty companyId is replaced by the value from ChannelsManager.
            val resolvedCompanyId = companyId.ifEmpty { ChannelsManager.getCompanyId() }
            // In org.json, put with a null value removes the key, so a null alias, type or payload
            // is simply absent from the JSON.
            val intentData = JSONObject().put("companyId", resolvedCompanyId)
                .put("channelAlias", channelAlias)
                .put("channelType", channelType)
                .put("payload", payload)

            // JSONObject(initialData) throws JSONException when the notification data is not a
            // JSON object; the exception propagates to the caller, and no chat is opened.
            if (initialData != null && initialAction != null) {
                intentData.put(
                    "initialMessage",
                    JSONObject().put("data", JSONObject(initialData))
                        .put("action", initialAction)
                )
            }

            // в случае открытия флаттер активити или флаттер страницы уже открыта, обновлять ее нужно через showService
            if (activity is FlutterViewActivity || P24FlutterEngine.isActivityOpened) {
                checkSessionStateAndStartGuestSessionIfNeed(activity) {
                    P24FlutterEngine.showService(
                        "channels_chat",
                        intentData.toString()
                    )
                }
            } else {
                checkSessionStateAndStartGuestSessionIfNeed(activity) {
                    // если в активити не флаттер, то открываем ее
                    showServiceAndStartActivity(
                        activity, "channels_chat",
                        intentData.toString()
                    )
                }
            }
            // The caller finishes at once in every branch, including when the action waits for
            // full-session auth, unless the caller is this activity.
            if (activity !is FlutterViewActivity) {
                activity.finish()
            }
        }

        fun openChannelsMiniStandalone(activity: Activity, data: String, action: String) {
        }

        /**
         * Предотвращаем падения при попытке вызвать новый интент в активити, которое
         * не записано в манифест
         */
        private fun safelyStartActivityForResult(action: () -> Unit) {
            try {
                action()
            } catch (e: AndroidRuntimeException) {
                LoggerFactory.getInstance().e(e)
            }
        }

        fun checkSessionStateAndStartGuestSessionIfNeed(
            activity: Activity,
            action: () -> Unit = {}
        ) {
            // A NO_AUTH session becomes a guest session, and the action runs immediately. (The
            // channels reach this build by push only, so there is no channels connection to
            // re-open as guest.)
            if ((SessionDataProvider.get() as SessionDataImpl).currentState() == SessionState.NO_AUTH) {
                // The guest marker is written only when it differs, and the action runs right
                // after, whether or not it was written.
                if (SessionData.sessionPrefs.pendingValue != "GUEST") {
                    SessionData.sessionPrefs.pendingValue = "GUEST"
                }
                action()
            } else {
                checkFullSessionAndCall(activity, action)
            }
        }

        private fun checkFullSessionAndCall(activity: Activity, action: () -> Unit = {}) {
            // In any state other than FULL, the action is appended to
            // AuthManager.fullSessionCallbacks before auth is launched, and each call appends
            // another entry.
            if ((SessionDataProvider.get() as SessionDataImpl).currentState() != SessionState.FULL) {
                AuthManager.fullSessionCallbacks.add { action() }
                val openAuth = { intent: Intent -> activity.startActivity(intent) }
                // With an existing session, the auth intent is built directly, and a null intent
                // launches nothing while the action stays queued. Without a session, it is
                // requested asynchronously and opened through openAuth.
                if ((AuthManager.sessionData as SessionDataImpl).hasSession()) {
                    AuthManager.getAuthIntent(null, false)?.let { openAuth(it) }
                } else {
                    AuthManager.requestAuthIntent(null, openAuth)
                }
            } else {
                action()
            }
        }

        private fun checkAuthAndStartActivity(
            activity: Activity,
            serviceId: String,
            serviceData: String = "",
            requireFullSession: Boolean = false
        ) {
            // Inside this activity the service is shown directly, with no session check.
            if (activity is FlutterViewActivity) {
                P24FlutterEngine.showService(serviceId, serviceData)
                return
            }
            val sessionState = (SessionDataProvider.get() as SessionDataImpl).currentState()
            // With requireFullSession, any state other than FULL needs auth; otherwise only
            // NO_AUTH does. Every call in this file uses the default of false, so for example an
            // EXPIRED session opens without auth.
            val needAuth = if (requireFullSession) {
                sessionState != SessionState.FULL
            } else {
                sessionState == SessionState.NO_AUTH
            }
            if (needAuth) {
                // Only a successful auth opens the service.
                AuthSessionManager.authenticateFromActivity(activity, object : AuthCallback {
                    override fun onSuccess() {
                        showServiceAndStartActivity(activity, serviceId, serviceData)
                    }

                    override fun onCanceled() {
                    }

                    override fun onError(message: Message, e: Throwable?) {
                    }
                })
                // Starts engine setup while the auth screen is shown.
                P24FlutterEngine.initEngine(null)
                return
            }
            showServiceAndStartActivity(activity, serviceId, serviceData)
        }

        @Throws(JSONException::class)
        fun openChannelsOperator(activity: Activity, payload: Any? = null) {
            val module = "channels_operator"
            val serviceData = JSONObject()
                .put("companyId", ChannelsManager.getCompanyId())
                .put("payload", payload)
                .toString()

            // Both branches wait for a full session first; the difference is only whether the
            // service is shown in the running engine or an activity is started.
            if (activity is FlutterViewActivity || P24FlutterEngine.isActivityOpened) {
                checkFullSessionAndCall(activity) {
                    P24FlutterEngine.showService(module, serviceData)
                }
            } else {
                checkFullSessionAndCall(activity) {
                    checkAuthAndStartActivity(activity, module, serviceData)
                }
            }
        }

        fun showServiceAndStartActivity(
            activity: Activity,
            serviceId: String?,
            serviceData: String?
        ) {
            val engine = P24FlutterEngine
            // A cold engine in a FragmentActivity is initialised, and a progress dialog covers a
            // fixed 900 ms wait before launching. No readiness check follows the wait. A
            // non-Fragment activity starts at once even when the engine is not ready.
            if (!engine.isReady && activity is FragmentActivity) {
                engine.initEngine(null)
                val controller = ProgressDialogController(
                    activity.supportFragmentManager
                )
                try {
                    // Dialog failures are logged only, so the launch still goes ahead.
                    controller.showProgressDialog(false)
                } catch (e: Exception) {
                    LoggerFactory.getInstance().e(e)
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    startActivityOrLoadChannelsStandalone(activity, serviceId, serviceData)
                    try {
                        controller.hideProgressDialog()
                    } catch (e: Exception) {
                        LoggerFactory.getInstance().e(e)
                    }
                }, 900L)
            } else if (engine.isActivityOpened) {
                startActivityOrLoadChannelsStandalone(activity, serviceId, serviceData)
            } else {
                startActivityOrLoadChannelsStandalone(activity, serviceId, serviceData)
            }
        }

        private fun startActivityOrLoadChannelsStandalone(
            activity: Activity,
            serviceId: String?,
            serviceData: String?
        ) {
            safelyStartActivityForResult {
                startActivity(activity, serviceId, serviceData)
            }
        }

        fun startActivity(activity: Activity, serviceId: String?, serviceData: String?) {
            // checkIntentExtras runs after the extras are filled, so it measures the full extras
            // Bundle.
            val intent = getLaunchIntent(activity)
            serviceId?.let { intent.putExtra(FlutterViewActivity.SERVICE_ID_ARG, it) }
            serviceData?.let { intent.putExtra(FlutterViewActivity.SERVICE_DATA_ARG, it) }
            intent.checkIntentExtras(serviceData)

            safelyStartActivityForResult {
                // The request code FLUTTER_ACTIVITY_REQUEST routes the result to the calling
                // activity's onActivityResult.
                activity.startActivityForResult(intent, FLUTTER_ACTIVITY_REQUEST)
            }

            // Only channels_standalone runs the follow-up check and suppresses the transition
            // animation.
            if (serviceId == "channels_standalone") {
                onSuccessServiceOpen(activity, serviceData)

                activity.overridePendingTransition(0, 0)
            }
        }

        private fun Intent.checkIntentExtras(serviceData: String?) {
            // Oversized extras move serviceData into serviceDataHeap; otherwise the heap is reset
            // to "". For example, 70 000-byte extras drop the extra and store the data, and
            // getServiceData in the started activity reads it from the heap. A later small launch
            // clears it.
            serviceDataHeap = if (getBundleSizeInBytes(extras) >= 50000) {
                removeExtra(FlutterViewActivity.SERVICE_DATA_ARG)
                serviceData.orEmpty()
            } else {
                ""
            }
        }

        /** The offers channel (chugaisterfl) opens with the search for offers nearby on top of it. */
        private fun onSuccessServiceOpen(activity: Activity, serviceData: String?) {
            // JSONObject throws on serviceData that is not a JSON object; optString returns "" for
            // a missing alias, so such data starts nothing.
            if (serviceData != null &&
                "chugaisterfl" == JSONObject(serviceData).optString("channelAlias")
            ) {
                activity.startActivityForResult(
                    Intent(activity, ShakeToOfferActivity::class.java),
                    ShakeToOfferActivity.requestCode
                )
            }
        }

        fun openChannelsStandalone(
            activity: Activity,
            channelAlias: String? = null,
            name: String? = null,
            type: String? = null,
            payload: Any? = null,
            openFromDeeplink: Boolean = true
        ) {
            val serviceId = "channels_standalone"
            val serviceData = getChannelsStandaloneServiceData(channelAlias, name, type, payload)

            // Deeplink launches, the default, go through checkAuthAndStartActivity, so a NO_AUTH
            // session triggers auth first. Other launches skip every session check.
            if (openFromDeeplink) {
                checkAuthAndStartActivity(activity, serviceId, serviceData)
                return
            }

            if (activity is FlutterViewActivity) {
                P24FlutterEngine.showService(serviceId, serviceData)
            } else {
                showServiceAndStartActivity(activity, serviceId, serviceData)
            }
        }

        fun getChannelsStandaloneServiceData(
            channelAlias: String?,
            name: String?,
            type: String?,
            payload: Any?
        ): String {
            // Null fields are left out of the resulting JSON, because org.json removes keys put
            // with null.
            return JSONObject()
                .put("companyId", ChannelsManager.getCompanyId())
                .put("channelAlias", channelAlias)
                .put("name", name)
                .put("type", type)
                .put("payload", payload).toString()
        }

        /**
         * JvmOverloads generates Java overloads for the trailing defaults. The built intent makes
         * the activity use the engine cached under cachedEngineId, with a transparent background
         * by default.
         */
        @JvmOverloads
        fun getLaunchIntent(
            context: Context,
            cachedEngineId: String = "p24_flutter_engine_id",
            backgroundMode: FlutterActivityLaunchConfigs.BackgroundMode =
                FlutterActivityLaunchConfigs.BackgroundMode.transparent,
            bringToFront: Boolean = true
        ): Intent {
            return FlutterFragmentActivity.CachedEngineIntentBuilder(
                FlutterViewActivity::class.java,
                cachedEngineId
            )
                .backgroundMode(backgroundMode)
                .build(context)
                .apply {
                    // SINGLE_TOP with REORDER_TO_FRONT moves an existing instance in the task to
                    // the front instead of stacking a new one, and that instance receives the
                    // intent in onNewIntent.
                    if (bringToFront) {
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    }
                }
        }
    }
}
