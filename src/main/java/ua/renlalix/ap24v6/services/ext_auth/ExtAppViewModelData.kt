/*
 * Flat snapshot of view-model inputs: finish state, account, sid, app info request status, check
 * event, session, service data and closeOnCancel.
 */
package ua.renlalix.ap24v6.services.ext_auth

data class ExtAppViewModelData(
    val isFinished: ExtAuthState,
    val account: String,
    val sid: String?,
    val appInfo: RepositoryRequest<ExtAppInfo>,
    val extAppCheck: ExtAuthEvent,
    val sessionInfo: SessionInfo,
    val serviceData: String?,
    val closeOnCancel: Boolean
)
