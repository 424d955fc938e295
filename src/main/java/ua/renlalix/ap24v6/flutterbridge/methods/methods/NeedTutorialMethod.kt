package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.repositories.ServiceLocator

/** Whether the tutorial with the given id has still to be shown (neither seen nor a saved link). */
class NeedTutorialMethod : BaseBackgroundFlutterMethod() {
    override fun execute(argument: Any?, result: FlutterMethodResult) {
        result.success(ServiceLocator.getTutorialsRepository().shouldShowTutorial(argument.toString()))
    }
}
