package ua.renlalix.ap24v6.flutterbridge.methods.methods

import io.reactivex.Completable
import ua.renlalix.ap24v6.channels.MaintenanceTask
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.core.utils.ioToMain

/**
 * The Flutter side asks for a new push token: the current FCM token is deleted, then push is set
 * up again, which fetches a fresh token and sends it to the channels server.
 */
class RecreatePushToken : BaseUiFlutterMethod() {
    override fun execute(
        operationId: String,
        param: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate
    ) {
        // Deleting the token waits for Firebase, so both steps run off the main thread.
        Completable.fromAction(MaintenanceTask(0))
            .andThen(Completable.fromAction(MaintenanceTask(1)))
            .ioToMain()
            .subscribe(
                { result.success(null) },
                { e -> result.error(e.toString(), e.message.orEmpty(), e.stackTraceToString()) }
            )
    }
}
