package ua.renlalix.confirmcore.shared

import android.os.Bundle

import ua.renlalix.core.network.errors.ConfirmcoreException
import ua.renlalix.core.network.errors.NoInternetConnectionException

/**
 * Sends events and errors of one part of the app ([tag]) to the remote log that [network] writes
 * to. Errors that [filter] rejects are not sent.
 */
open class RemoteLogger(
    val network: FlowCallbacks,
    val tag: String? = null,
    val filter: ((Throwable) -> Boolean)? = null,
) {

    /** Logs the event [name] with [data] (none when null). */
    fun logEvent(data: Bundle?, name: String) {
        network.onData(data ?: Bundle(), tagged(name))
    }

    fun log(data: Bundle?, name: String) = logEvent(data, name)

    fun send(data: Bundle?, name: String) = logEvent(data, name)

    fun save(data: Bundle?, name: String) = logEvent(data, name)

    /** Logs that the screen [screenName] (class [className]) was shown. */
    fun onEvent(screenName: String, className: String) {
        network.onEvent(tagged(screenName), className)
    }

    /** Logs [throwable] itself, as the error of no method in particular. */
    fun log(throwable: Throwable) = logException(this, "error", throwable)

    private fun tagged(name: String) = if (tag.isNullOrEmpty()) name else "${tag}_$name"

    companion object {
        /** Errors of the auth and confirm flows are shown to the user and are not sent. */
        @JvmField
        val defaultFilter = { it: Throwable ->
            !it.isConfirmRxError()
        }

        @JvmStatic
        @JvmOverloads
        fun create(
            holder: RemoteLoggerHolder,
            tag: String? = null,
            filter: ((Throwable) -> Boolean)? = null,
        ): RemoteLogger = RemoteLogger(holder.remoteLoggerNetwork, tag, filter)

        /** As [create]; [flags] (which defaults the Java callers left out) is ignored. */
        @JvmStatic
        fun create(
            holder: RemoteLoggerHolder,
            tag: String?,
            filter: ((Throwable) -> Boolean)?,
            @Suppress("UNUSED_PARAMETER") flags: Int,
        ): RemoteLogger = RemoteLogger(holder.remoteLoggerNetwork, tag, filter)

        @JvmStatic
        @JvmOverloads
        fun logException(
            logger: RemoteLogger,
            methodName: String,
            e: Throwable,
            customData: List<Pair<String, Int>>? = null,
        ) {
            // Errors rejected by the filter are not logged
            if (logger.filter?.invoke(e) == false)
                return

            logger.network.onData(Bundle().apply {
                putString("ex_type", e::class.java.name)
                putString("ex_message", e.message.orEmpty().take(100))
                if (customData != null) customData.forEach {
                    putInt(it.first, it.second)
                }
            }, logger.tagged(methodName))
            logger.network.onError(
                Exception(
                    "mn:$methodName; t:${customData.orEmpty().joinToString { "${it.first}=${it.second}" }}",
                    e
                )
            )
        }

        /** As [logException]; [flags] (which defaults the Java callers left out) is ignored. */
        @JvmStatic
        fun logError(
            logger: RemoteLogger,
            methodName: String,
            e: Throwable,
            customData: List<Pair<String, Int>>?,
            @Suppress("UNUSED_PARAMETER") flags: Int,
        ) = logException(logger, methodName, e, customData)
    }
}

/** Whether this error is a failure of the auth or confirm flow (which the flow shows itself). */
fun Throwable.isConfirmRxError(): Boolean =
    this is ConfirmcoreException || cause is ConfirmcoreException

/** The default filter: errors of the confirm flow and missing connections are not sent. */
val defaultErrorFilter: (Throwable) -> Boolean = { it: Throwable ->
    !it.isConfirmRxError() && it !is NoInternetConnectionException
}

/** A logger of the part [tag] of the app. */
@JvmOverloads
fun RemoteLoggerHolder.create(tag: String? = null): RemoteLogger = RemoteLogger.create(this, tag)

/** A logger of the part [tag] of the app (the confirm service's logger). */
fun RemoteLoggerHolder.remoteLogger(tag: String): RemoteLogger = RemoteLogger.create(this, tag)

fun RemoteLogger.logException(methodName: String, e: Throwable, customData: List<Pair<String, Int>>? = null) =
    RemoteLogger.logException(this, methodName, e, customData)

fun RemoteLogger.logError(methodName: String, e: Throwable) = RemoteLogger.logException(this, methodName, e)
