// Stands in for helpers of an obfuscated library class: the running Application.
package com.google.android.gms.internal.mlkit_vision_common;

import ua.renlalix.ap24v6.App;

public final class W3 {

    private W3() {}

    /** The App instance published in App.onCreate; throws while it is not created yet. */
    public static App a() {
        App app = App.instance;
        if (app == null) {
            throw new IllegalStateException("App is not created yet");
        }
        return app;
    }
}
