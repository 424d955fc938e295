/*
 * Base for Flutter methods that take only an argument and a result, with no activity.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

abstract class BaseBackgroundFlutterMethod : BaseFlutterMethod {
    abstract fun execute(
        argument: Any?,
        result: FlutterMethodResult,
    )
}
