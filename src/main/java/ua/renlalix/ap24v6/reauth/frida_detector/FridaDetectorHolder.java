/*
 * Shared static state: a detector factory that can be replaced, starting as FridaCallback(0), and
 * a Handler bound to the main looper.
 */
package ua.renlalix.ap24v6.reauth.frida_detector;

import android.os.Handler;
import android.os.Looper;

public abstract class FridaDetectorHolder {
    public static kotlin.jvm.functions.Function2 detectorFactory = new FridaCallback(0);
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
