/*
 * Keeps the signed-in user's session in one singleton object, where every session value is a
 * property whose delegate reads and writes the same SessionPrefs store, so a value set anywhere is
 * seen everywhere and outlives the process. Screens, Flutter methods and analytics read these
 * values, many under several alias names that return the same delegate. clearSessionData is the
 * common reset path behind endSession, clear, resetSession and clearAuthSessionData; it resets
 * notices, analytics, caches, DAOs and channel state. checkUserAgent compares a stored device
 * snapshot with a fresh one and starts actualization when they differ.
 */
package ua.renlalix.ap24v6.sessiondata

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context

import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.V
import com.google.android.gms.internal.mlkit_vision_text_common.Z

import io.reactivex.Completable

import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.channels.ChannelManager
import ua.renlalix.ap24v6.channels.MaintenanceTask
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.repositories.DatesMetadataPrefs
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.repositories.TemplatesRepository
import ua.renlalix.ap24v6.services.home.HomeScreenState
import ua.renlalix.ap24v6.services.home.NoticeQueue
import ua.renlalix.ap24v6.services.userinfo.models.BankerPreferences
import ua.renlalix.confirmcore.api.UserAgentMobBean
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.storage.BooleanPrefDelegate
import ua.renlalix.core.utils.storage.IntPrefDelegate
import ua.renlalix.core.utils.storage.LongPrefDelegate
import ua.renlalix.core.utils.storage.ModelPrefDelegate
import ua.renlalix.core.utils.storage.StringPrefDelegate
import ua.renlalix.p24core.cards.repositories.CardsSyncBaseHolder
import ua.renlalix.p24core.sessiondata.AppConfigBean
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionPrefs
import ua.renlalix.p24core.smartproxy.ServerSettings

@Suppress("ObjectPropertyName")
object SessionData: SessionDataContract {

    /**
     * Every delegate below is built on this single store, so each key string names one slot in it.
     */
    private val prefs = SessionPrefs.sessionPrefs

    /**
     * Only the private delegate object is kept; the public var forwards each get and set to it, so
     * the property holds no copy of its own.
     */
    private val sidPref = StringPrefDelegate(prefs, "sid")
    override var sid: String by sidPref

    private val accessTokenPref = StringPrefDelegate(prefs, "accessToken")
    override var accessToken: String by accessTokenPref

    private val publicSidPref = StringPrefDelegate(prefs, "publicSid")
    override var publicSid: String by publicSidPref

    private val publicTokenPref = StringPrefDelegate(prefs, "publicToken")
    override var publicToken: String by publicTokenPref

    private val phonePref = StringPrefDelegate(prefs, "phone")
    override var phone: String  by phonePref

    val emailPref = StringPrefDelegate(prefs, "email")

    private val userSurnamePref = StringPrefDelegate(prefs, "userSurname")

    private val userNamePref = StringPrefDelegate(prefs, "userName")

    private val userPatronymicPref = StringPrefDelegate(prefs, "userPatronymic")

    val legalPersonNamePref = StringPrefDelegate(prefs, "legalPersonName")

    val ekbIdPref = StringPrefDelegate(prefs, "ekbId")

    /**
     * Public delegates such as this one expose the delegate itself, so other code can use its key
     * or value directly instead of going through a property.
     */
    val isAuthUnderClientPref = BooleanPrefDelegate(prefs, "isAuthUnderClient")

    private val isVipPref = BooleanPrefDelegate(prefs, "isVIP")
    override var isVIP: Boolean  by isVipPref

    val xhashPref = StringPrefDelegate(prefs, "xhash")

    private val birthdayDatePref = StringPrefDelegate(prefs, "birthdayDate")

    private val lastShownBirthdayCardPref = StringPrefDelegate(prefs, "lastShownBirthdayCard")

    private val timesheetPref = BooleanPrefDelegate(prefs, "timesheet")

    private val existsLinkToLegalPersonePref = BooleanPrefDelegate(prefs, "existsLinkToLegalPersone")
    override var existsLinkToLegalPersone: Boolean by existsLinkToLegalPersonePref

    private val existsLinkToPhizLegalPersonePref = BooleanPrefDelegate(prefs, "existsLinkToPhizLegalPersone")
    override var existsLinkToPhizLegalPersone: Boolean by existsLinkToPhizLegalPersonePref

    /**
     * The third argument is the default read when the key has no stored value.
     */
    private val legalPersonHeadOfTheCompanyPref = BooleanPrefDelegate(prefs, "legalPersonHeadOfTheCompany", false)

    private val legalPersonOpenedAccountAttrPref = StringPrefDelegate(prefs, "legalPersonOpenedAccountAttr")

    private val userRolePref = StringPrefDelegate(prefs, "userRole")
    override var userRole: String by userRolePref

    val enableRemoteIdentificationPref = BooleanPrefDelegate(prefs, "enableRemoteIdentification", true)

    private val showAdminMenuPref = BooleanPrefDelegate(prefs, "showAdminMenu")

    val expiredDocumentsStatusPref = StringPrefDelegate(prefs, "expiredDocumentsStatus")
    override var expiredDocumentsStatus: String by expiredDocumentsStatusPref

    /**
     * documentsPref is also read through the read-only alias documents further down.
     */
    private val documentsPrefDelegate = BooleanPrefDelegate(prefs, "documents", false, false)
    override var documentsPref: Boolean by documentsPrefDelegate

    val imgPref = StringPrefDelegate(prefs, "img")

    val currentAppVersionPref = StringPrefDelegate(prefs, "currentAppVersion")

    val notificationChannelVersionPref = IntPrefDelegate(prefs, "notificationChannelVersionInt")

    /**
     * Stored as a Long under its own key.
     */
    private val lastAppConfigRequestTime = LongPrefDelegate(prefs,
            "lastAppConfigRequestTime")

    private val stNikolayUrl = StringPrefDelegate(prefs, "stNikolayUrl")
    private val stNikolayActive = BooleanPrefDelegate(prefs, "stNikolayActive")
    private val sexPref = StringPrefDelegate(prefs, "sex")
    private val analyticsIdPref = StringPrefDelegate(prefs, "analyticsId")

    private val sessionHashPref = StringPrefDelegate(prefs, "sessionHash")


    val shownAchievementRegistrationIdPref = StringPrefDelegate(prefs, "shownAchievementRegistrationId")

    /**
     * This delegate and appConfigRawPref below use the same key "appConfig", so they read one
     * stored string, once parsed into an AppConfigBean and once as raw text.
     */
    private val appConfigPref = ModelPrefDelegate<AppConfigBean>(prefs, key = "appConfig")
    val appConfigRawPref = StringPrefDelegate(prefs, "appConfig")
    /** The config as the server sent it (the log-in's "app/config"), the text that Flutter's getAppConfig gets. */
    var appConfigRaw: String by appConfigRawPref

    @Suppress("unused")
    private val disableShakeToOffer = BooleanPrefDelegate(prefs, "disableShakeToOffer")

    val disableCardNfcPref = BooleanPrefDelegate(prefs, "disableCardNfc", true)

    @Suppress("unused")
    private val isNeedGamificationPref = BooleanPrefDelegate(prefs, "isNeedGamificationService", true)
    @Suppress("unused")
    private val gamificationServicePositionPref = IntPrefDelegate(prefs, "gamificationServicePosition", 3)

    private val feedbackPref = BooleanPrefDelegate(prefs, "feedback")

    private val serverTimePref = StringPrefDelegate(prefs, "serverTime")

    /**
     * The stored key says checkP24Business while the property says skip, so both names refer to
     * this one flag.
     */
    private val checkP24BusinessPref = BooleanPrefDelegate(prefs, "checkP24Business")
    override var skipCheckingP24Business: Boolean by checkP24BusinessPref

    /**
     * Defaults to true, so isUserAlive reads true until something stores false.
     */
    private val activityPref = BooleanPrefDelegate(prefs, "activity", true)
    override val isUserAlive: Boolean by activityPref
    private val isEmployeePref = BooleanPrefDelegate(prefs, "isEmployee", false)

    //channels
    private val channelPrefsLazy: ChannelPrefs by lazy { ChannelPrefs() }

    @Suppress("unused")
    private val isBusinessHomeServiceRemovedPref = BooleanPrefDelegate(prefs, "isBusinessHomeServiceRemoved")

    /**
     * Defaults to the string "0" rather than an empty string when nothing is stored.
     */
    private val lastCurrencyWidgetUpdateTimePref = StringPrefDelegate(prefs, "lastCurrencyWidgetUpdateTime", "0")
    override var lastCurrencyWidgetUpdateTime: String by lastCurrencyWidgetUpdateTimePref

    /**
     * A plain field, not a preference: it holds its value only for the process lifetime, starts as
     * an empty string, and debugString always returns it.
     */
    var cachedValue: String = ""

    /** The debug string set on the administration screen, which the debug sign-in sends. */
    val debugString: String get() = cachedValue


    /**
     * The safe cast turns any service object that is not a NotificationManager into null, and the
     * ?. call then does nothing instead of throwing.
     */
    fun clearNotifications() =
            W3.a().getSystemService(Context.NOTIFICATION_SERVICE)
                    .let { it as? NotificationManager }
                    ?.cancelAll()


    /**
     * Returns false when the stored snapshot is null; otherwise the nine listed fields must all be
     * equal, so a change in any one of them, for example biometric, makes the devices count as
     * different.
     */
    private fun isSameUserAgent(user1: UserAgentMobBean, user2: UserAgentMobBean?): Boolean {

        return user2 != null &&
                user1.imeiGenerate == user2.imeiGenerate &&
                user1.isRooted == user2.isRooted &&
                user1.model == user2.model &&
                user1.brand == user2.brand &&
                user1.industrialName == user2.industrialName &&
                user1.hardware == user2.hardware &&
                user1.deviceModel == user2.deviceModel &&
                user1.firstInitTime == user2.firstInitTime &&
                user1.biometric == user2.biometric
    }


    /**
     * The action runs through ioToMain and the subscriber ignores completion.
     */
    private fun scheduleActualization(sessionData: SessionData) {
        Completable.fromAction { MaintenanceTask.startActualization() }
                .ioToMain()
                .subscribe { }
    }

    override fun clearSessionData(withState: Boolean) {
        // Notices are set back to AWAIT, so they count as not yet handled again after the reset.
        NoticeQueue.canShowNext = true
        NoticeQueue.run {
            notices.forEach { it.state = HomeScreenState.AWAIT }
        }
        AnalyticsProvider.cancel()

        // The trigger key is written and then removed, each change with its own synchronous
        // commit, so the preferences end without that key but go through two committed writes.
        val bankerEditor = BankerPreferences.preferences.edit()
        bankerEditor.putBoolean("shared_preferences_delegate_clear_trigger_key", true).commit()
        bankerEditor.remove("shared_preferences_delegate_clear_trigger_key").commit()
        ServiceLocator.getUpdateStatementDao().clear()
        // clear and commit empty the whole dates store, not only keys that belong to this session.
        val datesEditor = DatesMetadataPrefs.datesPrefs.edit()
        datesEditor.clear()
        datesEditor.commit()

        (ServiceLocator.paymentsGateway.value as TemplatesRepository).apply {
            // Setting lastFetchTime to 0 and deleting the saved templates leaves nothing cached
            // for the next user to read.
            lastFetchTime = 0
            getTemplateDao().deleteAll()
        }

        ServiceLocator.getUserStore().clear()

        // Only when withState is true are the auth level and the biometric data reset, so
        // endSession(false) keeps the current AuthLevel.
        if (withState) {
            SessionDataProvider.getInstance().setState(AuthLevel.NO_AUTH)
            BiometricApi.createBiometricApi().clearUserRelatedData()
        }
        clearNotifications()
        // The channel reset runs only when a channels token exists; with an empty token no channel
        // prefs, cache or Flutter data are touched.
        if (getSessionPrefs().channelsToken.isNotEmpty()) {
            getSessionPrefs().apply {
                cachedToken = ""
                channelsToken = ""
                channelsId = ""
                channelsActive = false
            }
            val channelEditor = ChannelManager.preferences.edit()
            channelEditor.clear()
            channelEditor.apply()
            ChannelManager.cache.clear()
            // postValue is used rather than setValue, so this clear may run on any thread.
            ChannelManager.channelsLiveData.postValue(emptyList<Any>())
            // The Flutter data clearing is queued to run after the engine is initialized, not
            // called at once.
            P24FlutterEngine.addCallMethodAfterInitialization {
                P24FlutterEngine.clearDataOnLogout()
            }
        }
        CardsSyncBaseHolder.getInstance().purge(false)
    }

    /** The user's id in the channels service, as the messages name their author. */
    val masterId: String get() = getSessionPrefs().channelsId

    /**
     * channelPrefsLazy builds ChannelPrefs on the first call here or to any alias, and Kotlin's
     * default lazy is synchronized, so all callers share one instance.
     */
    @JvmStatic
    fun getSessionPrefs(): ChannelPrefs {
        return channelPrefsLazy
    }

    /**
     * Compares the stored role string with "73" exactly; an empty role gives false.
     */
    fun hasSpecialUserRole() = userRole == "73"

    /**
     * If the delegate has no cached value, the stored string is parsed by type. A parse error goes
     * to errorUnit together with the string and the key, and the method returns null. A missing
     * string stores defValue in the delegate and returns it.
     */
    override fun getAppConfig(): AppConfigBean? {
        if (appConfigPref.value == null) {
            val string = appConfigPref.preferences.getString(appConfigPref.key, null)
            if (string != null) {
                return try {
                    val type = AppConfigBeanType().type
                    appConfigPref.jsonConverter.parseByType(string, type) as AppConfigBean?
                } catch (e: Exception) {
                    appConfigPref.errorUnit?.invoke(Triple(string, appConfigPref.key, e))
                    null
                }
            } else {
                appConfigPref.value = appConfigPref.defValue
                return appConfigPref.value
            }
        }
        return appConfigPref.value
    }

    /**
     * Only the last achievement is considered. A missing minSupportedAppVersion counts as 0 and
     * passes; one above 71104 gives null, as does an empty id.
     */
    fun getAchievementId(): String? {
        // Example: with achievements [{min 70000, id "a"}, {min null, id "b"}], only the last one
        // counts, null becomes 0, and 0 <= 71104, so "b" is returned. An empty or null list gives
        // null.
        return if (getAppConfig()?.achievements?.isNotEmpty() == true &&
                (getAppConfig()?.achievements?.lastOrNull()?.minSupportedAppVersion ?: 0) <= 71104) {
                    getAppConfig()?.achievements?.lastOrNull()?.id.takeUnless { it.isNullOrEmpty() }
                } else null
    }

    /**
     * The snapshot from Z.a is serialized to JSON and committed synchronously to its own
     * preferences file, not to SessionPrefs.
     */
    @SuppressLint("HardwareIds")
    fun saveUserAgent(ensuredMainApplication: App) {
        val sharedPreferences = ensuredMainApplication.getSharedPreferences("pref_user_agent", Context.MODE_PRIVATE)
        val userAgentMobBean = Z.a(ensuredMainApplication)
        val textDataSession = JsonConverterFactory.getInstance().convertToJsonText(userAgentMobBean)
        LoggerFactory.getInstance().d("Session_save_user_$textDataSession")
        sharedPreferences.edit().putString("device_id_pref_arg", textDataSession).commit()
    }

    /**
     * On the first run nothing is stored yet, so the snapshot is only saved and no actualization
     * starts; after that, each mismatch starts actualization and then stores the new snapshot, so
     * the same change triggers it only once.
     */
    fun checkUserAgent(ensuredMainApplication: App) {
        val sharedPreferences = ensuredMainApplication.getSharedPreferences("pref_user_agent", Context.MODE_PRIVATE)
        val textDataSession = sharedPreferences.getString("device_id_pref_arg", null)
        if (textDataSession == null) {
            saveUserAgent(ensuredMainApplication)
            return
        }
        val fromJson = JsonConverterFactory.getInstance().convertToPojoModel(textDataSession, UserAgentMobBean::class.java)
        val currentDataSession = Z.a(ensuredMainApplication)
        LoggerFactory.getInstance().d("Session_checkUser_agent_DATA_ from_json ${V.a(fromJson)} current_${V.a(currentDataSession)} if_equals ${isSameUserAgent(currentDataSession, fromJson)}")

        if (!isSameUserAgent(currentDataSession, fromJson)) {
            scheduleActualization(this)
            saveUserAgent(ensuredMainApplication)
        }
    }

    // The session values the Flutter methods, the analytics and the screens read.
    var ekbId: String by ekbIdPref
    /**
     * Each of these is the same delegate as the matching pref above, so writing either name
     * changes the same stored value.
     */
    var email: String by emailPref
    var userSurname: String by userSurnamePref
    var userName: String by userNamePref
    var userPatronymic: String by userPatronymicPref
    var legalPersonName: String by legalPersonNamePref
    var sex: String by sexPref
    var birthdayDate: String by birthdayDatePref
    var legalPersonOpenedAccountAttr: String by legalPersonOpenedAccountAttrPref
    var showAdminMenu: Boolean by showAdminMenuPref
    var timesheet: Boolean by timesheetPref
    var legalPersonHeadOfTheCompany: Boolean by legalPersonHeadOfTheCompanyPref
    var sessionHash: String by sessionHashPref
    val documents: Boolean get() = documentsPref
    val activity: Boolean get() = isUserAlive
    /** Whether reading cards by NFC is off: the payment settings' switch writes the inverse of NFCActivity's state. */
    var componentDisabled: Boolean by disableCardNfcPref
    /** The server the app talks to: the app's server URL setting. */
    var serverUrl: String by ServerSettings.serverUrl

    /** A user the bank does not know yet has no client id ("-1"). */
    fun isNonClient(): Boolean = ekbId == "-1"
    /**
     * An empty ekbId is not "-1", so it counts as registered; only the exact string "-1" makes a
     * non-client.
     */
    val isRegistered: Boolean get() = !isNonClient()
    /** The user's id in the analytics events. */
    val userToken: String get() = ekbId
    /** Signed in on behalf of a company. */
    fun isLegalPersonAuthorized(): Boolean = legalPersonName.isNotEmpty()

    /** The header pair the image server authorises photo downloads with. */
    fun imageAuthKey(): String = sid
    /**
     * The key comes from sid and the value from publicSid, so both go empty after
     * clearAuthSessionData.
     */
    fun imageAuthValue(): String = publicSid

    /** Ends the session: withState also drops the auth level to NO_AUTH. */
    fun endSession(withState: Boolean) = clearSessionData(withState)

    /** Clears the whole session after the user logged out. */
    fun clear() = clearSessionData(true)

    /** The server refused the session (401): its ids and tokens are dropped with the session data. */
    fun clearAuthSessionData() {
        // The tokens are cleared before clearSessionData runs, so nothing it triggers can read the
        // old ones.
        sid = ""
        accessToken = ""
        publicSid = ""
        publicToken = ""
        clearSessionData(true)
    }

    // The names the other screens read the same session values under.

    val instance: SessionData get() = this
    /**
     * These aliases all read the same delegates as the primary properties and keep no state of
     * their own.
     */
    val sid2: String get() = sid
    fun sid2(): String = sid
    val publicSid2: String get() = publicSid
    val accessToken2: String get() = accessToken
    val publicToken2: String get() = publicToken
    /**
     * JvmName renames the property getter, because otherwise it would compile to getPhone2(), the
     * same JVM signature as the function below it; the same holds for isVip and
     * isCheckP24Business.
     */
    @get:JvmName("phone2Value")
    val phone2: String get() = phone
    fun getPhone2(): String = phone
    val expiredDocumentsStatus2: String get() = expiredDocumentsStatus
    @get:JvmName("isVipValue")
    val isVip: Boolean get() = isVIP
    fun isVip(): Boolean = isVIP
    /**
     * Both the getter and the setter forward to skipCheckingP24Business, so this alias reads and
     * writes the checkP24Business key.
     */
    @get:JvmName("isCheckP24BusinessValue")
    @set:JvmName("setCheckP24BusinessValue")
    var isCheckP24Business: Boolean
        get() = skipCheckingP24Business
        set(value) { skipCheckingP24Business = value }
    fun isCheckP24Business(): Boolean = skipCheckingP24Business
    fun hasLegalPersonLink(): Boolean = existsLinkToLegalPersone
    fun hasLegalPhizLink(): Boolean = existsLinkToPhizLegalPersone
    @get:JvmName("sessionChannelPrefs")
    val sessionPrefs: ChannelPrefs get() = channelPrefsLazy
    fun getChannelPrefs(): ChannelPrefs = channelPrefsLazy
    /**
     * Stored under "isEmployee" with a default of false.
     */
    var isEmployee: Boolean by isEmployeePref
    /** A session stored in an older format cannot be resumed: the user signs in again. */
    fun resetSession() = clearSessionData(true)

    // The values of the session preferences above, as the Flutter methods read and write them.
    var xhash: String by xhashPref
    /**
     * Like the properties above, these forward to delegates declared at the top and stay in sync
     * with them.
     */
    var img: String by imgPref
    var currentAppVersion: String by currentAppVersionPref
    var serverTime: String by serverTimePref
    /**
     * Reads through getAppConfig on every access, so it follows the same parsing and fallback
     * rules.
     */
    @get:JvmName("appConfigValue")
    val appConfig: AppConfigBean? get() = getAppConfig()
    /** The app version the server's config names as current, e.g. "71104". */
    val serverPlatformVersion: String get() = ua.renlalix.ap24v6.utils.AppPreferences.currentAppVersion.toString()
}
