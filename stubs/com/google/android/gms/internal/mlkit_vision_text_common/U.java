// Stands in for helpers of an obfuscated library class: the state of the VoIP call shown in the Flutter screen.
package com.google.android.gms.internal.mlkit_vision_text_common;

import android.content.BroadcastReceiver;
import android.content.Intent;

import com.google.android.gms.internal.mlkit_vision_common.W3;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.channels.dataparser.calloffer.CallOfferNotifications;
import ua.renlalix.ap24v6.flutterbridge.FlutterViewActivity;

public final class U {

    /** A call is in progress. */
    public static boolean a;

    /** The call screen is showing the ongoing call. */
    public static boolean b;

    /** The id of the call in progress. */
    public static String c;

    /** The phone-state receiver registered while the call lasts. */
    public static BroadcastReceiver d;

    private U() {}

    /** Shows the ongoing-call notification, which brings the call screen back when tapped. */
    public static void a(String callId) {
        Intent returnToCall = new Intent(W3.a(), FlutterViewActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra("callId", callId);
        CallOfferNotifications.startOngoingCallNotification(returnToCall, R.string.ongoing_voip_call_title);
    }
}
