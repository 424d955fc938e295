package lib.base.connectivity.state

import androidx.lifecycle.LiveData
import ua.renlalix.core.connectionavailable.ConnectionModule
import ua.renlalix.core.connectionavailable.ConnectionStatus

/** The device's connection state, as the screens observe it. */
object ConnectionStateFactory {
    @JvmStatic
    fun subscribe(): LiveData<ConnectionStatus> = ConnectionModule.connectionClient
}
