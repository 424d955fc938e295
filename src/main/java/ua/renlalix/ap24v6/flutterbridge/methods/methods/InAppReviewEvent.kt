package ua.renlalix.ap24v6.flutterbridge.methods.methods

import com.google.android.gms.internal.mlkit_vision_common.a4
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.ap24v6.inappreview.InAppReviewManager

class InAppReviewEvent : BaseUiFlutterMethod() {

    override fun execute(
        operationId: String,
        arguments: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate
    ) {
        // Null arguments are ignored. Any other value is taken as the service's name in text, so a
        // value of another type (a number) does not end the collector that runs the UI methods.
        arguments?.let {
            // The review manager is created lazily on first use
            if (a4.a == null) {
                a4.a = InAppReviewManager()
            }
            a4.a?.applyServiceEvent(it.toString())
        }
    }
}
