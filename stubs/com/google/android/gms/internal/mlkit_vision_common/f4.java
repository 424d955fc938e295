// Stands in for helpers of an obfuscated library class: the shared configuration-change step of activity delegates.
package com.google.android.gms.internal.mlkit_vision_common;

import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;

public final class f4 {

    private f4() {}

    /** The default reaction of an activity delegate to a configuration change: it keeps its state, so nothing is redone. */
    public static void a(Configuration configuration, FragmentActivity activity) {
    }
}
