/*
 * Background Flutter method that marks documents as signed in the user session data and notifies
 * DocsSignLoader subscribers.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.docssign.DocsSignLoader
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.sessiondata.SessionData

public class CardDocumentsSignedEvent : BaseBackgroundFlutterMethod() {
    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        // The cast throws if the located service is not a DocsSignLoader.
        val docsSignLoader: DocsSignLoader = ServiceLocator.docsSignService.value as DocsSignLoader
        val userSessionData = docsSignLoader.userSessionData
        userSessionData.documentsPref = true
        // The value is read back from the preference, so subscribers get whatever documentsPref
        // returns after the write.
        val areDocsSigned = userSessionData.documentsPref

        docsSignLoader.resultSubject.onNext(areDocsSigned)
    }
}
