/*
 * Pairs an InstallStatus with a flag that says whether the status must be checked again.
 */
package ua.renlalix.ap24v6.services.ext_auth

data class ExtAppPackageInfo(
    val installationState: InstallStatus,
    val needReCheck: Boolean
)
