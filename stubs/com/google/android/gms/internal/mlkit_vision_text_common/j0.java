// Stands in for helpers of an obfuscated library class: the shared NetworkApi, null until the network is set up.
package com.google.android.gms.internal.mlkit_vision_text_common;

import ua.renlalix.core.network.NetworkApi;

public final class j0 {

    public static NetworkApi a;

    private j0() {}
}
