/*
 * Starts the user-change request through a new LogOutViewModel and never answers the Flutter
 * result.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

class LogOut : BaseBackgroundFlutterMethod() {

    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        val viewModel = LogOutViewModel()
        viewModel.changeUser()
    }
}
