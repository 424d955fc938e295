package ua.renlalix.core.connectionavailable

import ua.renlalix.auth.AuthDependencyFactory

object ConnectionModule {
    /**
     * Static, so one value is shared by every user of the class.
     */
    @JvmField
    val lazyClient: Lazy<Any?> = lazy(AuthDependencyFactory(4))

    /** The connection state that the screens refresh and observe. */
    internal val connectionClient: NetworkStateLiveData
        get() = lazyClient.value as NetworkStateLiveData
}
