/*
 * Turns Navigator2 navigation callbacks into flat analytics maps with short keys. Each callback
 * starts from updateBaseAnalytics, adds its event fields through mergeParams and passes the map to
 * send. send drops the event when there is no session hash, tracking is off, or the "s" value is
 * in ignoredScreens. Otherwise it logs the event, and for an authorized session with
 * needToShowAnalyticLogs set it increments the persisted recordCounter on an io thread.
 */
package ua.renlalix.ap24v6.utils

import android.content.SharedPreferences
import android.os.Build
import com.amazonaws.auth.BasicAWSCredentials
import com.google.android.gms.internal.mlkit_vision_text_common.V
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ua.renlalix.ap24v6.ServerTimeSync
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.DetailedAnalytic
import ua.renlalix.core.navigation.NavSource
import ua.renlalix.core.navigation.Navigator2
import ua.renlalix.core.navigation.ServiceView
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.core.utils.storage.IntPrefDelegate
import ua.renlalix.p24core.sessiondata.AwsCredentials
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.settingsdata.AppSettings

class AnalyticsTracker(
    awsCredentials: AwsCredentials,
    private val enabled: Boolean,
    private val ignoredScreens: List<String>,
    prefs: SharedPreferences
) : Navigator2 {

    /**
     * Stored in the given prefs under "aac_recordCounter", so the count survives restarts; it
     * starts at 0.
     */
    private var recordCounter by IntPrefDelegate(prefs, "aac_recordCounter", 0)
    private val disposables = CompositeDisposable()
    private var paused = false

    val amazonClient = com.google.zxing.qrcode.detector.c(
        13,
        BasicAWSCredentials(
            awsCredentials.access,
            awsCredentials.secret
        ),
        awsCredentials.stream ?: "",
        false
    )
    /**
     * Resolved once on first use and then fixed for this tracker's life. Only an isRegistered of
     * exactly false gives "not_registered"; true or null falls through to userToken.
     */
    private val userId by lazy {
        if (SessionData.isRegistered == false) {
            "not_registered"
        } else {
            SessionData.userToken
        }
    }

    private val analytics by lazy {
        mutableMapOf(
            "uid" to userId,
            "sH" to SessionData.sessionHash
        )
    }

    /**
     * Reports leaving a view as type "ov". A non-empty action also adds ss, sv (the element, or
     * "") and st "n". A null or empty action sends only the base fields plus t, s and v.
     */
    override fun navigateBack(from: ServiceView) {
        val analyticsParams = mergeParams(
            updateBaseAnalytics(),
            "t" to "ov",
            "s" to from.service,
            "v" to from.view
        )

        val action = from.action
        send(
            if (!action.isNullOrEmpty()) {
                mergeParams(
                    analyticsParams,
                    "ss" to action,
                    "sv" to (from.element ?: ""),
                    "st" to "n"
                )
            } else {
                analyticsParams
            }
        )
    }

    override fun replaceScreen(screen: NavSource) {
        send(
            mergeParams(
                updateBaseAnalytics(),
                "sbs" to screen.sourceName,
                "v" to screen.sourceAction,
                "sv" to screen.sourceView,
                "s" to screen.sourceService,
                "t" to "ov"
            )
        )
    }

    override fun showFragment(action: String, element: String?, serviceView: ServiceView) {
        send(
            mergeParams(
                updateBaseAnalytics(),
                "t" to "ua",
                "a" to action,
                "e" to element,
                "s" to serviceView.service,
                "v" to serviceView.view,
                "st" to "n"
            )
        )
    }

    /**
     * Nullable dialog fields become "", and the filter then removes every pair whose value is "".
     * Absent fields are therefore left out rather than sent empty.
     */
    override fun showDialog(dialog: DetailedAnalytic) {
        val analyticsParams = mergeParams(
            updateBaseAnalytics(),
            "t" to dialog.type,
            "s" to dialog.service,
            "v" to dialog.view,
            "a" to (dialog.action ?: ""),
            "e" to (dialog.element ?: ""),
            "ss" to (dialog.sourceService ?: ""),
            "sv" to (dialog.sourceView ?: ""),
            "pld" to (dialog.payload ?: ""),
            "st" to (dialog.screenType ?: "")
        ).filter { it.value != "" }

        send(analyticsParams)
    }

    /**
     * "a" is fixed to "c", and the view slot "v" carries sourceAction.
     */
    override fun showMessage(action: String, element: String?, source: NavSource) {
        send(
            mergeParams(
                updateBaseAnalytics(),
                "sbs" to source.sourceName,
                "t" to "ua",
                "s" to source.sourceService,
                "v" to source.sourceAction,
                "e" to element,
                "a" to "c"
            )
        )
    }

    /**
     * Rebuilt on every call, so ts is fresh for each event, while uid comes from the cached
     * userId.
     */
    private fun updateBaseAnalytics(): Map<String, Any?> =
        mapOf(
            "ts" to ServerTimeSync.getServerTimeMillis(),
            "p" to "Android",
            "av" to "7.11.01",
            "m" to Build.DEVICE,
            "b" to Build.BRAND,
            "uid" to userId,
            "sH" to SessionData.sessionHash
        )

    private fun send(data: Map<String, Any?>) {

        val disabledForCurrentScreen = ignoredScreens.contains(data["s"])
        // A null session hash means nothing is logged or recorded. A null "s" never matches
        // ignoredScreens.
        val shouldSend = data["sH"] != null && enabled && disabledForCurrentScreen.not()
        if (shouldSend) {
            LoggerFactory.getInstance().t("amazon analytics")
                .d(V.a(data) ?: " ======= ")
            if (SessionDataProvider.getInstance().isAuthorized()) {
                if (AppSettings.needToShowAnalyticLogs) {
                    // The increment is a read-modify-write on prefs run on io threads, so
                    // synchronized(this) keeps concurrent events from losing counts.
                    val disposable = Single.fromCallable { synchronized(this) { ++recordCounter } }
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { },
                            { LoggerFactory.getInstance().e(it) }
                        )
                    disposables += disposable
                    // Every second such event drops the uploads still in progress
                    if (data["e"] == "transfer_to_card" && data["s"] == "hL" && data["v"] == "alS") {
                        if (paused) {
                            // clear disposes the pending increments but, unlike dispose, leaves
                            // the container usable for later events.
                            disposables.clear()
                            paused = false
                        } else {
                            paused = true
                        }

                    }

                }
            }
        }
    }

    /**
     * Returns a new map with the pairs applied in order, so a later pair replaces an earlier value
     * for the same key. For example, {"t":"ov"} plus "t" to "ua" yields "t"="ua".
     */
    private fun mergeParams(
        data: Map<String, Any?>,
        vararg params: Pair<String, Any?>
    ): Map<String, Any?> =
        data + params.asList()

}
