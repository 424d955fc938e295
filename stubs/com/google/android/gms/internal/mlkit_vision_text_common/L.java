// Stands in for helpers of an obfuscated library class: opening the app update screen.
package com.google.android.gms.internal.mlkit_vision_text_common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ua.renlalix.ap24v6.services.updateapp.UpdateAppActivity;
import ua.renlalix.ap24v6.services.updateapp.UpdateType;

public final class L {

    private L() {}

    /** Opens the update screen in the given mode. */
    public static void a(Context context, UpdateType type) {
        Intent intent = new Intent(context, UpdateAppActivity.class).putExtra("UPDATE_MODE_ARG", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
