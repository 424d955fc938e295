// Stands in for helpers of an obfuscated library class: the shared InAppReviewManager, created on first use by its callers.
package com.google.android.gms.internal.mlkit_vision_common;

import ua.renlalix.ap24v6.inappreview.InAppReviewManager;

public final class a4 {

    public static InAppReviewManager a;

    private a4() {}
}
