/*
 * Launches StartEdsActivity with an EDS request from Flutter and answers kep_success or kep_fail
 * once that activity returns. execute checks the activity and the param, starts the activity for a
 * result with request code 8888, then subscribes to the delegate's activity-result stream and
 * disposes the subscription after the first matching result.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.app.Activity.RESULT_OK
import android.content.Intent
import com.google.android.gms.internal.mlkit_vision_common.v4
import io.reactivex.disposables.Disposable
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.ap24v6.services.eds.StartEdsActivity

class StartEdsMethod : BaseUiFlutterMethod() {

    override fun execute(
        operationId: String,
        param: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate
    ) {
        val activity = activityDelegate.activity ?: run {
            // With no activity the call is answered with error code -1, not kep_fail.
            result.error("-1", null, null)
            return
        }
        // Param must be a string that parses as an EDS info request. Otherwise kep_fail is sent and nothing
        // starts.
        if (param !is String || v4.b(param) == null) {
            result.success(operationId, "kep_fail")
            return
        }

        val intent = Intent(activity, StartEdsActivity::class.java).apply {
            putExtra("EDS_INFO_REQUEST_EXTRA", param)
        }

        // 8888 is the request code that marks the result of StartEdsActivity
        activity.startActivityForResult(
            intent,
            8888
        )
        // lateinit lets the subscriber dispose its own subscription from inside its callback.
        lateinit var disposable: Disposable
        // The !! requires the delegate's subject to be set; otherwise this throws after the
        // activity has already started.
        disposable = activityDelegate.onActivityResultSubject!!.subscribe { model ->
            if (model.requestCode == 8888) {
                // Only RESULT_OK counts as success; any other code, a cancel included, gives
                // kep_fail. Results with other request codes are ignored and keep the subscription
                // alive.
                result.success(operationId, if (model.resultCode == RESULT_OK) "kep_success" else "kep_fail")
                disposable.dispose()
            }
        }
    }
}
