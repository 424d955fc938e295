/*
 * Base for Flutter methods that also receive an operation id and an activity delegate.
 * isExecuteWithoutActivity returns false unless a subclass overrides it.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate

abstract class BaseUiFlutterMethod : BaseFlutterMethod {
    open fun isExecuteWithoutActivity(): Boolean = false

    abstract fun execute(
        operationId: String,
        argument: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate,
    )
}
