package mobi.evvato;

import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mobi.evvato.events.ChatsReloadEvent;
import mobi.evvato.events.WakeUpEvent;
import ua.renlalix.ap24.beta.apcore.Bus;
import ua.renlalix.core.base.CoreApplication;

/**
 * The messenger's view of the application: its context, preferences, background executor, log
 * and the screens it runs on. It wraps the app's CoreApplication.
 */
public class App extends ContextWrapper {

    private static final String TAG = "evvato";
    private static final String KEY_FULL_VERSION = "full_version";
    private static final String KEY_SENDER_ENABLED = "sender_enabled";

    /** Runs the messenger's background tasks one after another. */
    public static final TaskExecutor executor = new TaskExecutor();
    public static final TaskExecutor backgroundExecutor = executor;

    private static App instance;

    private BaseActivity mainActivity;
    private BaseActivity activity;

    private App(Context base) {
        super(base);
    }

    public static synchronized App getInstance() {
        if (instance == null) {
            instance = new App(CoreApplication.getInstance());
        }
        return instance;
    }

    /** The host that keeps the current screen (the same instance). */
    public static App getHost() {
        return getInstance();
    }

    public static Context getContext() {
        return getInstance().getApplicationContext();
    }

    public static Context b() {
        return getContext();
    }

    public SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }

    public BaseActivity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(BaseActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void showToast(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /** The messenger runs inside the bank app, which starts its own home screen. */
    public static boolean isEmbedded() {
        return true;
    }

    public static boolean isFullVersion() {
        return getInstance().getPrefs().getBoolean(KEY_FULL_VERSION, false);
    }

    public static void setFullVersion(boolean fullVersion) {
        getInstance().getPrefs().edit().putBoolean(KEY_FULL_VERSION, fullVersion).apply();
    }

    public static void setSenderEnabled(boolean enabled) {
        getInstance().getPrefs().edit().putBoolean(KEY_SENDER_ENABLED, enabled).apply();
    }

    /** The messenger's screens open only while the sender is switched on in the settings. */
    public static boolean isAuthorized() {
        return getInstance().getPrefs().getBoolean(KEY_SENDER_ENABLED, false);
    }

    /** Asks the messenger to reload its chats when it is switched on. */
    public static void sync() {
        if (isAuthorized()) {
            Bus.getInstance().post(new ChatsReloadEvent());
        }
    }

    /** The screen went off: no screen of the messenger is current any more. */
    public static void goBackground() {
        getInstance().setActivity(null);
    }

    /** An opened chat clears the messenger's notifications and wakes the messenger up. */
    public static void onChatOpened() {
        NotificationManager nm = (NotificationManager) getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
        Bus.getInstance().post(new WakeUpEvent());
    }

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void b(String tag, String message) {
        log(tag, message);
    }

    public static void logValue(String name, Object value) {
        Log.d(TAG, name + " = " + value);
    }

    public static void logError(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void logException(Throwable e) {
        logError(e);
    }

    public static void a(Throwable e) {
        logError(e);
    }

    /** An error that the screen got over, logged. */
    public static void reportException(Throwable e) {
        logError(e);
    }

    /** A user action (a click on the view [viewId]), logged. */
    public static void logEvent(String event, int viewId) {
        log(event + " " + viewId);
    }

    /** The background executor. */
    public static final class TaskExecutor {
        private final ExecutorService service = Executors.newSingleThreadExecutor();

        public void exec(Runnable task) {
            service.execute(task);
        }
    }
}
