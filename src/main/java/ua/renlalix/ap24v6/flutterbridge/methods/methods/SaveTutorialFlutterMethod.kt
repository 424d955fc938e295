package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.repositories.ServiceLocator

/** Marks the tutorial as seen on the device and on the server. */
class SaveTutorialFlutterMethod : BaseBackgroundFlutterMethod() {
    override fun execute(argument: Any?, result: FlutterMethodResult) {
        ServiceLocator.getTutorialsRepository().saveTutorial(argument.toString())
        result.success(true)
    }
}
