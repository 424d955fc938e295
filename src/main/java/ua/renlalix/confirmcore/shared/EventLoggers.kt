package ua.renlalix.confirmcore.shared

import android.os.Bundle
import ua.renlalix.confirmcore.dependencies.ConfirmDependencies

/** The remote-log holder that [source] is, or the confirm service's one. */
private fun holderOf(source: Any?): RemoteLoggerHolder =
    source as? RemoteLoggerHolder ?: ConfirmDependencies.getThemeInfo()

/** The remote logger of [this] holder, made on first use. */
fun RemoteLoggerHolder.getRemoteLogger(): Lazy<RemoteLogger> = lazy { RemoteLogger.create(this) }

/** A remote logger that tracks the user's steps ([track]). */
class EventTracker(network: FlowCallbacks, tag: String?, filter: ((Throwable) -> Boolean)?) :
    RemoteLogger(network, tag, filter) {

    fun track(data: Bundle?, name: String) = logEvent(data, name)

    companion object {
        /** [flags] (which defaults the Java callers left out) is ignored. */
        @JvmStatic
        fun create(source: Any?, tag: String?, filter: ((Throwable) -> Boolean)?, @Suppress("UNUSED_PARAMETER") flags: Int) =
            EventTracker(holderOf(source).remoteLoggerNetwork, tag, filter)
    }
}

/** A remote logger that reports the screens' events ([report]). */
class EventReporter(network: FlowCallbacks, tag: String?, filter: ((Throwable) -> Boolean)?) :
    RemoteLogger(network, tag, filter) {

    fun report(data: Bundle?, name: String) = logEvent(data, name)

    companion object {
        /** [flags] (which defaults the Java callers left out) is ignored. */
        @JvmStatic
        fun create(source: Any?, tag: String?, filter: ((Throwable) -> Boolean)?, @Suppress("UNUSED_PARAMETER") flags: Int) =
            EventReporter(holderOf(source).remoteLoggerNetwork, tag, filter)
    }
}

/** Makes the remote loggers of the screens' events. */
object EventLoggerFactory {
    /** [flags] (which defaults the Java callers left out) is ignored. */
    @JvmStatic
    fun create(source: Any?, tag: String?, filter: ((Throwable) -> Boolean)?, @Suppress("UNUSED_PARAMETER") flags: Int): RemoteLogger =
        RemoteLogger(holderOf(source).remoteLoggerNetwork, tag, filter)
}
