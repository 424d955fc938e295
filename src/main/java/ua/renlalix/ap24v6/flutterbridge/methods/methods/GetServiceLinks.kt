/*
 * Loads service links from the user store asynchronously, so execute returns before Flutter gets
 * an answer. A loaded value is passed through V.a and sent as a success, and a failure is sent as
 * an error.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.annotation.SuppressLint
import com.google.android.gms.internal.mlkit_vision_text_common.V
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.ioToMain

internal class GetServiceLinks : BaseBackgroundFlutterMethod() {

    /**
     * The Disposable that subscribe returns is not kept, which is why the lint is suppressed, so
     * nothing here can cancel the load.
     */
    @SuppressLint("CheckResult")
    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        // The answer, the links or the error, is delivered on the main thread.
        ServiceLocator.getUserStore().loadServiceLinks()
            .ioToMain()
            .subscribe(
                { result.success(V.a(it)) },
                {
                    // A failure is logged first, then reported under code "get_service_links" with
                    // the throwable's message, which may be null.
                    LoggerFactory.getInstance().e(it)
                    result.error("get_service_links", it.message, null)
                }
            )

    }
}
