/*
 * Starts an activity with an optional fallback intent. If neither can be resolved, it shows a
 * toast and reports the failure to Crashlytics. tryStartActivity drives the flow, and the private
 * showAndRecordError shows the toast and then runs the recording action, only when a context
 * exists.
 */
@file:JvmName("BiometricToggleKt")

package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.CrashlyticsExceptionRecorder
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.logger.exception_remote_recorder.ExceptionRecorder
import ua.renlalix.core.network.errors.Message

private fun showAndRecordError(
    context: Context?,
    errorMessage: Message? = null,
    tryAction: (() -> Unit)? = null,
) {
    if (context != null) {
        // Uses the request-fail string when no message is given. tryAction runs only after the
        // toast, and never when the context is null.
        Toast.makeText(context, (errorMessage ?: Message.Res(R.string.request_fail)).getMessageString(context), Toast.LENGTH_SHORT).show()
        tryAction?.invoke()
    }
}

public fun FragmentActivity?.tryStartActivity(
    intent: Intent,
    backupEventIntent: Intent? = null,
    errorMessage: Message? = null,
) {
    fun showAndRecordError(e: Throwable) {
        showAndRecordError(this, errorMessage) {
            val typeHolder = TypeHolder(ExceptionRecorder::class, null)
            // Throws a dependency error if no DI module provides an ExceptionRecorder.
            val module = DI.modules.firstOrNull { it.contains(typeHolder) }
                ?: throw dependencyError(ExceptionRecorder::class.java)
            val exceptionRecorder: ExceptionRecorder by lazy { module.getDependency(typeHolder) as ExceptionRecorder }
            // The recorder implementation reports the exception to Crashlytics
            exceptionRecorder as CrashlyticsExceptionRecorder
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    // A null receiver does nothing at all, not even a toast.
    if (this == null) {
        return
    }

    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        if (backupEventIntent == null) {
            showAndRecordError(e)
            return
        }

        try {
            startActivity(backupEventIntent)
        } catch (backupException: ActivityNotFoundException) {
            // Reports the first failure, e, rather than backupException.
            showAndRecordError(e)
        }
    }
}
