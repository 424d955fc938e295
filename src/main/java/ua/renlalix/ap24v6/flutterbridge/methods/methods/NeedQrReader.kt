/*
 * Opens the scanner service in ServicesActivity for a result and sends the scanned code back to
 * Flutter under the call's operation id. execute saves the id, result and delegate, starts the
 * activity with request code 580, then subscribes to the delegate's activity-result stream. The
 * subscription answers once and disposes itself. When the host activity is recreated,
 * onActivityCreate subscribes again if no live subscription exists, so a result that arrives in
 * the new activity still reaches Flutter.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.internal.mlkit_vision_text_common.V
import io.reactivex.disposables.Disposable
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.ap24v6.main.ServicesActivity
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData
import ua.renlalix.ap24v6.services.scanner.Scanner
import ua.renlalix.ap24v6.services.scanner.ScannerInputModel

/**
 * Ties startActivityForResult to the subscription filter; results with any other request code are
 * ignored.
 */
private const val SCANNER_REQUEST_CODE = 580

class NeedQrReader : BaseUiFlutterMethod(), FlutterMethodWithLifecycleAware {

    private var disposable: Disposable? = null
    /**
     * Overwritten by each execute, so only the latest call's id is answered.
     */
    private var scannerOperationId: String? = null
    private var flutterMethodResult: FlutterMethodResult? = null

    /**
     * Kept so that onActivityCreate can subscribe again after the activity is recreated.
     */
    private var p24ActivityDelegate: P24ActivityDelegate? = null

    private fun createActivityResultSubscription(
        activityDelegate: P24ActivityDelegate
    ): Disposable? {
        // A null subject gives a null disposable, which onActivityCreate treats as no live
        // subscription.
        return activityDelegate.onActivityResultSubject?.subscribe {
            if (it.requestCode != SCANNER_REQUEST_CODE) return@subscribe

            val scannerOperationId = scannerOperationId ?: return@subscribe
            if (it.resultCode == Activity.RESULT_OK) {
                // On RESULT_OK with no "data" extra nothing is sent, yet the subscription below is
                // still disposed.
                it.data?.getStringExtra("data")?.let { scannedCode ->
                    flutterMethodResult?.success(scannerOperationId, scannedCode)
                }
            } else {
                // A cancelled or failed scan answers null, so the Flutter call still completes.
                flutterMethodResult?.success(scannerOperationId, null)
            }

            // Disposed after one result, so later activity results cannot answer the same call
            // again.
            disposable?.dispose()
        }
    }

    override fun execute(
        operationId: String,
        arguments: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate,
    ) {
        this.scannerOperationId = operationId
        this.flutterMethodResult = result
        this.p24ActivityDelegate = activityDelegate

        // The fields are already saved, so with no activity nothing starts and the call is left
        // unanswered.
        val activity = activityDelegate.activity ?: return
        val deepLink = DeepLinkData(
            Scanner.home.deepLink,
            V.a(ScannerInputModel()),
        )
        val intent = Intent(
            activity,
            ServicesActivity::class.java
        ).apply {
            putExtra("deepLinkDataKey", deepLink)
            // Clears every intent flag.
            flags = 0
        }
        activity.startActivityForResult(intent, SCANNER_REQUEST_CODE)

        disposable = createActivityResultSubscription(activityDelegate)
    }

    override fun onActivityCreate(activity: FragmentActivity, savedInstanceState: Bundle?) {
        val activityDelegate = this.p24ActivityDelegate ?: return
        // Only a non-null subscription that is still active skips this; a null or disposed one
        // leads to a new subscription.
        if (disposable?.isDisposed == false) {
            return
        }
        disposable = createActivityResultSubscription(activityDelegate)
    }
}
