/*
 * ExtAppUiState variant bundling the account, app info, check event, session info and optional
 * service data, and printing every field under the label Data.
 */
package ua.renlalix.ap24v6.services.ext_auth

data class ExtAppData(
    val account: String,
    val appInfo: ExtAppInfo,
    val extAppCheck: ExtAuthEvent,
    val sessionInfo: SessionInfo,
    val serviceData: String?,
) : ExtAppUiState() {
    override fun toString(): String =
        "Data(account=$account, appInfo=$appInfo, extAppCheck=$extAppCheck, " +
                "sessionInfo=$sessionInfo, serviceData=$serviceData)"
}
