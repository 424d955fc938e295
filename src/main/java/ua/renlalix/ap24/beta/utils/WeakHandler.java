package ua.renlalix.ap24.beta.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread later.
 */
public class WeakHandler {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean postDelayed(Runnable task, long delayMillis) {
        return handler.postDelayed(task, delayMillis);
    }
}
