/*
 * An empty Z3 subclass whose single static instance exists from class load.
 */
package ua.renlalix.ap24v6.inappreview;

import com.google.android.gms.internal.mlkit_vision_common.Z3;

public final class InAppReviewSingletonD extends Z3 {

    public static final InAppReviewSingletonD instance = new InAppReviewSingletonD();
}
