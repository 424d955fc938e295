package ua.renlalix.p24core.sessiondata

import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError

abstract class SessionDataProvider {

    companion object : SessionMarkerAccess {
        // Fails at class load when no module provides SessionMarker
        private val lazyInstance: Lazy<SessionMarker> = run {
            val holder = TypeHolder(SessionMarker::class, null)
            // The first module holding SessionMarker wins.
            val module = DI.modules.firstOrNull { it.contains(holder) }
                ?: throw dependencyError(SessionMarker::class.java)
            // Only the module search runs at class load; get waits for the first getInstance.
            lazy { module.get(holder) as SessionMarker }
        }

        @JvmStatic
        override fun getInstance(): SessionMarker {
            return lazyInstance.value
        }

        /** The same service under the names the screens use. */
        @JvmStatic
        fun get(): SessionMarker = getInstance()

        @JvmStatic
        fun create(): SessionMarker = getInstance()

        @JvmStatic
        fun getSessionData(): SessionMarker = getInstance()

        @JvmStatic
        fun sessionStateService(): SessionMarker = getInstance()
    }
}

/** The session state service the DI modules provide. */
fun provideSessionData(): SessionMarker = SessionDataProvider.getInstance()
