package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.repositories.ServiceLocator

/** Marks the tutorial as seen on this device only; the server learns it with the next save. */
class SaveLocallyTutorialFlutterMethod : BaseBackgroundFlutterMethod() {
    override fun execute(argument: Any?, result: FlutterMethodResult) {
        val repository = ServiceLocator.getTutorialsRepository()
        repository.savedTutorials = repository.savedTutorials.orEmpty() + argument.toString()
        result.success(true)
    }
}
