/*
 * Resolves the confirm flow's shared services lazily from the DI modules. The theme info, language
 * provider and OTP receiver factory fall back to built-in defaults, while the Play Integrity
 * retrier must be provided by a module. Each property picks its module once, when the object
 * initializes, and the instance is built only on the first read of its value. The remote logger
 * holder comes straight from an auth factory, and createErrorLogger wraps it in a RemoteLogger
 * with a tag and an error filter. The top-level functions return this same singleton.
 */
package ua.renlalix.confirmcore.dependencies

import ua.renlalix.ap24v6.ModuleDependencyFactory
import ua.renlalix.ap24v6.dependencies.AppLanguageProvider
import ua.renlalix.ap24v6.dependencies.PlayIntegrityRetrier
import ua.renlalix.ap24v6.services.train.archive_ticket.InputModelResolver
import ua.renlalix.auth.AuthDependencyFactory
import ua.renlalix.confirmcore.shared.AppThemeInfo
import ua.renlalix.confirmcore.shared.DefaultAppThemeInfo
import ua.renlalix.confirmcore.shared.OtpReceiverFactory
import ua.renlalix.confirmcore.shared.RemoteLoggerHolder
import ua.renlalix.confirmcore.shared.RemoteLogger
import ua.renlalix.confirmcore.shared.SmsOtpReceiverFactory
import ua.renlalix.confirmcore.shared.defaultErrorFilter
import ua.renlalix.core.DI
import ua.renlalix.core.Module
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError

internal object ConfirmDependencies {
    // Each dependency is taken from the first DI module providing its type; otherwise the default value is used.
    @Suppress("UNCHECKED_CAST")
    val appThemeInfo: Lazy<AppThemeInfo> = run {
        val defaultValue = DefaultAppThemeInfo()
        val holder = TypeHolder(AppThemeInfo::class, null)
        // When several modules provide the type, the order of DI.modules decides which one wins;
        // modules added after this object first initializes are never considered.
        val module: Module? = DI.modules.firstOrNull { it.contains(holder) }
        if (module == null) {
            lazy(InputModelResolver(defaultValue, 29)) as Lazy<AppThemeInfo>
        } else {
            lazy(ModuleDependencyFactory(module, holder, 25)) as Lazy<AppThemeInfo>
        }
    }
    @Suppress("UNCHECKED_CAST")
    val appLanguageProvider: Lazy<AppLanguageProvider> = run {
        val defaultValue = AppLanguageProvider(1)
        val holder = TypeHolder(AppLanguageProvider::class, null)
        val module: Module? = DI.modules.firstOrNull { it.contains(holder) }
        if (module == null) {
            lazy(DependencyProvider(defaultValue, 0)) as Lazy<AppLanguageProvider>
        } else {
            lazy(ModuleDependencyFactory(module, holder, 26)) as Lazy<AppLanguageProvider>
        }
    }
    @Suppress("UNCHECKED_CAST")
    val otpReceiverFactory: Lazy<OtpReceiverFactory> = run {
        val defaultValue = SmsOtpReceiverFactory()
        val holder = TypeHolder(OtpReceiverFactory::class, null)
        val module: Module? = DI.modules.firstOrNull { it.contains(holder) }
        if (module == null) {
            lazy(DependencyProvider(defaultValue, 1)) as Lazy<OtpReceiverFactory>
        } else {
            lazy(ModuleDependencyFactory(module, holder, 27)) as Lazy<OtpReceiverFactory>
        }
    }
    /**
     * This one has no DI lookup and no default; the auth factory alone supplies the holder.
     */
    @Suppress("UNCHECKED_CAST")
    private val authDependency: Lazy<RemoteLoggerHolder> = lazy(AuthDependencyFactory(3)) as Lazy<RemoteLoggerHolder>
    // Required dependency: fails when no DI module provides it.
    @Suppress("UNCHECKED_CAST")
    val themeInfoProvider: Lazy<PlayIntegrityRetrier> = run {
        val holder = TypeHolder(PlayIntegrityRetrier::class, null)
        // This throw runs while the object initializes, so if no module offers
        // PlayIntegrityRetrier, touching any member of ConfirmDependencies fails, not only reading
        // this property.
        val module: Module = DI.modules.firstOrNull { it.contains(holder) }
            ?: throw dependencyError(PlayIntegrityRetrier::class.java)
        lazy(ModuleDependencyFactory(module, holder, 24)) as Lazy<PlayIntegrityRetrier>
    }

    /**
     * Builds the auth-supplied holder on the first call and returns the same instance afterwards.
     */
    fun getThemeInfo(): RemoteLoggerHolder = authDependency.value

    /** The remote logger of the errors of [tag] (the confirm flow's part), filtered by [filter]. */
    fun createErrorLogger(
        tag: String = "confirm",
        filter: (Throwable) -> Boolean = defaultErrorFilter,
    ): RemoteLogger = RemoteLogger.create(getThemeInfo(), tag, filter)
}

/** The app's theme (dark, junior), as the confirm screens draw it. */
internal val appThemeInfo: Lazy<AppThemeInfo>
    get() = ConfirmDependencies.appThemeInfo

/** The dependencies of the confirm flows. */
internal fun confirmDependencies(): ConfirmDependencies = ConfirmDependencies

/** The dependencies of the confirm core screens (the same set). */
internal fun confirmCoreDependencies(): ConfirmDependencies = ConfirmDependencies
