/*
 * Lets a Kotlin one-argument lambda stand in for NavigationCallback: each onResult passes the
 * ScreenRequest straight to the lambda and discards whatever it returns.
 */
package ua.renlalix.core.navigation;

import kotlin.jvm.functions.Function1;

/**
 * Adapter to convert lambda to NavigationCallback.
 */
public final class NavigationCallbackAdapter implements NavigationCallback {

    public final Function1 callback;

    public NavigationCallbackAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(ScreenRequest screenRequest) {
        this.callback.invoke(screenRequest);
    }
}
