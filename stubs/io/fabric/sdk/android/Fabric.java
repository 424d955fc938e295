// Stand-in for Fabric (io.fabric.sdk.android.Fabric), which is not served. No kit starts here and nothing is
// reported.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
