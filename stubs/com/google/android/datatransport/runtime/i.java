// Stands in for an R8-merged class of the app: the push token sync (token managers, sending the token), the parsing of a
// fingerprint-encrypted payload ("data-_-iv"), the NFC foreground dispatch of an activity and the holder an NFC card read reports to.
package com.google.android.datatransport.runtime;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;

import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.Lazy;
import kotlin.LazyKt;

import ua.renlalix.ap24v6.channels.push.FcmTokenFetcher;
import ua.renlalix.ap24v6.channels.push.PushTokenManager;
import ua.renlalix.ap24v6.channels.push.PushTokenSyncCallback;
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine;
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent;

public final class i {
    private static final String SEPARATOR = "-_-";

    /** Push sync: the encrypted part of a parsed payload. */
    public final Object b;
    /** Push sync: the lazy push token manager; parsed payload: the iv. */
    public final Object d;
    /** Push sync: the lazy FCM token fetcher; NFC: the activity. */
    public final Object d_2;
    /** NFC dispatch: the device's NfcAdapter; card read (kind 29): the logger. */
    public final Object b_2;
    /** NFC dispatch: the PendingIntent that brings tags to the activity; card read: the NFC delegate. */
    public final Object c_2;

    public i(Context context, Object cache) {
        this.b = cache;
        this.d = LazyKt.lazy(() -> new PushTokenManager(this));
        Lazy<FcmTokenFetcher> fetcher = LazyKt.lazy(FcmTokenFetcher::new);
        this.d_2 = fetcher;
        this.b_2 = null;
        this.c_2 = null;
    }

    /** The foreground dispatch of NFC tags to the activity, which stays on top for them. */
    public i(Activity activity) {
        this.b = null;
        this.d = null;
        this.d_2 = activity;
        this.b_2 = NfcAdapter.getDefaultAdapter(activity);
        Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.c_2 = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE);
    }

    /** Kind 29: what a card read off an NFC tag reports to, the logger, the NFC delegate and the activity. */
    public i(Object logger, Object delegate, int kind, Object activity) {
        if (kind != 29) throw new UnsupportedOperationException("kind " + kind);
        this.b = null;
        this.d = null;
        this.b_2 = logger;
        this.c_2 = delegate;
        this.d_2 = activity;
    }

    private i(String encrypted, String iv) {
        this.b = encrypted;
        this.d = iv;
        this.d_2 = null;
        this.b_2 = null;
        this.c_2 = null;
    }

    /** Sends the push token; without one, asks Firebase for it first. */
    public void F(String token) {
        if (token == null) {
            PushTokenSyncCallback success = new PushTokenSyncCallback.SuccessCallback(this);
            PushTokenSyncCallback error = new PushTokenSyncCallback.ErrorCallback(this);
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(success::invoke)
                    .addOnFailureListener(error::invoke);
        } else {
            P24FlutterEngine.INSTANCE.sendEvent(HostEvent.channelUserDeviceTokenUpdate, token);
        }
    }

    /** Reports a failed token request. */
    public static void E(String message) {
        P24FlutterEngine.INSTANCE.sendEvent(HostEvent.channelUserDeviceTokenErrorUpdate, message);
    }

    /** Splits a stored "data-_-iv" payload: b is the encrypted data, d the iv. */
    public static i u(Object cryptoHelper, String payload) {
        int at = payload.indexOf(SEPARATOR);
        if (at < 0) throw new IllegalArgumentException("No iv in the encrypted payload");
        return new i(payload.substring(0, at), payload.substring(at + SEPARATOR.length()));
    }

    /** Checks that a new "data-_-iv" payload has both parts. */
    public static void M(String composition) {
        int at = composition.indexOf(SEPARATOR);
        if (at <= 0 || at + SEPARATOR.length() >= composition.length()) {
            throw new IllegalStateException("Malformed encrypted payload");
        }
    }
}
