package ua.renlalix.ap24.beta;

import android.content.Context;

import ua.renlalix.core.base.CoreApplication;

/**
 * The application context of the older screens. It is the app's CoreApplication, whose base
 * context the Application attaches on start.
 */
public class AppContext {

    public static final Context context = CoreApplication.getInstance();

    /** The context that requests without a screen of their own run with (no progress is shown). */
    public static final Context apiContext = context;

    protected AppContext() {
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Context b() {
        return context;
    }
}
