package ua.renlalix.p24core.sessiondata

/** The auth level of the session, as the screens name it. */
typealias SessionState = AuthLevel

/** The session state store, as the screens name it. */
typealias SessionDataImpl = SessionStateStore

/** Reaches the session state store that the DI modules provide. */
class SessionDataHolder {
    companion object : SessionDataAccess {
        @JvmStatic
        fun get(): SessionStateStore = SessionStateStore.get()

        override fun getInstance(): SessionStateStore = SessionStateStore.get()

        override fun getSessionData(): SessionStateStore = SessionStateStore.get()
    }
}

typealias SessionStateServices = SessionDataHolder
typealias PrivatSession = AuthLevel
typealias SessionStateServiceImpl = SessionStateStore

object SessionStateCheck {
    /** Only a fully authorized session counts as active. */
    @JvmStatic
    fun isActive(state: AuthLevel): Boolean = state == AuthLevel.FULL
}
