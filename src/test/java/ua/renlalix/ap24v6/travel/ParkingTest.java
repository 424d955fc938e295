package ua.renlalix.ap24v6.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzav;
import com.google.android.gms.maps.internal.zzp;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import dynamic.components.elements.edittext.EditTextComponentViewGeneric;
import io.flutter.plugin.common.StandardMessageCodec;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine;
import ua.renlalix.ap24v6.main.ServicesActivity;
import ua.renlalix.ap24v6.services.parking.archive.ArchiveParkingFragment;
import ua.renlalix.ap24v6.services.parking.archive.ParkingArchiveDetailFragment;
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmFragment;
import ua.renlalix.ap24v6.services.parking.main.MapReadyCallback;
import ua.renlalix.ap24v6.services.parking.main.ParkingMainFragment;
import ua.renlalix.ap24v6.services.parking.main.buy.ParkingBuyBottomFragment;
import ua.renlalix.ap24v6.services.parking.main.ui.AbonementFragment;

/**
 * Parking (redirect parking): its home with the onboarding and its map (Play services played), a city chosen in its
 * list and a place on the map, paid from the home's sheet; a place by its QR code: the address, the car and the hours
 * on the place's screen, its price confirmed by SMS, the result told to the Flutter side; a car number too short and
 * one the bank refuses; the parkings on the home, in the server's archive and on a place's archive screen; the home's
 * toolbar (its archive, its back arrow); all at a larger font (text measured as drawn).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParkingTest {

    private BankSession bank;
    private final List<Map<?, ?>> events = new CopyOnWriteArrayList<>();

    /**
     * Plays Google Play services' map, as the tests play the download manager and Firebase: a map that draws nothing,
     * keeps its camera (reporting each stop to its camera-idle listener) and its markers, and hands a tap on a marker
     * to its marker-click listener. Its camera updates and bitmaps come from the maps SDK's factories, set up here.
     */
    private static final class PlayedMap implements InvocationHandler {
        private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
        private final Map<String, Object> listeners = new ConcurrentHashMap<>();
        /** The markers on the map: each one's delegate to its position. */
        final Map<zzaj, LatLng> markers = new ConcurrentHashMap<>();

        PlayedMap() {
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, this));
            BitmapDescriptorFactory.zza(proxy(zzk.class, this));
        }

        GoogleMap map() {
            return new GoogleMap(proxy(IGoogleMapDelegate.class, this));
        }

        /** Taps the marker at [position] once it is on the map. */
        void tap(LatLng position) throws Exception {
            BankSession.await("the marker at " + position, () -> markers.containsValue(position));
            for (Map.Entry<zzaj, LatLng> m : markers.entrySet()) {
                if (m.getValue().equals(position)) ((zzav) listeners.get("setOnMarkerClickListener")).zzb(m.getKey());
            }
        }

        private static <T> T proxy(Class<T> type, InvocationHandler handler) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
        }

        @Override
        public Object invoke(Object self, Method m, Object[] a) throws Throwable {
            switch (m.getName()) {
                case "newLatLngZoom": return ObjectWrapper.wrap(new CameraPosition((LatLng) a[0], (Float) a[1], 0, 0));
                case "newLatLng": return ObjectWrapper.wrap(new CameraPosition((LatLng) a[0], camera.zoom, 0, 0));
                case "newLatLngBounds": return ObjectWrapper.wrap(new CameraPosition(((LatLngBounds) a[0]).getCenter(), camera.zoom, 0, 0));
                case "newCameraPosition": return ObjectWrapper.wrap(a[0]);
                case "getCameraPosition": return camera;
                case "moveCamera", "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback": {
                    Object to = ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                    if (to instanceof CameraPosition) camera = (CameraPosition) to;
                    if (listeners.containsKey("setOnCameraIdleListener")) ((zzp) listeners.get("setOnCameraIdleListener")).zzb();
                    return null;
                }
                case "getVisibleRegion": {
                    double half = 180 / Math.pow(2, camera.zoom);
                    LatLng t = camera.target, sw = new LatLng(t.latitude - half, t.longitude - half), ne = new LatLng(t.latitude + half, t.longitude + half);
                    return new VisibleRegion(sw, new LatLng(sw.latitude, ne.longitude), new LatLng(ne.latitude, sw.longitude), ne, new LatLngBounds(sw, ne));
                }
                case "addMarker": {
                    LatLng[] at = {((MarkerOptions) a[0]).getPosition()};
                    zzaj[] marker = new zzaj[1];
                    marker[0] = proxy(zzaj.class, (p, mm, aa) -> switch (mm.getName()) {
                        case "zzj" -> at[0]; // getPosition
                        case "zzw" -> { at[0] = (LatLng) aa[0]; markers.put(marker[0], at[0]); yield null; } // setPosition
                        case "zzE" -> p == aa[0]; // equals
                        case "zzg", "hashCode" -> System.identityHashCode(p);
                        case "zzn" -> markers.remove(marker[0]); // remove
                        case "equals" -> p == aa[0];
                        default -> invoke(p, mm, aa);
                    });
                    markers.put(marker[0], at[0]);
                    return marker[0];
                }
                case "equals": return self == a[0];
                case "hashCode": return System.identityHashCode(self);
                case "toString": return "played " + m.getDeclaringClass().getSimpleName();
                default:
            }
            if (m.getName().startsWith("setOn")) {
                if (a[0] == null) listeners.remove(m.getName()); else listeners.put(m.getName(), a[0]);
                return null;
            }
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == float.class) return 0f;
            if (r == String.class) return "";
            if (r == IObjectWrapper.class) return ObjectWrapper.wrap(null);
            return r.isInterface() && r != IBinder.class ? proxy(r, this) : null;
        }
    }

    /** Types [car] into the car field of the place's screen [place], after clearing it, key by key as the keyboard does. */
    private static void typeCar(View place, String car) {
        BankSession.type(((EditTextComponentViewGeneric<?, ?, ?>) place.findViewById(R.id.etCarNumber)).getEditText(), car);
    }

    /**
     * Pays [hours] at the place of [qr] for [car], after [wrongCar] is refused on the place's screen and [refusedCar]
     * by the bank; the screens' texts on the way, and the result told to the Flutter side.
     */
    private String park(String qr, String wrongCar, String refusedCar, String car, int hours) throws Exception {
        ServicesActivity services = BankSession.openService("parking", "{\"qrParkingCode\":\"" + qr + "\"}");
        BankSession.await("the place's screen", () -> BankSession.shown(services, ParkingBuyBottomFragment.class) != null);
        typeCar(place(services), wrongCar);
        TravelSession.tap(place(services).findViewById(R.id.bBottomNext));
        BankSession.await("the car refused", () -> TravelSession.shows(services, "Wrong car number"));
        assertNull(BankSession.shown(services, ParkingConfirmFragment.class));
        events.clear();
        String shown = pay(services, R.id.bBottomNext, refusedCar, car, hours);
        // The result goes to the Flutter side, which shows it.
        BankSession.await("the result", () -> events.stream().anyMatch(e -> "showSnackbar".equals(e.get("eventId"))));
        for (Map<?, ?> e : events) if ("showSnackbar".equals(e.get("eventId"))) shown += "|" + e.get("payload");
        return shown;
    }

    /**
     * On the place's screen of [services]: [hours] chosen, [refusedCar] typed, confirmed and paid, the bank's refusal
     * shown and the client back on the place; then [car] typed, confirmed from [next], paid under the SMS code. The
     * screens' texts and the SMS.
     */
    private String pay(ServicesActivity services, int next, String refusedCar, String car, int hours) throws Exception {
        RecyclerView durations = place(services).findViewById(R.id.rvDuration);
        BankSession.await("the hours", () -> durations.getChildCount() >= hours);
        BankSession.tap(durations.getChildAt(hours - 1));
        typeCar(place(services), refusedCar);
        TravelSession.tap(confirmation(services, next).findViewById(R.id.bPay));
        BankSession.await("the bank's refusal", () -> TravelSession.says(services, "Wrong car number " + refusedCar));
        services.getOnBackPressedDispatcher().onBackPressed();
        BankSession.await("back on the place", () -> BankSession.shown(services, ParkingConfirmFragment.class) == null);
        typeCar(place(services), car);
        String shown = String.join("|", BankSession.texts(place(services)));
        View confirm = confirmation(services, next);
        shown += "|" + String.join("|", BankSession.texts(confirm));
        TravelSession.tap(confirm.findViewById(R.id.bPay));
        bank.confirmBySms(services, BankSession.confirmationOf(services));
        JSONArray sms = bank.call("GET", "../sms-outbox", null).getJSONArray("messages");
        return shown + "|" + sms.getJSONObject(sms.length() - 1).getString("text");
    }

    /** The place's screen (or sheet) that [services] shows. */
    private static View place(ServicesActivity services) {
        return BankSession.shown(services, ParkingBuyBottomFragment.class).requireView();
    }

    /** The confirmation screen that [next] on the place's screen of [services] opens, with its details. */
    private static View confirmation(ServicesActivity services, int next) throws Exception {
        assertEquals("the pay button is shown", View.VISIBLE, place(services).findViewById(next).getVisibility());
        // The place's rows scroll above its Next button (on the QR code's screen), at the larger font too.
        assertNotOver(place(services).findViewById(R.id.tvParkingHeader), place(services).findViewById(R.id.bBottomNext));
        TravelSession.tap(place(services).findViewById(next));
        BankSession.await("the confirmation screen", () -> BankSession.shown(services, ParkingConfirmFragment.class) != null);
        View confirm = BankSession.shown(services, ParkingConfirmFragment.class).requireView();
        BankSession.await("its details", () -> BankSession.texts(confirm).size() > 2);
        // The receipt scrolls above the Pay button: none of it is drawn over the button.
        assertNotOver(confirm.findViewById(R.id.rlLogo), confirm.findViewById(R.id.bPay));
        return confirm;
    }

    /**
     * The test's clock for the app's waits of a minute or more (its one-minute ticks), moved by the test; shorter waits
     * run on the computation scheduler.
     */
    private final TestScheduler minutes = new TestScheduler();

    /** The time left that the home's running parkings show, in minutes, page by page. */
    private static List<Integer> minutesLeft(ParkingMainFragment screen) {
        List<Integer> left = new ArrayList<>();
        for (AbonementFragment page : screen.getVpAdapter().getFragments()) {
            View time = page.requireView();
            left.add(Integer.parseInt(((TextView) time.findViewById(R.id.tvHours)).getText().toString()) * 60
                    + Integer.parseInt(((TextView) time.findViewById(R.id.tvMinutes)).getText().toString()));
        }
        return left;
    }

    @After
    public void realTime() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /** Asserts that each row of [prices] draws its day's text whole: on one line, within the row. */
    private static void assertDaysWhole(RecyclerView prices) {
        for (int k = 0; k < prices.getChildCount(); k++) {
            TextView day = prices.getChildAt(k).findViewById(R.id.tvDay);
            assertTrue(day.getText() + " cut", day.getLineCount() == 1 && day.getLayout().getHeight() <= day.getHeight()
                    && day.getPaint().measureText(day.getText().toString()) <= day.getWidth() - day.getTotalPaddingLeft() - day.getTotalPaddingRight());
        }
    }

    /** Asserts that none of the scrolled rows holding [row] is drawn over [button]. */
    private static void assertNotOver(View row, View button) {
        Rect rows = new Rect(), over = new Rect();
        ((View) row.getParent()).getGlobalVisibleRect(rows);
        button.getGlobalVisibleRect(over);
        assertFalse(rows + " over the button " + over, Rect.intersects(rows, over));
    }

    @Test
    public void paysForParkingAtPlacesFromTheMapAndTheirQrCodes() throws Exception {
        // The client reads at a larger font.
        RuntimeEnvironment.setFontScale(1.3f);
        RxJavaPlugins.setComputationSchedulerHandler(real -> new Scheduler() {
            @Override
            public Worker createWorker() {
                return real.createWorker();
            }

            @Override
            public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
                return (unit.toSeconds(delay) >= 60 ? minutes : real).scheduleDirect(run, delay, unit);
            }

            @Override
            public Disposable schedulePeriodicallyDirect(Runnable run, long delay, long period, TimeUnit unit) {
                return (unit.toSeconds(period) >= 60 ? minutes : real).schedulePeriodicallyDirect(run, delay, period, unit);
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        bank = BankSession.start(app);
        bank.syncCards(app);
        // The Flutter side listens for the host's events.
        P24FlutterEngine.INSTANCE.getFlutterEngine().getDartExecutor().send("channel_p24f/event",
                StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList("listen", null)), reply -> {
                    if (reply != null) events.add((Map<?, ?>) ((List<?>) StandardMessageCodec.INSTANCE.decodeMessage(reply)).get(0));
                });
        BankSession.hostCall("ready", null);
        // Asked for location on the parking's home, the client allows it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        // The home opens with its onboarding; skipped, it shows the map's screen.
        ServicesActivity home = BankSession.openService("parking", null);
        View main = BankSession.shown(home, ParkingMainFragment.class).requireView();
        assertEquals(View.VISIBLE, main.findViewById(R.id.mainParkingBoarding).getVisibility());
        TravelSession.tap(main.findViewById(R.id.tvSkip));
        assertEquals(View.GONE, main.findViewById(R.id.mainParkingBoarding).getVisibility());

        // Play services hands the home its map (one that draws nothing): the cities, places and parkings load.
        ParkingMainFragment screen = BankSession.shown(home, ParkingMainFragment.class);
        PlayedMap played = new PlayedMap();
        new MapReadyCallback(screen, 0).onMapReady(played.map());
        BankSession.await("the places", () -> !screen.getItems().isEmpty());
        BankSession.await("the first city", () -> TravelSession.shows(home, "Kyiv"));

        // Two hours in Kyiv by the place's QR code for a car typed in lower case, after a number too short and one the bank
        // refuses; only UAH cards are offered (not the USD card Gold), and the SMS asks for the price in UAH.
        String kyiv = park("P1001", "K", "KA77", "bc7070ke", 2);
        assertTrue(kyiv, kyiv.contains("Zone 1, Kyiv, Khreshchatyk St, 22") && kyiv.contains("bc7070ke") && kyiv.contains("60.0 UAH")
                && !kyiv.contains("Gold") && kyiv.contains("of 60.00 UAH") && kyiv.contains("Parking has been paid"));

        // On the home Lviv is chosen in the city list and its place on the map: three hours for another car, after the
        // bank's refusal of one.
        TravelSession.tap(main.findViewById(R.id.llPickerCity));
        BankSession.await("the city list", () -> home.getSupportFragmentManager().findFragmentByTag("search_dialog") != null);
        View cities = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("search_dialog")).getDialog().getWindow().getDecorView();
        BankSession.type(cities.findViewById(androidx.appcompat.R.id.search_src_text), "Lv");
        RecyclerView found = cities.findViewById(R.id.recyclerView);
        BankSession.await("Lviv found", () -> BankSession.findText(found, "Lviv") != null);
        BankSession.tap(((View) BankSession.findText(found, "Lviv").getParent()).findViewById(R.id.layoutClickable));
        played.tap(new LatLng(49.8419, 24.0315));
        BankSession.await("the place on the sheet", () -> BankSession.findText(place(home), "Rynok Sq, 10") != null);
        // Its prices: each day's hours whole on its row's one line, in the sheet's first row and in the week unfolded.
        RecyclerView prices = place(home).findViewById(R.id.rvPrice);
        assertDaysWhole(prices);
        TravelSession.tap(place(home).findViewById(R.id.ivExpandTime));
        BankSession.await("the week's prices", () -> prices.getChildCount() > 1 && prices.getHeight() >= prices.getChildAt(0).getHeight() * prices.getChildCount());
        assertDaysWhole(prices);
        String lviv = pay(home, R.id.bParking, "KA77", "BC5678AB", 3);
        BankSession.await("the result", () -> TravelSession.says(home, "Parking has been paid"));
        assertTrue(lviv, lviv.contains("Rynok Sq, 10") && lviv.contains("BC5678AB") && lviv.contains("75.0 UAH")
                && !lviv.contains("Gold") && lviv.contains("of 75.00 UAH"));
        // The home's list of running parkings holds both.
        BankSession.await("the parkings on the home", () -> screen.getVpAdapter().getCount() == 2);
        // Each counts its time down by the server's clock (from the log-in): three minutes on, three minutes less.
        BankSession.await("their time left", () -> screen.getVpAdapter().getFragments().stream().allMatch(p -> p.getView() != null));
        List<Integer> paid = minutesLeft(screen);
        for (int k = 0; k < 3; k++) {
            minutes.advanceTimeBy(1, TimeUnit.MINUTES);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(paid.stream().map(m -> m - 3).toList(), minutesLeft(screen));
        // The toolbar's history icon opens the archive (of subscriptions; the client has none). Back on the home, its
        // toolbar's arrow closes the parking.
        TravelSession.tap(BankSession.shown(home, ParkingMainFragment.class).requireView().findViewById(R.id.ivArchive));
        BankSession.await("the archive", () -> BankSession.shown(home, ArchiveParkingFragment.class) != null
                && TravelSession.shows(home, "Parking subscriptions"));
        home.getOnBackPressedDispatcher().onBackPressed();
        BankSession.await("back on the home", () -> BankSession.shown(home, ArchiveParkingFragment.class) == null);
        TravelSession.tap(BankSession.shown(home, ParkingMainFragment.class).requireView().findViewById(R.id.ivBack));
        BankSession.await("the parking closed", home::isFinishing);

        // The server keeps both parkings, newest first, each for its car and hours at its place's price.
        JSONArray archive = bank.call("GET", "parking?action=getPaymentsArchive", null).getJSONArray("parkings");
        assertEquals(archive.toString(), 2, archive.length());
        JSONObject last = archive.getJSONObject(0), first = archive.getJSONObject(1);
        assertEquals("BC5678AB", last.getString("carNumber"));
        assertEquals(3, last.getInt("hoursOfParking"));
        assertEquals("75.00", last.getString("paymentAmount"));
        assertEquals("BC7070KE", first.getString("carNumber"));
        assertEquals("60.00", first.getString("paymentAmount"));

        // The Lviv place's parking on its archive screen, as a message about it opens it.
        ServicesActivity detail = BankSession.openService("parking", "{\"parkingId\":\"2001\"}");
        BankSession.await("the archive's screen", () -> BankSession.shown(detail, ParkingArchiveDetailFragment.class) != null
                && TravelSession.shows(detail, "Rynok Sq, 10"));
        String shown = String.join("|", BankSession.texts(detail.getWindow().getDecorView()));
        // Its price an hour, and the three hours bought still running.
        assertTrue(shown, shown.contains("25.0 UAH") && shown.matches(".*Time left: (3 hours|2 hours 5\\d minutes).*"));
    }
}
