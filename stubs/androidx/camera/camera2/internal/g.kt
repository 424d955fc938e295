// Stands in for an R8-merged lambda class of the app: Runnables, one per kind.
package androidx.camera.camera2.internal

import ua.renlalix.ap24v6.channels.MaintenanceTask
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent

class g(private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // The debouncer's first task, there only to be removed before a real one is set: it does nothing.
            0 -> Unit
            // A channels sync came in for a fully signed-in user: Flutter hears of it.
            // The app went to the background with every screen closed: the session ends, as on logout.
            7 -> MaintenanceTask(4).run()
            8 -> P24FlutterEngine.sendEvent(HostEvent.channelSync)
            else -> throw UnsupportedOperationException("kind $kind")
        }
    }
}
