package ua.renlalix.core.connectionavailable

import com.google.android.gms.internal.mlkit_vision_common.M2
import ua.renlalix.auth.AuthDependencyFactory

object ConnectionModule {
    /**
     * Static, so one value is shared by every user of the class.
     */
    @JvmField
    val lazyClient: Lazy<Any?> = M2.b(AuthDependencyFactory(4))

    /** The connection state that the screens refresh and observe. */
    internal val connectionClient: NetworkStateLiveData
        get() = lazyClient.value as NetworkStateLiveData
}
