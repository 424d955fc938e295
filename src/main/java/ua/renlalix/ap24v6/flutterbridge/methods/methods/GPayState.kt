/*
 * Eight token states, running from activeToken through disabled and notSupported.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

enum class GPayState {
    activeToken,
    unfinishedToken,
    pendingToken,
    untokenizedToken,
    suspendedToken,
    hasNoToken,
    disabled,
    notSupported
}
