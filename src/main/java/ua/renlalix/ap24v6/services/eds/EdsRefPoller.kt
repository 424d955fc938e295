/*
 * Implements EdsSignatureMarker by creating a new EdsRepository for each call and returning that
 * repository's Single unchanged. Only pollRef adds its own logic, wrapping the refresh call in
 * RetryPolicy.
 */
package ua.renlalix.ap24v6.services.eds

import io.reactivex.Single
import ua.renlalix.ap24v6.services.eds.create_password.EdsApproveRequest
import ua.renlalix.ap24v6.services.eds.create_password.EdsApproveResponse
import ua.renlalix.ap24v6.services.statements.RetryPolicy

class EdsRefPoller : EdsSignatureMarker {
    /**
     * Passes RetryPolicy the refresh call, an isEmpty check on the String result, an identity
     * mapping and the values 30000, 2000 and 16, then applies withPolling.
     */
    override fun pollRef(ref: String): io.reactivex.Single<String> = RetryPolicy(
        { EdsRepository().refresh(ref) },
        30000L,
        { it.isEmpty() },
        2000L,
        { it },
        16
    )
        .withPolling()

    override fun approvePassword(request: EdsApproveRequest): Single<EdsApproveResponse> =
        EdsRepository().approve(request)

    override fun sendError(message: String): Single<Any> = EdsRepository().sendError(message)

    override fun loadCertificate(): Single<String> = EdsRepository().loadCertificate()
}
