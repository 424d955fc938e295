/*
 * Reports to Flutter whether notifications can be shown. An empty string means nothing is turned
 * off. Otherwise a map with an errorMessage, passed through V.a, describes what the user disabled.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.V
import ua.renlalix.ap24v6.channels.ChannelManager

class CheckNotificationsEnabled : BaseBackgroundFlutterMethod() {
    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        val notificationManager = W3.a().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        ChannelManager.run {

            val notificationsEnabled =
                (W3.a().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()

            // The app-wide switch is checked first, so when it is off the per-channel list is not
            // examined.
            val userDisabledErrorMessage = if (!notificationsEnabled) {
                V.a(mapOf("errorMessage" to "User disabled notifications"))
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist only from Android O on. Each one whose importance is
                // IMPORTANCE_NONE is collected by id.
                val disabledChannels = mutableListOf<String>()
                val channels = notificationManager.notificationChannels
                channels?.forEach { channel ->
                    if (channel.importance == NotificationManager.IMPORTANCE_NONE) {
                        disabledChannels.add(channel.id)
                    }
                }

                if (disabledChannels.isNotEmpty()) {
                    // Example: with channels "chat" and "promo" both off, the message is "User
                    // disabled this channels: chat,promo".
                    V.a(mapOf("errorMessage" to "User disabled this channels: ${disabledChannels.joinToString(separator = ",")}"))
                } else null

            } else null

            result.success(userDisabledErrorMessage ?: "")
        }
    }
}
