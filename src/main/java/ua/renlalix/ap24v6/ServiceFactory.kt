/*
 * Maps an integer kind to an object, so one class can act as a no-argument supplier for many
 * dependencies. The only entry point is invoke, and each call evaluates the branch for kind again.
 * Branches that call a constructor give a new instance every time, while branches that name an
 * object or a stored instance give that same one back. Some branches return Unit after sending a
 * logout event to the Flutter engine. Branch 23 also creates or refreshes the notification
 * channels before it returns its manager.
 */
package ua.renlalix.ap24v6

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.SparseArrayCompat
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_common.i4
import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import ua.renlalix.ap24v6.channels.ChannelManager as ChannelsManager
import ua.renlalix.ap24v6.repositories.ChannelRepository as ChannelsRepository
import ua.renlalix.ap24v6.channels.dataparser.DataParser as PushDataParser
import ua.renlalix.ap24v6.channels.notification.NotificationHelper as NotificationChannelsManager
import ua.renlalix.ap24v6.channels.push.PushServiceType as PushProvider
import ua.renlalix.ap24v6.channels.push.PushTokenManager as PushRegistrar
import ua.renlalix.ap24v6.confirmservice.OtpReceiverFactory as ConfirmServiceImpl
import ua.renlalix.ap24v6.dependencies.AnalyticsTracker as AnalyticsReporter
import ua.renlalix.ap24v6.dependencies.HdnUrlProvider as DependencyFactory
import ua.renlalix.ap24v6.dependencies.AppThemeInfoImpl as DependencyRegistry
import ua.renlalix.ap24v6.dependencies.PlayIntegrityRetrier as IntegrityTokenProvider
import ua.renlalix.ap24v6.dependencies.AppLanguageProvider as ModuleFactory
import ua.renlalix.ap24v6.flutterbridge.FlutterCardsBridge
import ua.renlalix.ap24v6.flutterbridge.FlutterViewActivity
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.flutterbridge.onUiThread
import ua.renlalix.ap24v6.network.ConfirmDataStore
import ua.renlalix.ap24v6.repositories.CurrencyRatesRepository as AppRepository
import ua.renlalix.ap24v6.services.eds.EdsService
import ua.renlalix.ap24v6.services.home.maintenance.MaintenanceNavKeys
import ua.renlalix.ap24v6.services.mobipay.CheckServiceRequest
import ua.renlalix.ap24v6.sessiondata.AppSessionData
import ua.renlalix.core.location.LocationHelper
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionPreferences
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * Service factory: the [kind] discriminator selects which service [invoke] creates.
 */
class ServiceFactory(val kind: Int) : () -> Any? {
    /**
     * Nothing is cached here, so a caller that needs a single shared instance has to keep the
     * first result itself.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> CardsRepository(
            SessionDataProvider.getInstance(),
            FlutterCardsBridge,
            SessionPreferences.preferences,
        )
        1 -> EdsService(
            W3.a(),
        )
        // Branches 2, 6, 14, 18 and 26 return existing objects or constants rather than building
        // new ones.
        2 -> LocationHelper
        3 -> ConfirmBaseImpl()
        4 -> ConfirmSuccessHandler()
        5 -> LottieMessageProvider()
        6 -> ConfirmDataStore
        7 -> DependencyFactory(0)
        8 -> ModuleFactory(0)
        9 -> DependencyRegistry()
        10 -> IntHolder(0)
        11 -> ConfirmServiceImpl.instance
        12 -> AnalyticsReporter(
            FirebaseAnalytics.getInstance(W3.a()),
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance(),
        )
        // A new IntegrityManager is created on every call for this kind and wrapped before it is
        // passed to the token provider.
        13 -> {
            val manager: IntegrityManager = IntegrityManagerFactory.create(W3.a())
            IntegrityTokenProvider(com.bumptech.glide.load.resource.bitmap.G(manager, 25))
        }
        14 -> MaintenanceNavKeys.fullscreen
        15 -> i4.a()
        16 -> CheckServiceRequest()
        17 -> AppRepository()
        18 -> ChannelsManager
        // Kind 19 sends the logout event on the calling thread. Kind 25 sends the same event
        // through onUiThread. Both return Unit, so the result is never null.
        19 -> {
            P24FlutterEngine.sendEvent(HostEvent.logout)
            Unit
        }
        20 -> ChannelsRepository()
        // Every call names the same private preferences file, "channels_preferences", so all calls
        // read and write the same settings.
        21 -> W3.a()
            .getSharedPreferences("channels_preferences", Context.MODE_PRIVATE)
        22 -> PushDataParser()
        23 -> {
            val applicationContext = W3.a().applicationContext
            // Before any channel work, the new manager gets empty collections and notifications
            // turned on.
            val channelsManager = NotificationChannelsManager(applicationContext)
            channelsManager.processedMessageIds = HashSet()
            channelsManager.notificationModels = ArrayList()
            channelsManager.activeNotifications = SparseArrayCompat(0)
            channelsManager.notificationsEnabled = true
            // This can be null. In that case the channel setup below is skipped, but the manager
            // is still returned.
            val systemService = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            channelsManager.notificationManager = systemService
            val sdkInt = Build.VERSION.SDK_INT
            // Notification channels exist only from API 26 on, so all channel setup sits behind
            // this check.
            if (sdkInt >= 26 && systemService != null) {
                // Loads the stored channel ids into the shared static fields, so other code can
                // read the ids that are currently in use.
                NotificationChannelsManager.mastercardChannelId =
                    AppSessionData.notificationSettings().mastercardChannelId
                NotificationChannelsManager.visaChannelId =
                    AppSessionData.notificationSettings().visaChannelId
                NotificationChannelsManager.envelopeChannelId =
                    AppSessionData.notificationSettings().envelopeChannelId
                NotificationChannelsManager.defaultChannelId =
                    AppSessionData.notificationSettings().defaultChannelId
                // Any stored channelsVersion other than 71104 counts as outdated and makes every
                // channel be rebuilt below.
                val outdated = 71104 != AppSessionData.channelsVersion

                // Current importance of each existing channel, keyed by channel name
                val importanceByName = HashMap<String, Int>()
                // The importance of each existing channel is recorded by name before anything is
                // deleted. A rebuilt channel with a new id can then keep the importance it had
                // before.
                if (sdkInt >= 26) {
                    for (channel in systemService.notificationChannels) {
                        importanceByName[channel.name.toString()] = channel.importance
                    }
                }
                // The channels are rebuilt when the version is outdated or when any of the four
                // stored ids is empty.
                if (outdated || TextUtils.isEmpty(NotificationChannelsManager.mastercardChannelId)
                    || TextUtils.isEmpty(NotificationChannelsManager.visaChannelId)
                    || TextUtils.isEmpty(NotificationChannelsManager.defaultChannelId)
                    || TextUtils.isEmpty(NotificationChannelsManager.envelopeChannelId)
                ) {
                    // Recreate all channels under fresh ids
                    if (Build.VERSION.SDK_INT >= 26) {
                        // Every channel the app has is deleted, including any that were not
                        // created here, so no old ids are left behind.
                        for (channel in systemService.notificationChannels) {
                            systemService.deleteNotificationChannel(channel.id)
                        }
                    }
                    // Each id is a fixed prefix followed by the current time in milliseconds. At
                    // time 1000, for example, the default id is "D1000" and the Mastercard id is
                    // "MC1000". The prefixes keep the four ids apart even when they get the same
                    // time.
                    NotificationChannelsManager.defaultChannelId = "D" + System.currentTimeMillis()
                    NotificationChannelsManager.mastercardChannelId = "MC" + System.currentTimeMillis()
                    NotificationChannelsManager.visaChannelId = "V" + System.currentTimeMillis()
                    NotificationChannelsManager.envelopeChannelId = "EV" + System.currentTimeMillis()
                    // The new ids and the version are saved, so the next call finds them and skips
                    // the rebuild.
                    AppSessionData.notificationSettings().mastercardChannelId =
                        NotificationChannelsManager.mastercardChannelId
                    AppSessionData.notificationSettings().visaChannelId =
                        NotificationChannelsManager.visaChannelId
                    AppSessionData.notificationSettings().defaultChannelId =
                        NotificationChannelsManager.defaultChannelId
                    AppSessionData.notificationSettings().envelopeChannelId =
                        NotificationChannelsManager.envelopeChannelId
                    AppSessionData.channelsVersion = 71104
                }
                val channels = ArrayList<NotificationChannel>()
                // Importance comes from the old channel with the same name, or 4 when there is no
                // such channel. If createChannel returns null, the !! throws and the setup stops.
                channels.add(
                    NotificationChannelsManager.createChannel(
                        NotificationChannelsManager.defaultChannelId,
                        null,
                        importanceByName.getOrDefault("Default", 4),
                    )!!
                )
                // The sound Uri is soundUriPrefix with the numeric suffix written here added to
                // the end. Mastercard, Visa and Envelope each get their own suffix, and the
                // default channel has no sound.
                channels.add(
                    NotificationChannelsManager.createChannel(
                        NotificationChannelsManager.mastercardChannelId,
                        Uri.parse(channelsManager.soundUriPrefix + "2131951622"),
                        importanceByName.getOrDefault("Mastercard", 4),
                    )!!
                )
                channels.add(
                    NotificationChannelsManager.createChannel(
                        NotificationChannelsManager.visaChannelId,
                        Uri.parse(channelsManager.soundUriPrefix + "2131951626"),
                        importanceByName.getOrDefault("Visa", 4),
                    )!!
                )
                channels.add(
                    NotificationChannelsManager.createChannel(
                        NotificationChannelsManager.envelopeChannelId,
                        Uri.parse(channelsManager.soundUriPrefix + "2131951617"),
                        importanceByName.getOrDefault("Envelope", 4),
                    )!!
                )
                // All four channels are registered in one call, whether they were just rebuilt or
                // keep ids that already exist.
                systemService.createNotificationChannels(channels)
            }
            val notificationManager = channelsManager.notificationManager
            if (Build.VERSION.SDK_INT >= 26 && notificationManager != null) {
                // This block runs only while the stored flag is false. The flag is set once the
                // loop ends, so the block runs at most once.
                if (!AppSessionData.notificationSettings().channelImportanceReported) {
                    val bundle: BaseBundle = Bundle()
                    for (channel in notificationManager.notificationChannels) {
                        bundle.putInt(channel.name.toString(), channel.importance)
                    }
                    AppSessionData.notificationSettings().channelImportanceReported = true
                }
            }
            // The manager is returned in every case, even when setup was skipped because the API
            // level is below 26 or there is no system service.
            channelsManager
        }
        24 -> PushRegistrar()
        25 -> {
            onUiThread { P24FlutterEngine.sendEvent(HostEvent.logout) }
            Unit
        }
        // Kind 26 gives the Google push provider constant. Any kind with no branch of its own,
        // such as a negative value or anything above 26, falls through to onEngineReady.
        26 -> PushProvider.Google
        else -> P24FlutterEngine.onEngineReady()
    }
}
