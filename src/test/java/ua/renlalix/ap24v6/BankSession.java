package ua.renlalix.ap24v6;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import io.flutter.plugin.common.StandardMessageCodec;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import ua.renlalix.ap24v6.auth.LoginTest;
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.flutterbridge.P24FlutterMethodExecuteHelper;
import ua.renlalix.ap24v6.flutterbridge.methods.HostMethod;
import ua.renlalix.ap24v6.flutterbridge.methods.methods.BaseFlutterMethodKtKt;
import ua.renlalix.ap24v6.flutterbridge.methods.methods.CachedFlutterMethodDelegateCreator;
import ua.renlalix.ap24v6.flutterbridge.methods.methods.FlutterMethodDelegateCreatorWithHooks;
import ua.renlalix.ap24v6.services.administration.AdministrationViewModel;
import ua.renlalix.ap24v6.sessiondata.SessionData;
import ua.renlalix.ap24v6.ServerTimeSync;
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder;
import ua.renlalix.p24core.sessiondata.AuthLevel;
import ua.renlalix.p24core.sessiondata.SessionDataProvider;
import ua.renlalix.p24core.sessiondata.SessionStateStore;
import ua.renlalix.p24core.smartproxy.ServerSettings;

/**
 * A test begins with a client logged in at the server stand-in (TestServer): its session is the app's session. Also
 * what the tests share: the app's start, the Flutter side's calls of host methods, requests of the test itself, the
 * texts a screen shows and waiting for answers.
 */
public final class BankSession {

    public static final String LOGIN = "380501234567";
    public static final String PASSWORD = "Qwerty123";

    public final String url;

    public BankSession(String url) {
        this.url = url;
    }

    /** Starts a fresh server stand-in, logs the client in through its auth form chain and hands the session to the app. */
    public static BankSession start(Context app) throws Exception {
        online(app);
        BankSession s = new BankSession(TestServer.start(app));
        SessionData.INSTANCE.setSid("");
        s.call("GET", "proxy/auth?login=" + LOGIN, null);
        s.call("POST", "proxy/auth", new JSONObject().put("cmd", "show_static_password_form").put("action", "submit")
                .put("static_password", PASSWORD));
        s.call("GET", "proxy/auth?login=" + LOGIN, null);
        JSONArray sms = s.call("GET", "../sms-outbox", null).getJSONArray("messages");
        s.call("POST", "proxy/auth", new JSONObject().put("cmd", "show_sms_form").put("action", "submit")
                .put("sms_incoming_password", sms.getJSONObject(sms.length() - 1).getString("code")));
        JSONObject data = s.call("GET", "proxy/auth?login=" + LOGIN, null).getJSONObject("data");
        SessionData.INSTANCE.setSid(data.getString("sid"));
        SessionData.INSTANCE.setAccessToken(data.getString("access_token"));
        SessionData.INSTANCE.setPublicSid(data.getString("public_sid"));
        SessionData.INSTANCE.setPublicToken(data.getString("public_token"));
        SessionData.INSTANCE.setPhone(data.getString("phone"));
        // The server's time, which the app's clock follows (AuthManagerP24's handleSuccess).
        SessionData.INSTANCE.setServerTime(data.getString("ts"));
        ServerTimeSync.INSTANCE.updateServerTime(data.getLong("ts"));
        SessionDataProvider.getInstance().setState(AuthLevel.FULL);
        // The log-in's time, which tells the screens that the session is alive (SessionSettings.isSessionActive).
        app.getSharedPreferences("settings_preferences", Context.MODE_PRIVATE).edit()
                .putLong("lastLoginTime", System.currentTimeMillis()).commit();
        startApp(app);
        pointAtServer();
        return s;
    }

    /** The device is online (the app checks the active network's internet capability before each request). */
    public static void online(Context app) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Validated, as a network that reaches the internet is: WorkManager's network constraint asks for it.
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * The app made its network (and the confirmation's) at its start: the tester points it at the new server on the
     * administration screen. TestServer.start's switch (ServerPrefs.applyServerUrl) re-points only the shared
     * NetworkApi; the confirmation's configuration (ConfirmFrontController), made at the App's start with the server
     * of then (the earlier test's, or none), is made anew only here. That screen switches only while nobody is logged
     * in (else it logs out first), so the session's level is put aside meanwhile.
     */
    public static void pointAtServer() throws Exception {
        SessionStateStore state = (SessionStateStore) SessionDataProvider.getInstance();
        AuthLevel level = state.getState();
        state.setState(AuthLevel.NO_AUTH);
        AdministrationViewModel admin = new AdministrationViewModel();
        admin.changeServerUrl(ServerSettings.INSTANCE.getEnvironment());
        admin.onNavigationIconClick();
        await("the server changed", () -> admin.getCloseScreenData().getValue() != null);
        state.setState(level);
    }

    /**
     * The app's start as Android starts its process: the manifest's content providers (FirebaseInitProvider), then
     * the launcher activity with the Flutter engine. The host's Flutter method objects start as in a new process too:
     * the flow of method calls and the method handlers kept for the process are process-wide, and the activities
     * that earlier tests of this JVM left open would otherwise take this test's calls.
     */
    public static ActivityController<? extends Activity> startApp(Context app) throws Exception {
        freshFlutterMethods();
        // Android names the process after the package when the manifest names none (Robolectric leaves it null, so
        // WorkManager would count this as a secondary process and run no work in it).
        app.getApplicationInfo().processName = app.getPackageName();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // ML Kit's init provider makes its context once a process (the scanner's detector takes it).
        for (Field f : com.google.mlkit.common.sdkinternal.MlKitContext.class.getDeclaredFields()) {
            if (f.getType() == com.google.mlkit.common.sdkinternal.MlKitContext.class) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
        if (providers != null) {
            for (ProviderInfo p : providers) {
                Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
            }
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().resolveActivity(launch, 0).activityInfo;
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(info.targetActivity != null ? info.targetActivity : info.name).asSubclass(Activity.class),
                launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void freshFlutterMethods() throws Exception {
        Field flow = P24FlutterMethodExecuteHelper.class.getDeclaredField("baseUiMethodSharedFlow");
        Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        unsafe.putObject(unsafe.staticFieldBase(flow), unsafe.staticFieldOffset(flow),
                kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST));
        Field cached = FlutterMethodDelegateCreatorWithHooks.class.getDeclaredField("cachedDelegate");
        Field instance = CachedFlutterMethodDelegateCreator.class.getDeclaredField("instance");
        cached.setAccessible(true);
        instance.setAccessible(true);
        for (HostMethod method : HostMethod.values()) {
            Object creator = BaseFlutterMethodKtKt.getMethodDelegateCreator(method);
            if (creator instanceof FlutterMethodDelegateCreatorWithHooks && cached.get(creator) != null) {
                instance.set(cached.get(creator), null);
            }
        }
    }

    private static final AtomicInteger operations = new AtomicInteger();

    /**
     * Calls a host method as the Flutter side does ({operationId, payload} on channel_p24f/method) and returns its
     * answer: the result, or null when it answered nothing (yet).
     */
    public static Object hostCall(String method, Object payload) {
        return hostSend(method, payload).get();
    }

    /** As hostCall; the answer is set when it comes (later, for a method that waits for a screen). */
    public static AtomicReference<Object> hostSend(String method, Object payload) {
        AtomicReference<Object> result = new AtomicReference<>();
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put("operationId", method + "-" + operations.incrementAndGet());
        arguments.put("payload", payload);
        P24FlutterEngine.INSTANCE.getFlutterEngine().getDartExecutor().send("channel_p24f/method",
                StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList(method, arguments)), reply -> {
                    if (reply != null) {
                        List<?> answer = (List<?>) StandardMessageCodec.INSTANCE.decodeMessage(reply);
                        result.set(answer.size() == 1 ? answer.get(0) : answer);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /**
     * Opens a native service as the Flutter side does (host method redirect {service, data}) and builds the
     * ServicesActivity that the launcher started, with the Intent it started it with; the main looper idled.
     */
    public static ServicesActivity openService(String service, String data) {
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("service", service);
        payload.put("data", data);
        hostSend("redirect", payload);
        Intent started = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (started == null && ServicesActivity.class.getName().equals(next.getComponent().getClassName())) started = next;
        }
        assertNotNull("redirect " + service + " starts the services screen", started);
        ServicesActivity activity = Robolectric.buildActivity(ServicesActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The fragment of [type] that [activity] shows (with its view), also one inside another; null when none. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        return shown(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T shown(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T inner = f.isAdded() ? shown(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Plays the Flutter side, which loads the cards when asked: the card list that the server answers to "cards" comes
     * to the host as Flutter hands it over (host method syncCardData, action cards_state_updated), [without] those
     * cards; awaited.
     */
    public void syncCards(Context app, String... without) throws Exception {
        JSONObject list = call("GET", "cards", null);
        JSONArray data = list.getJSONArray("data");
        for (int k = data.length() - 1; k >= 0; k--) if (Arrays.asList(without).contains(data.getJSONObject(k).getString("id"))) data.remove(k);
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("action", "cards_state_updated");
        payload.put("cards_state", toJava(list));
        hostSend("syncCardData", payload);
        await("the cards", () -> {
            List<?> cards = CardsServiceHolder.getCardsService().getCardsListLiveData().getValue();
            return cards != null && cards.isEmpty() == (data.length() == 0);
        });
    }

    private static Object toJava(Object json) throws Exception {
        if (json instanceof JSONObject o) {
            HashMap<String, Object> map = new HashMap<>();
            for (java.util.Iterator<String> k = o.keys(); k.hasNext(); ) {
                String key = k.next();
                map.put(key, toJava(o.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray a) {
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) list.add(toJava(a.get(i)));
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    /** A request of the test itself to the stand-in (below /api/), in the session once there is one, as JSON. */
    public JSONObject call(String method, String path, JSONObject body) throws Exception {
        return new JSONObject(callText(method, path, body));
    }

    /** The same request; its answer as text. */
    public String callText(String method, String path, JSONObject body) throws Exception {
        String sid = SessionData.INSTANCE.getSid();
        if (!sid.isEmpty()) path += (path.contains("?") ? "&" : "?") + "access_token=" + SessionData.INSTANCE.getAccessToken();
        HttpURLConnection c = (HttpURLConnection) new URL(new URL(url), path).openConnection();
        c.setRequestMethod(method);
        if (!sid.isEmpty()) c.setRequestProperty("Sid", sid);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The texts of the visible text views under [view], in screen order (also in an activity not made visible). */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView t && t.getText().length() > 0) out.add(t.getText().toString());
        if (view instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The first visible text view under [view] whose text holds [text]; null when none. */
    public static View findText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView t && t.getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Taps [view] as a finger does: a down and an up at its middle, dispatched from its window's root, so that the
     * view on top there gets them (it fails where another view takes them, or a dialog's window above does for 15 s); a
     * view below the fold of its scroll view is scrolled to first. The main looper runs on as the finger lifts.
     */
    public static void tap(View view) {
        touch(view, Duration.ZERO);
    }

    /** A finger held on [view] past the long-press time, then lifted, as [tap] touches it. */
    public static void longPress(View view) {
        touch(view, Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
    }

    private static void touch(View view, Duration held) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view + " is shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        int[] onScreen = new int[2];
        view.getLocationOnScreen(onScreen);
        // A user waits for a dialog over the screen, such as a progress, to go before touching what lies under it.
        try {
            await(view + " free of the dialogs over it", () -> windowAbove(root, onScreen[0] + view.getWidth() / 2f, onScreen[1] + view.getHeight() / 2f) == null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertTrue(view + " is inside its window", x < root.getWidth() && y < root.getHeight() && x >= 0 && y >= 0);
        View top = under(root, x, y);
        assertTrue(view + " is not covered by " + top, top == view || within(top, view) || within(view, top));
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, SystemClock.uptimeMillis(), action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
            if (action == MotionEvent.ACTION_DOWN && !held.isZero()) shadowOf(Looper.getMainLooper()).idleFor(held);
        }
        // A list reports its row's click once the row has shown itself pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /** A finger's swipe to the left across [view]'s middle, from 90% of its width to 20%, dispatched from its window's root. */
    public static void swipeLeft(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f, x = at[0] + view.getWidth() * 0.9f;
        long down = SystemClock.uptimeMillis();
        for (int k = 0; k <= 10; k++) {
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + 16L * k, action, x - k * view.getWidth() * 0.07f, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The confirmation screen that [host] started for its result, awaited. */
    public static Intent confirmationOf(Activity host) throws InterruptedException {
        Intent[] asked = new Intent[1];
        await("the confirmation screen", () -> {
            for (ShadowActivity.IntentForResult next; asked[0] == null && (next = shadowOf(host).getNextStartedActivityForResult()) != null; ) {
                if (next.intent.getComponent().getClassName().endsWith("ConfirmActivity")) asked[0] = next.intent;
            }
            return asked[0] != null;
        });
        return asked[0];
    }

    /** Opens the confirmation screen [intent] that [host] started, types the SMS code the stand-in sent and hands [host] its result. */
    public void confirmBySms(Activity host, Intent intent) throws Exception {
        Activity confirm = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        await("the SMS form", () -> confirm.findViewById(ua.renlalix.ap24.R.id.etOtp) != null);
        JSONArray sms = call("GET", "../sms-outbox", null).getJSONArray("messages");
        // The full code sends itself, as when the client types it.
        LoginTest.submitCode(confirm, sms.getJSONObject(sms.length() - 1).getString("code"), false);
        await("the confirmation closed", confirm::isFinishing);
        shadowOf(host).receiveResult(intent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
    }

    /**
     * A shown dialog or pop-up window above the window [root] that takes a touch at ([x], [y]) on the screen: a modal
     * one takes every touch, one that lets outside touches through (not focusable, or not touch-modal) those on it.
     */
    private static View windowAbove(View root, float x, float y) {
        boolean above = false;
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View window = WindowManagerGlobal.getInstance().getRootView(name);
            if (window == root) above = true;
            else if (above && window.isShown() && !ofFinishedActivity(window) && window.getLayoutParams() instanceof WindowManager.LayoutParams p
                    && p.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    && (p.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0
                    && ((p.flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0
                    || on(window, x, y))) {
                return window;
            }
        }
        return null;
    }

    /** Whether ([x], [y]) on the screen lies on [view]. */
    private static boolean on(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return x >= at[0] && y >= at[1] && x < at[0] + view.getWidth() && y < at[1] + view.getHeight();
    }

    /** Whether [window] belongs to an activity that has finished (Android takes its windows away as it ends it). */
    private static boolean ofFinishedActivity(View window) {
        for (Context c = window.getContext(); c instanceof ContextWrapper w; c = w.getBaseContext()) {
            if (c instanceof Activity a) return a.isFinishing() || a.isDestroyed();
        }
        return false;
    }

    /** The topmost shown view at (x, y) of the window [root], as Android hands a touch down the tree. */
    public static View under(View root, float x, float y) {
        View hit = root;
        for (View next = root; next instanceof ViewGroup g; hit = next) {
            next = null;
            float nx = 0, ny = 0;
            // As Android hands a touch on: the child on top there, the highest in Z (a pager's centred page), else the last.
            for (int k = g.getChildCount() - 1; k >= 0; k--) {
                View c = g.getChildAt(k);
                float cx = x + g.getScrollX() - c.getLeft() - c.getTranslationX(), cy = y + g.getScrollY() - c.getTop() - c.getTranslationY();
                if (c.getVisibility() == View.VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight() && (next == null || c.getZ() > next.getZ())) {
                    next = c;
                    nx = cx;
                    ny = cy;
                }
            }
            if (next == null) break;
            x = nx;
            y = ny;
        }
        return hit;
    }

    public static boolean within(View view, View group) {
        for (Object p = view.getParent(); p instanceof View v; p = v.getParent()) if (p == group) return true;
        return false;
    }

    /** Taps [field], clears it, then types [text] key by key as a keyboard does: each character goes in at the cursor. */
    public static void type(EditText field, String text) {
        tap(field);
        field.setText("");
        for (char c : text.toCharArray()) field.getText().replace(field.getSelectionStart(), field.getSelectionEnd(), String.valueOf(c));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses the key that the keyboard shows for [field] as its own EditorInfo tells: Enter (its key events) where the
     * field asks for no action on Enter (a multi-line field), else the field's custom action where it names one, else
     * its action.
     */
    public static void pressAction(TextView field) {
        EditorInfo info = new EditorInfo();
        InputConnection keyboard = field.onCreateInputConnection(info);
        assertNotNull("no keyboard for " + field, keyboard);
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            keyboard.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            keyboard.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        } else keyboard.performEditorAction(info.actionLabel != null ? info.actionId : info.imeOptions & EditorInfo.IME_MASK_ACTION);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until [done] holds (answers come on other threads); fails after 15 s. Its clock moves on
     * meanwhile, so layout passes (with the next frames) and short delays come as on a device.
     */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
