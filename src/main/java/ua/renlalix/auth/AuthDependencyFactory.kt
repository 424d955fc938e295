/*
 * Returns one of fifteen fixed dependencies, chosen by the integer kind given at construction; any
 * other kind, negative ones included, gets the list of proxy environments. Kinds 1 and 3 look up a
 * module holding FlowCallbacks and wrap the result in RemoteLoggerHolder, falling back to a
 * NoOpFlowCallbacks-based resolver when no module has it. Kinds 2 and 11 both give the start of
 * the current month.
 */
package ua.renlalix.auth

import com.google.gson.JsonParser

import java.text.SimpleDateFormat
import java.util.Calendar

import ua.renlalix.ap24v6.ModuleDependencyFactory
import ua.renlalix.ap24v6.services.train.archive_ticket.InputModelResolver
import ua.renlalix.auth.dependencies.NoOpFlowCallbacks
import ua.renlalix.confirmcore.shared.FlowCallbacks
import ua.renlalix.confirmcore.shared.RemoteLoggerHolder
import ua.renlalix.core.DI
import ua.renlalix.core.Module
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.connectionavailable.NetworkStateLiveData
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.p24core.smartproxy.BetaEnvironment
import ua.renlalix.p24core.smartproxy.ProxyEnvironment
import ua.renlalix.p24core.smartproxy.RcEnvironment
import ua.renlalix.p24core.smartproxy.ReleaseEnvironment
import ua.renlalix.p24core.smartproxy.ReleaseForTestEnvironment
import ua.renlalix.p24core.smartproxy.TestEnvironment

class AuthDependencyFactory(val kind: Int) : () -> Any? {

    // Start of the current month
    private inline val calendar: Calendar
        get() =
            Calendar.getInstance().apply {
                val month = this[Calendar.MONTH]
                val year = this[Calendar.YEAR]
                // Month and year were read before clear() wipes every field; the rest fall to
                // defaults, so a call on the 17th at 14:05 yields the 1st of that month at 00:00.
                clear()
                set(Calendar.MONTH, month)
                set(Calendar.YEAR, year)
            }

    override fun invoke(): Any? =
        when (kind) {

            // CookieStore.shared casts this kind's result to CookieStore.
            0 -> AuthStoreHolder.store

            1 -> {
                val provider = NoOpFlowCallbacks(0)
                val holder = TypeHolder(FlowCallbacks::class, null)
                var found: Module? = null
                val modules = DI.modules
                // Scans the modules in order and keeps the first one that contains the
                // FlowCallbacks holder.
                for (index in 0 until modules.size) {
                    if (modules[index].contains(holder)) {
                        found = modules[index]
                        break
                    }
                }
                val dependency =
                    if (found == null) {
                        // With no such module, the resolver built from NoOpFlowCallbacks(0) with
                        // code 27 supplies the value.
                        lazy(InputModelResolver(provider, 27))
                    } else {
                        lazy(ModuleDependencyFactory(found, holder, 19))
                    }
                // Reading value runs the chosen factory at once; the cast fails if it returns
                // anything other than a FlowCallbacks, null included.
                RemoteLoggerHolder(dependency.value as FlowCallbacks)
            }

            // The calendar getter builds a new Calendar per access, so each call reflects the
            // month current at that moment.
            2 -> calendar.time

            3 -> {
                // Same lookup as kind 1, differing only in NoOpFlowCallbacks(1) and the codes 28
                // and 23.
                val provider = NoOpFlowCallbacks(1)
                val holder = TypeHolder(FlowCallbacks::class, null)
                var found: Module? = null
                val modules = DI.modules
                for (index in 0 until modules.size) {
                    if (modules[index].contains(holder)) {
                        found = modules[index]
                        break
                    }
                }
                val dependency =
                    if (found == null) {
                        lazy(InputModelResolver(provider, 28))
                    } else {
                        lazy(ModuleDependencyFactory(found, holder, 23))
                    }
                RemoteLoggerHolder(dependency.value as FlowCallbacks)
            }

            4 ->
                NetworkStateLiveData(
                    CoreApplication.getInstance(),
                    LoggerFactory.getInstance()
                )

            5 -> JsonParser()

            6 -> JsonConverterFactory.getDefaultInstance()

            7 -> JsonConverterFactory.getExcludeFieldsInstance()

            8 -> SnackbarHelper.create()

            9 -> true

            10 -> true

            11 -> calendar.time

            12 -> false

            // Formats as two-digit day and month, four-digit year, then 24-hour hours and minutes.
            13 -> SimpleDateFormat("dd.MM.yyyy HH:mm")

            14 -> LoggerFactory.getInstance()

            else ->
                listOf<ProxyEnvironment>(
                    ReleaseEnvironment.RELEASE,
                    ReleaseForTestEnvironment.RELEASE_FOR_TEST,
                    TestEnvironment.TEST,
                    BetaEnvironment.BETA,
                    RcEnvironment.RC
                )
        }
}

/** The auth module's shared action (the same merged provider, chosen by kind). */
typealias AuthAction = AuthDependencyFactory
