/*
 * Turns the result of a Firebase token task into a call to pushSync.F with the token, or into logs
 * and "fcm" confirm-service events when no token came back. A failure with an exception, a failure
 * without one and an empty token each log under their own event name.
 */
package ua.renlalix.ap24v6.channels.push

import com.google.android.datatransport.runtime.i
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.confirmcore.shared.create
import ua.renlalix.confirmcore.shared.logException
import ua.renlalix.core.logger.LoggerFactory

internal class PushCallbackAdapter(
    private val pushSync: i
) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        LoggerFactory.getInstance().d("PushTokenSync: listener completed, success = ${task.isSuccessful}")
        if (!task.isSuccessful) {
            val error = task.exception
            if (error != null) {
                LoggerFactory.getInstance().e("PushTokenSync: listener failed = ${error.message}")
                i.E("listener_token_failed = ${error.message}")
                ServiceLocator.getConfirmService().create("fcm")
                    .logException("listener_token_failed", error)
            } else {
                i.E("listener_token_failed = empty error message")
                ServiceLocator.getConfirmService().create("fcm").logEvent(null, "listener_empty_token_empty_error")
            }
            // The return is needed because reading task.result on a failed task throws, so the
            // code below runs only for a successful task.
            return
        }
        val token = task.result
        LoggerFactory.getInstance().d("PushTokenSync: listener token isEmpty = ${token.isNullOrEmpty()}")
        // Only a non-empty token reaches pushSync.F; a null or empty result is logged as
        // listener_empty_token, and nothing further is scheduled from here.
        if (!token.isNullOrEmpty()) {
            ServiceLocator.getConfirmService().create("fcm").logEvent(null, "listener_success_get_token")
            pushSync.F(token)
        } else {
            i.E("listener_empty_token")
            ServiceLocator.getConfirmService().create("fcm").logEvent(null, "listener_empty_token")
        }
    }
}
