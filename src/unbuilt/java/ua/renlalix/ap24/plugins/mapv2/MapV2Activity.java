/*
 * A point map that fetches clustered points for the visible area and draws them as markers. Each
 * accepted camera change posts a delayed idle task, and loadVisiblePoints builds a ClusterRq from
 * the visible bounds, zoom and selected object type, then runs it with a ClusterCallback.
 * loadPoints parses a JSON reply, clears the map and rebuilds two marker sets: numbered cluster
 * icons and typed point icons. Clicking a cluster zooms in on it. A spinning action view on the
 * menu item marks a pending request. Devices without OpenGL ES 2.0 get a browser map instead.
 */
package ua.renlalix.ap24.plugins.mapv2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.network.RequestExecutor;
import ua.renlalix.ap24.apcore.AppCore;
import ua.renlalix.ap24.utils.GpsLocator;
import ua.renlalix.ap24.utils.ThemeHelper;

public class MapV2Activity extends SherlockFragmentActivity implements View.OnClickListener,
        GoogleMap.OnCameraChangeListener, GoogleMap.OnMarkerClickListener {

    /**
     * Upper bounds for cluster icon choice: under 10 gives m1, under 25 m2, under 50 m3, under 100
     * m4, otherwise m5; a count of 37 gets m3.
     */
    private static final int MAX_POINTS = 100;
    private static final int CLUSTER_SIZE_LARGE = 50;
    private static final int CLUSTER_SIZE_SMALL = 25;
    private static final int CLUSTER_SIZE_MIN = 10;
    private static final double MAX_LATITUDE = 85;
    private static final double MIN_BOUND = 3;
    private static final double DEFAULT_MIN_BOUND = 3;
    private static final double MAX_LONGITUDE = 179;
    private static final long SHORT_DELAY_MS = 400;
    private static final long CAMERA_IDLE_DELAY_MS = 450;
    private static final float MIN_ZOOM = 5f;
    private static final float ANCHOR_HALF_T = 0.5f;
    private static final float ANCHOR_HALF_U = 0.5f;
    private static final float ANCHOR_HALF_V = 0.5f;
    private static final float ANCHOR_BOTTOM = 1.0f;
    private static final int SCAN_MENU_ID = 123;

    private final String typeAtm = "BANKOMAT";
    private final String typeBranch = "BRANCH";
    private final String typeTermSelf = "TERM_SELF";
    private final String typeMerchant = "MERCHANT";

    private final Double defaultLat = 48.4559;
    private final Double defaultLng = 35.042349;

    private final float zoomStep = 2.0f;

    /**
     * Comes from each points reply; only "1" adds the terminal entry to the object type dialog.
     */
    String displayTerminals = "0";
    /**
     * Time of the latest accepted camera change, in epoch milliseconds.
     */
    long lastCameraChangeTime = 0;
    private CameraPosition lastCameraPosition;
    private Handler handler = new Handler();
    private GoogleMap map;
    /**
     * Markers from the latest reply, split by kind; onMarkerClick uses clusterMarkers to tell
     * clusters apart. Both sets are cleared along with the map.
     */
    private HashSet pointMarkers = new HashSet();
    private HashSet clusterMarkers = new HashSet();
    /**
     * Stays null until the options menu is built; both refresh indicator methods do nothing until
     * then.
     */
    private MenuItem refreshItem = null;
    /**
     * Set to the ATM type in onCreate; setObjectType and getMarkerIconRes call equals on it, so it
     * must not be null when they run.
     */
    private String objectType;
    private Runnable cameraIdleTask = new CameraIdleTask(this);

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void loadPoints(String points) {
        try {
            JSONObject json = new JSONObject(points);
            displayTerminals = json.optString("display_terminals");
            // A status other than "ok" only shows a toast; the reply is still applied. A missing
            // "st" key throws before the map is cleared, so the old markers stay.
            if (!json.getString("st").equals("ok")) {
                Toast.makeText(this, getString(R.string.error_happened),
                        Toast.LENGTH_LONG).show();
            }
            // Everything is cleared before rebuilding. An exception partway through the array
            // leaves only the markers added so far.
            map.clear();
            pointMarkers.clear();
            clusterMarkers.clear();
            if (json.optJSONArray("points") != null) {
                JSONArray arrPoints = json.getJSONArray("points");
                for (int i = 0; i < arrPoints.length(); i++) {
                    JSONObject point = arrPoints.getJSONObject(i);
                    double lat = point.getDouble("lat");
                    double lng = point.getDouble("lon");
                    boolean cluster = point.getBoolean("iscluster");
                    String title = point.getString("title");
                    String snippet = point.getString("snippet");
                    if (cluster) {
                        // For clusters the title holds the count, which createClusterBitmap draws
                        // into the icon. The anchor centers the circle on the position.
                        Marker marker = map.addMarker(new MarkerOptions()
                                .position(new LatLng(lat, lng))
                                .title(title)
                                .snippet(snippet)
                                .anchor(ANCHOR_HALF_T, ANCHOR_HALF_U)
                                .icon(BitmapDescriptorFactory.fromBitmap(createClusterBitmap(title))));
                        clusterMarkers.add(marker);
                    } else {
                        // Bottom-center anchor puts the tip of the pin on the position.
                        Marker marker = map.addMarker(new MarkerOptions()
                                .position(new LatLng(lat, lng))
                                .title(title)
                                .snippet(snippet)
                                .anchor(ANCHOR_HALF_V, ANCHOR_BOTTOM)
                                .icon(BitmapDescriptorFactory.fromResource(getMarkerIconRes(objectType))));
                        pointMarkers.add(marker);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getMarkerIconRes(String objectType) {
        // Merchant and any unrecognised type both fall through to the bonus icon.
        return objectType.equals(typeAtm) ? R.drawable.ap24_map_bankomat
                : objectType.equals(typeBranch) ? R.drawable.ap24_map_bank
                : objectType.equals(typeTermSelf) ? R.drawable.ap24_map_self
                : R.drawable.ap24_map_bonus;
    }

    private void initMap() {
        if (map == null) {
            // getMap can return null when Google Play services are unavailable, so callers check
            // map before use.
            map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
                    .getMap();
        }
    }

    private Bitmap createClusterBitmap(String count) {
        // A title that is not an integer throws NumberFormatException, which the catch in
        // loadPoints absorbs.
        int cnt = Integer.parseInt(count);
        Bitmap bitmap = cnt < CLUSTER_SIZE_MIN ? BitmapFactory.decodeResource(getResources(), R.drawable.m1)
                : cnt < CLUSTER_SIZE_SMALL ? BitmapFactory.decodeResource(getResources(), R.drawable.m2)
                : cnt < CLUSTER_SIZE_LARGE ? BitmapFactory.decodeResource(getResources(), R.drawable.m3)
                : cnt < MAX_POINTS ? BitmapFactory.decodeResource(getResources(), R.drawable.m4)
                : BitmapFactory.decodeResource(getResources(), R.drawable.m5);

        Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(15);
        // Decoded resource bitmaps are immutable and Canvas needs a mutable one, so it is copied
        // first.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        String text = count;
        // Text is centered horizontally, and the baseline sits a third of the 15 px text size (5
        // px) below the middle, so the digits appear vertically centered.
        canvas.drawText(text, bitmap.getWidth() / 2, bitmap.getHeight() / 2
                + textPaint.getTextSize() / 3, textPaint);
        return bitmap;
    }

    final void loadVisiblePoints() {
        double nelat = map.getProjection().getVisibleRegion().latLngBounds.northeast.latitude;

        double swlng = map.getProjection().getVisibleRegion().latLngBounds.southwest.longitude;
        double swlat = map.getProjection().getVisibleRegion().latLngBounds.southwest.latitude;

        double nelng = map.getProjection().getVisibleRegion().latLngBounds.northeast.longitude;
        // A view crossing the 180th meridian has its east edge west of its west edge, so the east
        // edge is clamped to 179.
        if (nelng < swlng) { // if swlng > nelng
            nelng = MAX_LONGITUDE;
        }

        // request only when the visible area reaches past the minimum bounds
        if (!(nelng < MIN_BOUND) && !(nelat < MIN_BOUND)) {
            if (swlng < MIN_BOUND) swlng = MIN_BOUND;
            if (swlat < MIN_BOUND) swlat = MIN_BOUND;

            // Argument order is northeast lat, southwest lng, southwest lat, northeast lng, then
            // zoom and type.
            ClusterRq r = new ClusterRq("mclusterpoints", nelat, swlng, swlat, nelng, map
                    .getCameraPosition().zoom, objectType);
            ClusterCallback callback = new ClusterCallback(this, r);
            // The spinner starts before the request and is cleared by hideRefreshIndicator.
            showRefreshIndicator();
            new RequestExecutor(callback, AppCore.getInstance().getSession()).execute(false);
        }
    }

    private void showSearchDialog() {
        SearchCallback callback = new SearchCallback(this);
        SearchDialog dialog = new SearchDialog(getString(R.string.geo_dialog_caption), callback);
        dialog.show(getSupportFragmentManager(), "search");
    }

    final void setObjectType(String objectType) {
        // The points reload only when the type actually changes.
        if (!this.objectType.equals(objectType)) {
            this.objectType = objectType;
            loadVisiblePoints();
        }

    }

    private void showObjectTypeDialog() {
        // Order is ATM, office, optional terminal, bonus, so the bonus entry's position depends on
        // displayTerminals.
        List items = new ArrayList();
        items.add(getString(R.string.atm));
        items.add(getString(R.string.ofice));
        if (displayTerminals.equals("1")) {
            items.add(getString(R.string.terminal));
        }
        items.add(getString(R.string.bonus_));
        new ObjectTypeDialog(this, items).show(this);
    }

    final void hideRefreshIndicator() {
        if (refreshItem == null) return;
        if (refreshItem.getActionView() != null) {
            refreshItem.getActionView().clearAnimation();
            refreshItem.setActionView(null);
        }
        // refreshItem was already checked for null above, so this test always passes.
        if (refreshItem != null) refreshItem.setVisible(false);
    }

    private void showRefreshIndicator() {
        if (refreshItem == null) return;
        // Only builds the spinner when none is attached, so repeated calls do not stack
        // animations.
        if (refreshItem.getActionView() == null) {
            ImageView view = (ImageView) getLayoutInflater().inflate(R.layout.refresh, null);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.clockwise_refresh);
            animation.setRepeatCount(Animation.INFINITE);
            view.startAnimation(animation);
            refreshItem.setVisible(true);
            refreshItem.setActionView(view);
        }
    }

    protected void moveToDefaultLocation() {
        LatLng coordinate = new LatLng(defaultLat, defaultLng);
        // Fixed fallback center at zoom 10.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 10));
    }

    protected void moveToLocation(double latitude, double longitude) {
        LatLng coordinate = new LatLng(latitude, longitude);
        // Keeps the current zoom.
        map.moveCamera(CameraUpdateFactory.newLatLng(coordinate));
    }

    protected void zoomToMarker(Marker marker) {
        // Zooms in two levels, capped at the map's maximum; 12 becomes 14, and 20.5 with a maximum
        // of 21 becomes 21.
        float zoomLevel = map.getCameraPosition().zoom + zoomStep;
        float maxZoomLevel = map.getMaxZoomLevel();
        float zoom = maxZoomLevel < zoomLevel ? maxZoomLevel : zoomLevel;
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), zoom));
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The first change is always accepted, whatever its zoom.
        if (lastCameraPosition != null) {
            if (cameraPosition.equals(lastCameraPosition)) return;
            if (cameraPosition.zoom < MIN_ZOOM) {
                // A zoom below 5 is undone by moving back to the last accepted position. The
                // camera change this triggers equals lastCameraPosition and returns early.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(lastCameraPosition.target, lastCameraPosition.zoom));
                return;
            }
        }
        lastCameraPosition = cameraPosition;
        lastCameraChangeTime = System.currentTimeMillis();
        // Each accepted change posts the task again without removing earlier posts, so several
        // runs can be queued during continuous movement.
        handler.postDelayed(cameraIdleTask, CAMERA_IDLE_DELAY_MS);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvObjectShow) {
            showObjectTypeDialog();
        } else if (v.getId() == R.id.tvCitySearch) {
            showSearchDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // 0x20000 encodes OpenGL ES 2.0, which the Android Maps v2 renderer needs.
        boolean isGoogleMapsAvailable = am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
        if (!isGoogleMapsAvailable) {
            GpsLocator gpsLocator = GpsLocator.getInstance(this);
            double latitude = gpsLocator.getLocation(false, "Gps is not avaiable").getLatitude();
            double longitude = GpsLocator.getInstance(this).getLocation(false, "").getLongitude();
            String url;
            // A coordinate of exactly 0 is treated as having no fix, so the fixed fallback URL is
            // used. Otherwise the device position is opened at zoom 15.
            if (latitude == 0 || longitude == 0) {
                url = "http://maps.bank.example/#lat=48.445077&lng=35.0448&zoom=13&maptype=roadmap";
            } else {
                url = "http://maps.bank.example/#lat=" + latitude + "&lng=" + longitude + "&zoom=15&maptype=roadmap";
            }
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browserIntent);
            // Closes the activity so only the browser map remains.
            finish();
        } else {
            // The theme must be set before setContentView for the inflated layout to use it.
            setTheme(ThemeHelper.getThemeId());
            setContentView(R.layout.activity_map_v2);

            // default bankomat on map
            objectType = typeAtm;

            ((TextView) findViewById(R.id.tvObjectShow)).setOnClickListener(this);
            ((TextView) findViewById(R.id.tvCitySearch)).setOnClickListener(this);
            initMap();

            if (map != null) {
                map.setMyLocationEnabled(true);
                map.setOnCameraChangeListener(this);
                map.setOnMarkerClickListener(this);
                UiSettings settings = map.getUiSettings();
                settings.setZoomControlsEnabled(false);
            }

            // Nothing is fetched here directly; points load through the camera change that this
            // move triggers.
            if (map != null) moveToDefaultLocation();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
        int showAsAction = 1;
        menu.add(0, SCAN_MENU_ID, 0, R.string.scan).setIcon(R.drawable.ic_action_refresh_list).setShowAsAction(showAsAction);
        // Kept so the refresh indicator can swap this item's action view.
        refreshItem = menu.findItem(SCAN_MENU_ID);
        return true;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the click, so the map does not center on a cluster or open its
        // info window. For point markers, false keeps the default info window with the title and
        // snippet.
        if (clusterMarkers.contains(marker)) {
            zoomToMarker(marker);
            return true;
        } else {
            return false;
        }
    }

}
