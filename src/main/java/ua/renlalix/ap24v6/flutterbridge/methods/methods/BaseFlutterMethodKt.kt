/*
 * Maps each HostMethod id that the Flutter side can call to a creator object that builds the
 * native handler for it, and offers two lookups over that table. Entries come in two shapes.
 * FlutterMethodDelegateCreatorWithHooks entries receive a factory lambda that calls one of the
 * create functions near the end of the file, the handler's class and sometimes a true flag. Plain
 * anonymous FlutterMethodDelegateCreator objects build the handler directly in create.
 * getMethodDelegate finds the creator for an id and calls create, so callers normally get a new
 * handler per lookup; the launchExtAppWithDeeplinkCallback creator is the exception and hands back
 * one stored instance.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import com.google.gson.Gson
import ua.renlalix.ap24v6.flutterbridge.methods.HostMethod
import ua.renlalix.ap24v6.flutterbridge.methods.methods.fullauth.FullAuthFlutterMethod
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.flutterbridge.methods.methods.ConvertDateFromUkrToUtcMethod
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.ServiceView
import ua.renlalix.core.utils.DeviceUtils

/**
 * Built from pairs with mapOf, which keeps insertion order and lets a later pair with the same key
 * overwrite the earlier value while the key keeps its first position. HostMethod.forecast and
 * HostMethod.channelEvent each appear twice, so the map holds two fewer entries than there are
 * pairs, and each of those keys resolves to its last pair. As a top-level val, the table and its
 * creator objects are made once and shared by every lookup, which is what lets a creator keep
 * state between calls.
 */
private val delegates = mapOf<HostMethod, FlutterMethodDelegateCreator>(
    HostMethod.redirect to FlutterMethodDelegateCreatorWithHooks({ createRedirectToNative() }, RedirectToNative::class),
    HostMethod.confirmRedirect to FlutterMethodDelegateCreatorWithHooks({ createConfirmRedirect() }, ConfirmRedirect::class, true),
    HostMethod.fullAuth to FlutterMethodDelegateCreatorWithHooks({ createFullAuthFlutterMethod() }, FullAuthFlutterMethod::class, true),
    HostMethod.needReAuth to FlutterMethodDelegateCreatorWithHooks({ createNeedReAuth() }, NeedReAuth::class, true),
    HostMethod.needAuth to FlutterMethodDelegateCreatorWithHooks({ createNeedAuth() }, NeedReAuth::class, true),
    HostMethod.startConfirm to FlutterMethodDelegateCreatorWithHooks({ createStartConfirm() }, StartConfirm::class),
    HostMethod.biometricToggle to FlutterMethodDelegateCreatorWithHooks({ createBiometricToggle() }, BiometricToggle::class),
    HostMethod.needQrReader to FlutterMethodDelegateCreatorWithHooks({ createNeedQrReader() }, NeedQrReader::class),
    HostMethod.actGPayAction to FlutterMethodDelegateCreatorWithHooks({ createActGPayAction() }, ActGPayAction::class),
    // Replaced by the hooked forecast entry that follows
    HostMethod.forecast to object : FlutterMethodDelegateCreator {
        override fun create(): ForecastEvent = ForecastEvent()
    },
    HostMethod.forecast to FlutterMethodDelegateCreatorWithHooks({ createForecastEvent() }, ForecastEvent::class),
    HostMethod.recreatePushToken to FlutterMethodDelegateCreatorWithHooks({ createRecreatePushToken() }, RecreatePushToken::class),
    HostMethod.openScreenCapturing to FlutterMethodDelegateCreatorWithHooks({ createOpenScreenCapturing() }, OpenScreenCapturing::class),
    HostMethod.closeScreenCapturing to FlutterMethodDelegateCreatorWithHooks({ createCloseScreenCapturing() }, CloseScreenCapturing::class),
    HostMethod.getSessionData to object : FlutterMethodDelegateCreator {
        override fun create(): GetSessionData = GetSessionData()
    },
    HostMethod.getUserAgentMob to object : FlutterMethodDelegateCreator {
        override fun create(): GetUserAgentMob = GetUserAgentMob()
    },
    HostMethod.getChannelsData to object : FlutterMethodDelegateCreator {
        override fun create(): GetChannelsData = GetChannelsData()
    },
    HostMethod.getServiceDataFromUrl to object : FlutterMethodDelegateCreator {
        override fun create(): GetServiceDataFromUrl = GetServiceDataFromUrl()
    },
    HostMethod.cardsValue to object : FlutterMethodDelegateCreator {
        override fun create(): CardsValue = CardsValue()
    },
    HostMethod.cardsRequest to object : FlutterMethodDelegateCreator {
        override fun create(): CardsRequest = CardsRequest()
    },
    HostMethod.getUserAccountData to object : FlutterMethodDelegateCreator {
        override fun create(): GetUserAccountData = GetUserAccountData()
    },
    HostMethod.getAppConfig to object : FlutterMethodDelegateCreator {
        override fun create(): GetAppConfig = GetAppConfig()
    },
    HostMethod.getServiceLinks to object : FlutterMethodDelegateCreator {
        override fun create(): GetServiceLinks = GetServiceLinks()
    },
    HostMethod.getUrlWithPlatform to object : FlutterMethodDelegateCreator {
        override fun create(): GetUrlWithPlatform = GetUrlWithPlatform()
    },
    HostMethod.getSslState to object : FlutterMethodDelegateCreator {
        override fun create(): GetSslState = GetSslState()
    },
    HostMethod.getExpiredCertificateState to object : FlutterMethodDelegateCreator {
        override fun create(): GetExpiredCertificateState = GetExpiredCertificateState()
    },
    HostMethod.appIntent to object : FlutterMethodDelegateCreator {
        override fun create(): AppIntent = AppIntent()
    },
    HostMethod.launchIntentForPackageName to object : FlutterMethodDelegateCreator {
        override fun create(): LaunchIntentForPackageName = LaunchIntentForPackageName()
    },
    HostMethod.updateImgForCard to object : FlutterMethodDelegateCreator {
        // Some creators declare create as returning BaseFlutterMethod and others the concrete
        // handler type; Kotlin allows the narrower return type in an override, and callers of
        // getMethodDelegate see BaseFlutterMethod either way.
        override fun create(): BaseFlutterMethod = UpdateImgForCard()
    },
    HostMethod.updateUserImg to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = UpdateUserImg()
    },
    HostMethod.getProxySettings to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = GetProxySettings()
    },
    HostMethod.fitSystemNavBar to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = SystemNavMethod()
    },
    HostMethod.isAppInstalled to object : FlutterMethodDelegateCreator {
        override fun create(): IsAppInstalledIntent = IsAppInstalledIntent()
    },
    HostMethod.updateCards to object : FlutterMethodDelegateCreator {
        override fun create(): UpdateCardsEvent = UpdateCardsEvent()
    },
    HostMethod.getSessionState to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = GetSessionState()
    },
    HostMethod.getAppVersion to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = GetAppVersion()
    },
    HostMethod.checkNotificationsEnabled to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = CheckNotificationsEnabled()
    },
    HostMethod.getUserSettingsData to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = GetUserSettingsData()
    },
    HostMethod.getPbDateTime to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = GetPbDateTime()
    },
    HostMethod.convertDateFromUkrToUtc to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = ConvertDateFromUkrToUtcMethod()
    },
    HostMethod.getServerUrl to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = GetServerUrl()
    },
    HostMethod.changeSessionState to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = ChangeSessionState()
    },

    HostMethod.shareText to object : FlutterMethodDelegateCreator {
        override fun create(): ShareIntent = ShareIntent()
    },
    HostMethod.isNeedToChangeLauncherIconToDefault to object : FlutterMethodDelegateCreator {
        override fun create(): IsNeedToChangeLauncherIconToDefault = IsNeedToChangeLauncherIconToDefault()
    },
    HostMethod.openUrlEvent to object : FlutterMethodDelegateCreator {
        override fun create(): UrlIntent = UrlIntent()
    },
    HostMethod.openSettingsApp to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = OpenSettingsApp()
    },
    HostMethod.showUpdateAppScreen to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = ShowUpdateAppScreen()
    },
    HostMethod.userUnlockBalance to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = UserUnlockBalanceEvent()
    },
    HostMethod.voIpEvent to object : FlutterMethodDelegateCreator {
        override fun create(): VoIpEvent = VoIpEvent()
    },
    HostMethod.pdfIntent to object : FlutterMethodDelegateCreator {
        override fun create(): PdfIntent = PdfIntent()
    },
    HostMethod.biometricStatusRefresh to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = BiometricStatusRefresh()
    },
    HostMethod.isRootedDevice to object : FlutterMethodDelegateCreator {
        // Each create call builds a fresh anonymous handler; it ignores input and answers through
        // result.success with whatever DeviceUtils.isRooted() returns.
        override fun create(): BaseFlutterMethod = object : BaseBackgroundFlutterMethod() {
            override fun execute(input: kotlin.Any?, result: FlutterMethodResult) {
                result.success(DeviceUtils.isRooted())
            }
        }
    },
    HostMethod.channelChanged to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = ChannelChangedEvent()
    },
    HostMethod.channelEvent to object : FlutterMethodDelegateCreator {
        override fun create(): ChannelsSendEvent = ChannelsSendEvent()
    },
    HostMethod.channelUnauthorized to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = ChannelUnauthorizedMethod()
    },
    HostMethod.sendAnalyticsInfo to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = object : BaseBackgroundFlutterMethod() {
            override fun execute(input: kotlin.Any?, result: FlutterMethodResult) {
                // Input that is null, not a String, or an empty string skips both branches, and no
                // AnalyticsProvider call is made.
                if (input is String && input.isNotEmpty()) {
                    // Input that is not a JSON object and contains the substring pop takes this
                    // branch before the JSON step, so such a string is never turned into a
                    // ServiceView.
                    if (!input.trimStart().startsWith("{") && input.contains("pop")) {
                        // Example: input "pop" or "popup" reaches this call and returns; input
                        // "back" does not contain pop and goes on to the Gson step.
                        AnalyticsProvider.pop()
                        return
                    }
                    // Reached by strings that start with a brace after leading whitespace is
                    // trimmed, and by other strings without pop. Example: a string of two spaces,
                    // then an opening brace and JSON text that mentions pop, passes startsWith
                    // after trimStart, so it skips the pop branch and is mapped by Gson to a
                    // ServiceView that openPage receives.
                    val view = Gson().fromJson(input, ServiceView::class.java)
                    AnalyticsProvider.openPage(view)
                }
            }
        }
    },
    HostMethod.updateTemplate to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = UpdateTemplate()
    },
    HostMethod.channelEvent to object : FlutterMethodDelegateCreator {
        override fun create(): ChannelsSendEvent = ChannelsSendEvent()
    },
    HostMethod.channelEventCounterChanged to object : FlutterMethodDelegateCreator {
        override fun create(): ChannelsEventCounterChanged = ChannelsEventCounterChanged()
    },
    HostMethod.channelEventOperatorsCounterChanged to object : FlutterMethodDelegateCreator {
        override fun create(): ChannelsEventOperatorsCounterChanged = ChannelsEventOperatorsCounterChanged()
    },
    HostMethod.startEds to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = StartEdsMethod()
    },
    HostMethod.inAppReview to object : FlutterMethodDelegateCreator {
        override fun create(): InAppReviewEvent = InAppReviewEvent()
    },
    HostMethod.sendAnalytics to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = SendAnalyticsRequest()
    },
    HostMethod.sendDetailedAnalytics to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = SendDetailedAnalytics()
    },
    HostMethod.cardManJsonImage to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = CardManJsonMethod()
    },
    HostMethod.sendErrorLog to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = SendErrorLogMethod()
    },
    HostMethod.cardDocumentsSigned to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = CardDocumentsSignedEvent()
    },
    HostMethod.saveLocallyTutorial to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = SaveLocallyTutorialFlutterMethod()
    },
    HostMethod.saveTutorial to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = SaveTutorialFlutterMethod()
    },
    HostMethod.getCardManData to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = GetCardMandData()
    },
    HostMethod.getBasketConfirmData to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = GetBastedConfirmData()
    },
    HostMethod.needTutorial to object : FlutterMethodDelegateCreator {
        override fun create(): NeedTutorialMethod = NeedTutorialMethod()
    },
    HostMethod.saveServiceLinks to object : FlutterMethodDelegateCreator {
        override fun create(): SaveServiceLinks = SaveServiceLinks()
    },
    HostMethod.updateUserPreferences to object : FlutterMethodDelegateCreator {
        override fun create(): UpdateUserPreferences = UpdateUserPreferences()
    },
    HostMethod.clearActivityFlags to object : FlutterMethodDelegateCreator {
        override fun create(): ClearActivityFlags = ClearActivityFlags()
    },
    HostMethod.close to object : FlutterMethodDelegateCreator {
        override fun create(): CloseRequest = CloseRequest()
    },
    HostMethod.launchExtAppWithDeeplinkCallback to object : FlutterMethodDelegateCreator {
        // Holds the single handler this creator hands out; because the creator object lives in the
        // top-level map, the stored instance persists across every lookup of this id for as long
        // as the map exists.
        var flutterMethod: BaseUiFlutterMethod? = null

        // Created on the first call and reused afterwards
        override fun create(): BaseFlutterMethod =
            flutterMethod ?: LaunchExtAppWithDeeplinkCallbackIntent().also { flutterMethod = it }
    },
    HostMethod.logOut to object : FlutterMethodDelegateCreator {
        override fun create(): LogOut = LogOut()
    },
    HostMethod.changeTheme to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = ChangeTheme()
    },
    HostMethod.changeLauncherIcon to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = ChangeLauncherIcon()
    },
    HostMethod.hideBalance to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = HideBalance()
    },
    HostMethod.facepayStatusRefreshEvent to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = FacepayStatusRefreshEventFlutterMethod()
    },
    HostMethod.administration to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = NavigateAdministration()
    },
    HostMethod.languageChanged to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = LanguageChanged()
    },
    HostMethod.syncCardData to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = FlutterSyncCardsMethod()
    },
    HostMethod.finishApp to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = FinishAppMethod()
    },
    HostMethod.finishAppAndRemoveTask to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = FinishAppAndRemoveTask()
    },
    HostMethod.navigationPop to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = NavigationPopMethod()
    },
    HostMethod.minimizeApp to object : FlutterMethodDelegateCreator {
        override fun create(): MinimizeAppMethod = MinimizeAppMethod()
    },
    HostMethod.getAndroidVersion to object : FlutterMethodDelegateCreator {
        override fun create(): BaseFlutterMethod = AndroidVersionMethod()
    },
)

/**
 * Each private new function only calls a constructor, so it returns a fresh instance on every
 * call; the matching public create function forwards to it, and the hooked map entries reach their
 * handlers through those create functions.
 */
private fun newRedirectToNative(): RedirectToNative {
    return RedirectToNative()
}

fun createRedirectToNative(): RedirectToNative {
    return newRedirectToNative()
}

private fun newConfirmRedirect(): ConfirmRedirect {
    return ConfirmRedirect()
}

fun createConfirmRedirect(): ConfirmRedirect {
    return newConfirmRedirect()
}

private fun newFullAuthFlutterMethod(): FullAuthFlutterMethod {
    return FullAuthFlutterMethod()
}

/**
 * Declared internal, unlike the other create functions, so it is visible only inside this module;
 * it still returns a new FullAuthFlutterMethod per call.
 */
internal fun createFullAuthFlutterMethod(): FullAuthFlutterMethod {
    return newFullAuthFlutterMethod()
}

private fun newNeedReAuth(): NeedReAuth {
    return NeedReAuth()
}

fun createNeedReAuth(): NeedReAuth {
    return newNeedReAuth()
}

/**
 * Builds a NeedReAuth, the same type newNeedReAuth builds, so the needAuth and needReAuth ids
 * cannot be told apart by the class of the handler they receive.
 */
private fun newNeedAuth(): NeedReAuth {
    return NeedReAuth()
}

fun createNeedAuth(): NeedReAuth {
    return newNeedAuth()
}

private fun newStartConfirm(): StartConfirm {
    return StartConfirm()
}

fun createStartConfirm(): StartConfirm {
    return newStartConfirm()
}

private fun newBiometricToggle(): BiometricToggle {
    return BiometricToggle()
}

fun createBiometricToggle(): BiometricToggle {
    return newBiometricToggle()
}

private fun newNeedQrReader(): NeedQrReader {
    return NeedQrReader()
}

fun createNeedQrReader(): NeedQrReader {
    return newNeedQrReader()
}

private fun newActGPayAction(): ActGPayAction {
    return ActGPayAction()
}

fun createActGPayAction(): ActGPayAction {
    return newActGPayAction()
}

/**
 * Used by the forecast entry that is kept in the map; the plain creator for the same key
 * constructs ForecastEvent directly and is never stored.
 */
private fun newForecastEvent(): ForecastEvent {
    return ForecastEvent()
}

fun createForecastEvent(): ForecastEvent {
    return newForecastEvent()
}

private fun newRecreatePushToken(): RecreatePushToken {
    return RecreatePushToken()
}

fun createRecreatePushToken(): RecreatePushToken {
    return newRecreatePushToken()
}

private fun newOpenScreenCapturing(): OpenScreenCapturing {
    return OpenScreenCapturing()
}

fun createOpenScreenCapturing(): OpenScreenCapturing {
    return newOpenScreenCapturing()
}

private fun newCloseScreenCapturing(): CloseScreenCapturing {
    return CloseScreenCapturing()
}

fun createCloseScreenCapturing(): CloseScreenCapturing {
    return newCloseScreenCapturing()
}

/**
 * Returns null when the id has no entry. Otherwise it calls create on the id's creator, so the
 * result is a new handler for every id except launchExtAppWithDeeplinkCallback, whose creator
 * returns its stored instance after the first call. Example: two calls with
 * HostMethod.getAppVersion give two different GetAppVersion objects.
 */
fun getMethodDelegate(hostMethod: HostMethod): BaseFlutterMethod? {
    return delegates[hostMethod]?.create()
}

/**
 * Hands back the creator itself without calling create, so a caller can keep it and build handlers
 * later; returns null for an id with no entry. For forecast this is the hooked wrapper, not the
 * plain object.
 */
fun getMethodDelegateCreator(hostMethod: HostMethod): FlutterMethodDelegateCreator? {
    return delegates[hostMethod]
}
