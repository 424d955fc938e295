/*
 * Destination keys for chat and channel screens. Each link equals its entry name and has no dash,
 * so buildDeepLink gives names like chat-home or channels_voip-home.
 */
package ua.renlalix.ap24v6.servicenavigation

import ua.renlalix.core.navigation.Destination

enum class Channel(override val deepLink: String) : Destination {
    chat("chat"),
    channels_dialog("channels_dialog"),
    channels_dialog_verification("channels_dialog_verification"),
    channels_standalone("channels_standalone"),
    channels_flutter_dialog("channels_flutter_dialog"),
    channels_voIP("channels_voIP"),
    channels_operator("channels_operator"),
    channels_chat("channels_chat"),
    channels_miniStandalone("channels_miniStandalone")
}
