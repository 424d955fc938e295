// Stands in for helpers of an obfuscated library class: opening web links outside the app.
package com.google.android.gms.internal.mlkit_vision_text_common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.internal.mlkit_vision_common.W3;
import com.google.android.material.snackbar.Snackbar;

import ua.renlalix.ap24.R;

public final class Q {

    private Q() {}

    /**
     * Opens url in an app that views links, started from context (the application when null).
     * When no app can open it, the failure is shown over view, if there is one.
     */
    public static void a(String url, Context context, View view) {
        Context from = context != null ? context : W3.a();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (context == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            from.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (view != null) {
                Snackbar.make(view, R.string.app_for_share_not_found, Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
