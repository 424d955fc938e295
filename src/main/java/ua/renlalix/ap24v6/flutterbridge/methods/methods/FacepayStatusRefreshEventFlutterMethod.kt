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
        with (ServiceLocator.getLimitsStorage() as FacePayRepositoryImpl){
            // The state is stored before it is emitted, so subscribers that read statePref see the
            // new value.
            statePref = facePayState
            stateSubject.onNext(facePayState)
        }
    }
}
