/*
 * Pairs a Handler on the main looper with a Runnable field that can be reassigned.
 */
package ua.renlalix.ap24v6.services.mobipay;

import android.os.Handler;
import android.os.Looper;

public final class MobipayHandlerHolder {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable runnable = new androidx.camera.camera2.internal.g(0);
}
