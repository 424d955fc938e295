/*
 * Names the events native code pushes to Flutter on the general event channel. The delegate sends
 * a constant's name as the eventId, so renaming a constant changes the string Flutter receives.
 */
package ua.renlalix.ap24v6.flutterbridge.events

enum class HostEvent {
    backPress,
    logout,
    logoutChannels,
    ri,
    channelSync,
    onTaskRemovedDuringVoipCall,
    endSipCall,
    enableLog,
    hideBalance,
    channelUserDeviceTokenUpdate,
    channelUserDeviceTokenErrorUpdate,
    resetNetworkApi,
    gpayEvent,
    deeplink,
    openFlutterFromNative,
    biometric,
    onSessionStateChanged,
    updateServiceLinks,
    updateHomeCurrencies,
    channelsMessageCreate,
    resetIdentificationActualizationStatuses,
    backToHome,
    changePaymentTemplate,
    showSnackbar,
    accessibilityTools,
    pbDevicePreview,
}
