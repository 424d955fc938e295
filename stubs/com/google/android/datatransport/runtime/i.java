// Stands in for an R8-merged class of the app: the push token sync (token managers, sending the token) and the parsing of a fingerprint-encrypted payload ("data-_-iv").
package com.google.android.datatransport.runtime;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.Lazy;
import kotlin.LazyKt;

import ua.renlalix.ap24v6.channels.push.FcmTokenFetcher;
import ua.renlalix.ap24v6.channels.push.PushTokenSyncCallback;
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine;
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent;

public final class i {
    private static final String SEPARATOR = "-_-";

    /** Push sync: the encrypted part of a parsed payload. */
    public final Object b;
    /** Push sync: the lazy push token manager; parsed payload: the iv. */
    public final Object d;
    /** Push sync: the lazy FCM token fetcher. */
    public final Object d_2;

    public i(Context context, Object cache) {
        this.b = cache;
        this.d = LazyKt.lazy(() -> {
            throw new UnsupportedOperationException("push token manager");
        });
        Lazy<FcmTokenFetcher> fetcher = LazyKt.lazy(FcmTokenFetcher::new);
        this.d_2 = fetcher;
    }

    private i(String encrypted, String iv) {
        this.b = encrypted;
        this.d = iv;
        this.d_2 = null;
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
