package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.facepay.FacePayRepositoryImpl
import ua.renlalix.ap24v6.services.facepay.FacePayState
import ua.renlalix.core.jsonconverter.JsonConverterFactory

class FacepayStatusRefreshEventFlutterMethod : BaseBackgroundFlutterMethod() {
    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        // Only a String argument is accepted; other types and unparsable JSON are dropped
        // silently.
        val data = arguments as? String ?: return
        val facePayState: FacePayState = JsonConverterFactory.getInstance().convertToPojoModel(data, FacePayState::class.java) ?: return
        // publish stores the state before it emits it (on stateSubject and on the changes
        // stream), so subscribers that read the stored state see the new value.
        (ServiceLocator.getLimitsStorage() as FacePayRepositoryImpl).publish(facePayState)
    }
}
