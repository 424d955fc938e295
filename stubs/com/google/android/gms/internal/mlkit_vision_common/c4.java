// Stands in for helpers of an obfuscated library class: opening a service from its deep link data.
package com.google.android.gms.internal.mlkit_vision_common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData;

public final class c4 {

    private c4() {}

    /** Opens the service of data in ServicesActivity, started from context. */
    public static void a(Context context, DeepLinkData data) {
        Intent intent = new Intent(context, ServicesActivity.class).putExtra("deepLinkDataKey", data);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the service of data in ServicesActivity, started from fragment. */
    public static void a(Fragment fragment, DeepLinkData data) {
        fragment.startActivity(new Intent(fragment.requireContext(), ServicesActivity.class).putExtra("deepLinkDataKey", data));
    }
}
