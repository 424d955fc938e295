/*
 * Static wrappers around Android notification, keyguard and receiver calls. They create
 * notification channels with fixed ids and high or given importance, and set a channel's sound,
 * lights, vibration, lock screen visibility, name and description. They also build a one-shot
 * vibration, ask the keyguard to dismiss for three activity types, and register a non-exported
 * receiver. Each method forwards its arguments plus fixed values, so callers stay free of the
 * platform calls.
 */
package ua.renlalix.ap24v6.channels.dataparser.calloffer;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.os.VibrationEffect;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.internal.A;

import ua.renlalix.ap24v6.flutterbridge.FlutterViewActivity;

public abstract class NotificationHelper {

    public static NotificationChannel createChatChannel(String name) {
        // Android keeps a channel's sound and importance once
        // created, so changing them needs a new channel id.
        return new NotificationChannel("P24_CALL_OFFER_CHAT_ID_1", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createOngoingChannel(String name) {
        // This channel has its own id, so its settings are kept apart from the chat channel's.
        return new NotificationChannel("P24_CALL_OFFER_CHAT_ID_ONGOING", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setChannelSound(NotificationChannel notificationChannel, AudioAttributes audioAttributes) {
        // A null sound Uri with attributes makes the channel play no sound.
        notificationChannel.setSound(null, audioAttributes);
    }

    public static NotificationChannel createChannel(int importance, String channelId) {
        // Every channel made here shares the display name "Channels", so only the id tells them
        // apart.
        return new NotificationChannel(channelId, "Channels", importance);
    }

    public static void disableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(false);
    }

    public static void disableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(false);
    }

    public static void setLockscreenPublic(NotificationChannel notificationChannel) {
        // Full content shows on the lock screen.
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static void setDefaultChannelName(NotificationChannel notificationChannel) {
        // These setName calls change only the label users see, never the channel id.
        notificationChannel.setName("Default");
    }

    public static void setMastercardChannelName(NotificationChannel notificationChannel) {
        notificationChannel.setName("Mastercard");
    }

    public static void setVisaChannelName(NotificationChannel notificationChannel) {
        notificationChannel.setName("Visa");
    }

    public static void setEnvelopeChannelName(NotificationChannel notificationChannel) {
        notificationChannel.setName("Envelope");
    }

    public static void setChannelDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Channels - chat application");
    }

    public static VibrationEffect createVibrationPattern() {
        // Produces one 200 ms vibration at the device's default strength.
        return VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static void dismissKeyguardForActivity(KeyguardManager keyguardManager, Activity activity) {
        // With a null callback, the caller is not told whether the dismissal succeeded.
        keyguardManager.requestDismissKeyguard(activity, null);
    }

    public static void dismissKeyguardForFragment(KeyguardManager keyguardManager, FragmentActivity activity) {
        keyguardManager.requestDismissKeyguard(activity, null);
    }

    public static void dismissKeyguardForFlutter(KeyguardManager keyguardManager, FlutterViewActivity activity) {
        keyguardManager.requestDismissKeyguard(activity, null);
    }

    public static void registerReceiver(Context context, A receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED stops other apps from sending broadcasts to this receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

}
