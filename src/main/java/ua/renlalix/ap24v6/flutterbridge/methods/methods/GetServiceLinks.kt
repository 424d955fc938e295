package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.annotation.SuppressLint
import com.google.android.gms.internal.mlkit_vision_text_common.V
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.ioToMain

internal class GetServiceLinks : BaseBackgroundFlutterMethod() {

    @SuppressLint("CheckResult")
    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        // The success answer is delivered on the main thread. On error, nothing is sent back to
        // Dart and the error is only logged.
        ServiceLocator.getUserStore().loadServiceLinks()
            .ioToMain()
            .subscribe(
                { result.success(V.a(it)) },
                { LoggerFactory.getInstance().e(it) }
            )

    }
}
