package ua.renlalix.ap24v6.repositories

import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import ua.renlalix.ap24v6.services.administration.KeyValueAdapter
import ua.renlalix.ap24v6.services.cardsetting.countryblock.ui.countryviewitem.CountryAdapter
import ua.renlalix.ap24v6.storage.database.AppDatabaseHolder

/**
 * Creates the value of the provider with the given index.
 */
class ProviderFactory(@JvmField val providerIndex: Int) : () -> Any? {
    /**
     * Each call builds a fresh value, so callers wrap it in lazy to get one instance per Lazy.
     * Indices 22–28 and any unknown index yield Unit.
     */
    override fun invoke(): Any? {
        return when (providerIndex) {
            0 -> ChannelRepository()
            1 -> LazyRepositoryHolder()
            2 -> TemplatesRepository()
            // loading always starts as false.
            3 -> LogoutRepository().apply { loading = AtomicBoolean(false) }
            4 -> AppDatabaseHolder.database.serviceLinksDao()
            // Reading ServiceLocator.profileStore forces that lazy to resolve. The cast fails if
            // its value is not the user preferences repository it holds.
            5 -> ServiceLocator.profileStore.value as UserPreferencesRepository
            6 -> AppDatabaseHolder.database.markerDao()
            // The formatters use the device's zone at creation time. Indices 7 and 9 give separate
            // formatters with the same pattern.
            7 -> DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss").withZone(ZoneId.systemDefault())
            8 -> DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm").withZone(ZoneId.systemDefault())
            9 -> DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss").withZone(ZoneId.systemDefault())
            10 -> DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault())
            11 -> DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault())
            12 -> AppDatabaseHolder.database.templateDao()
            13 -> ServiceLocator.getUserStore()
            14 -> com.google.android.gms.internal.mlkit_vision_text_common.j0.a
                ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
            15 -> ServiceLocator.getRepository()
            16 -> ServiceLocator.getUserStore()
            17 -> KeyValueAdapter()
            // SimpleDateFormat instances take the default locale and time zone in effect when they
            // are created.
            18 -> SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
            19 -> SimpleDateFormat("HH:mm")
            20 -> SimpleDateFormat("dd.MM.yyyy")
            21 -> CountryAdapter().apply { indexMap = HashMap() }
            22 -> Unit
            23 -> Unit
            24 -> Unit
            25 -> Unit
            26 -> Unit
            27 -> Unit
            28 -> Unit
            else -> Unit
        }
    }
}
