/*
 * Shows a map of points of one object type (ATMs by default) and reloads them from the server
 * whenever the camera settles. onCreate picks the path. Without OpenGL ES 2.0 it opens a browser
 * map URL and finishes. Without Play Services it shows the recovery dialog. Otherwise
 * resetToDefault builds the views and gets the map asynchronously. Camera changes post a delayed
 * CameraIdleTask. loadClusters sends the visible bounds, zoom and selectedType through
 * ClusterLoader and ApiRequestTask. loadPoints parses a JSON response string and redraws every
 * marker. Markers for clusters are kept in clusterMarkers so that tapping one zooms in rather than
 * opening its info window.
 */
package ua.renlalix.ap24.beta.fragments.mapv2;

import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import mobi.evvato.tool.ThemeUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.api.ApiRequestTask;
import ua.renlalix.ap24.beta.apcore.dialogs.CitySearchDialog;
import ua.renlalix.ap24.beta.utils.ActivityHelper;
import ua.renlalix.ap24.beta.utils.GpsLocator;

public final class MapV2Activity extends AppCompatActivity implements
        View.OnClickListener,
        GoogleMap.OnCameraChangeListener,
        GoogleMap.OnMarkerClickListener {

    /**
     * Type codes sent in the cluster request and matched in getTypeDrawableId; selectedType always
     * holds one of them once resetToDefault has run.
     */
    private final String typeAtm = "BANKOMAT";
    private final String typeBranch = "BRANCH";
    private final String typeTermSelf = "TERM_SELF";
    private final String typeMerchant = "MERCHANT";
    private String selectedType;

    private static final Double defaultLat = 48.4559; //default map center
    private static final Double defaultLng = 35.042349;

    /**
     * Null until the getMapAsync callback in initViews runs, so loadClusters, moveCamera and the
     * other camera helpers must not be called before then.
     */
    private GoogleMap map;
    private CameraPosition cameraPosition;
    /**
     * Set from the "display_terminals" field of each loaded response; only the value "1" adds the
     * terminal entry to the type dialog.
     */
    private String displayTerminals = "0";
    long lastCameraMoveTime = 0;
    private final Handler handler = new Handler();
    /**
     * Holds only the markers currently on the map, because loadPoints clears it together with
     * map.clear().
     */
    private final HashSet<Marker> clusterMarkers = new HashSet<Marker>();
    private MenuItem refreshMenuItem = null;
    private final Runnable cameraIdleTask = new CameraIdleTask(this);

    //load points
    void loadPoints(String respString) {
        try {
            // A malformed body, a missing "st" or a point lacking any required field throws here
            // or below; the catch at the end then stops drawing, keeping whatever markers were
            // already added.
            JSONObject obj = new JSONObject(respString);

            displayTerminals = obj.optString("display_terminals");

            // A status other than "ok" only shows a toast; any points in the same response are
            // still drawn.
            if (!obj.getString("st").equals("ok")) {
                Toast.makeText(MapV2Activity.this, getString(R.string.error_happened), Toast.LENGTH_LONG).show();
            }

            //clear all
            map.clear();
            clusterMarkers.clear();

            //drawing points
            if (obj.optJSONArray("points") != null) {
                JSONArray pointsArray = obj.getJSONArray("points");
                for (int i = 0; i < pointsArray.length(); i++) {
                    JSONObject pointObj = pointsArray.getJSONObject(i);
                    double lat = pointObj.getDouble("lat");
                    double lon = pointObj.getDouble("lon");
                    boolean isCluster = pointObj.getBoolean("iscluster");
                    String title = pointObj.getString("title");
                    String snippet = pointObj.getString("snippet");
                    //icons
                    if (isCluster) {
                        // Clusters are anchored at their centre so the count sits on the location,
                        // while single points are anchored at the bottom middle of the pin.
                        Marker marker = map.addMarker(new MarkerOptions()
                                .position(new LatLng(lat, lon))
                                .title(title)
                                .snippet(snippet)
                                .anchor(0.5f, 0.5f)
                                .icon(BitmapDescriptorFactory.fromBitmap(createClusterIcon(title))));
                        clusterMarkers.add(marker);
                    } else {
                        map.addMarker(new MarkerOptions()
                                        .position(new LatLng(lat, lon))
                                        .title(title)
                                        .snippet(snippet)
                                        .anchor(0.5f, 1.0f)
                                        .icon(BitmapDescriptorFactory.fromResource(getTypeDrawableId(selectedType))));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //marker icon for the selected object type
    private int getTypeDrawableId(String type) {
        int drawableId;
        if (type.equals(typeAtm)) {
            drawableId = ThemeUtil.getDrawableIdByAttr(this, R.attr.map_bankomat);
        } else if (type.equals(typeBranch)) {
            drawableId = ThemeUtil.getDrawableIdByAttr(this, R.attr.map_bank);
        } else if (type.equals(typeTermSelf)) {
            drawableId = ThemeUtil.getDrawableIdByAttr(this, R.attr.map_self);
        } else {
            drawableId = ThemeUtil.getDrawableIdByAttr(this, R.attr.map_bonus);
        }
        return drawableId;
    }

    //create cluster icon
    private Bitmap createClusterIcon(String count) {
        // The title of a cluster point carries its item count, so a non-numeric title throws
        // NumberFormatException, which loadPoints catches.
        int itemCount = Integer.parseInt(count);
        Bitmap bitmap;

        // Under 25 items uses map3, 25 to 99 uses map4, and 100 or more uses map5; for example, 30
        // falls to map4.
        if (itemCount < 10) {
            bitmap = BitmapFactory.decodeResource(getResources(), ThemeUtil.getDrawableIdByAttr(this, R.attr.map3));
        } else if (itemCount < 25) {
            bitmap = BitmapFactory.decodeResource(getResources(), ThemeUtil.getDrawableIdByAttr(this, R.attr.map3));
        } else if (itemCount < 50) {
            bitmap = BitmapFactory.decodeResource(getResources(), ThemeUtil.getDrawableIdByAttr(this, R.attr.map4));
        } else if (itemCount < 100) {
            bitmap = BitmapFactory.decodeResource(getResources(), ThemeUtil.getDrawableIdByAttr(this, R.attr.map4));
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), ThemeUtil.getDrawableIdByAttr(this, R.attr.map5));
        }

        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setTextSize(getResources().getDimension(R.dimen.size_marker));
        // Resources usually decode to an immutable bitmap, which a Canvas cannot draw on, so a
        // mutable ARGB_8888 copy is made first.
        Bitmap bmCluster = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bmCluster);
        // Text is centred horizontally, and its baseline is lowered by a third of the text size so
        // the digits appear vertically centred; a 60 px tall icon with 24 px text draws at y = 30
        // + 8 = 38.
        canvas.drawText(count, bmCluster.getWidth() / 2, bmCluster.getHeight() / 2 + paint.getTextSize() / 3, paint);
        return bmCluster;
    }

    final void setSelectedType(String selectedType) {
        // Reloads only when the type actually changes; this.selectedType must already be non-null,
        // which resetToDefault guarantees.
        if (!this.selectedType.equals(selectedType)) {
            this.selectedType = selectedType;
            loadClusters();
        }
    }

    private void resetToDefault() {
        selectedType = typeAtm;
        initViews();
    }

    private void initViews() {
        // Calling this again replaces the whole layout, and the map callback then moves the camera
        // back to the default location.
        setContentView(R.layout.ap24_geomap_v2);
        ((TextView) findViewById(R.id.tvObjectShow)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvCitySearch)).setOnClickListener(this);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> {
        map = m;
        // Enables the my-location layer, which needs the location permission to have been granted.
        map.setMyLocationEnabled(true);
        map.setOnCameraChangeListener(this);
        map.setOnMarkerClickListener(this);
        map.getUiSettings().setZoomControlsEnabled(false);
        moveToDefaultLocation();
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    final void loadClusters() {
        double minLat = map.getProjection().getVisibleRegion().latLngBounds.northeast.latitude;
        double minLon = map.getProjection().getVisibleRegion().latLngBounds.southwest.longitude;
        double maxLat = map.getProjection().getVisibleRegion().latLngBounds.southwest.latitude;
        double maxLon = map.getProjection().getVisibleRegion().latLngBounds.northeast.longitude;

        // A smaller east longitude than west means the visible region crosses the 180th meridian,
        // so the east edge is cut to 179.
        if (maxLon < minLon) {
            maxLon = 179;
        }
        // The request is skipped when either of these bounds is below 3; otherwise the other two
        // are raised to at least 3, so a west edge at 1.5 is sent as 3.
        if (maxLon < 3 || minLat < 3) {
            return;
        } else {
            if (minLon < 3) {
                minLon = 3;
            }
            if (maxLat < 3) {
                maxLat = 3;
            }

            ClusterRequest clusterParams = new ClusterRequest("mclusterpoints", minLat, minLon, maxLat, maxLon, map.getCameraPosition().zoom, selectedType);
            ClusterLoader loader = new ClusterLoader(this, clusterParams);
            // The spinner starts before the request; stopRefreshAnimation is the matching call
            // that ends it.
            startRefreshAnimation();
            new ApiRequestTask(loader, this).start(false);
        }
    }

    private void showCitySearchDialog() {
        CitySearchListener citySearchListener = new CitySearchListener(this);
        // A new dialog instance is built on each call, with CitySearchListener as its callback.
        final FragmentTransaction supportFragmentManager = getSupportFragmentManager().beginTransaction();
        CitySearchDialog frag = new CitySearchDialog(citySearchListener);
        frag.show(supportFragmentManager, "");
    }

    private void showObjectTypeDialog() {
        List<String> typesList = new ArrayList<>();
        typesList.add(getString(R.string.atm));
        typesList.add(getString(R.string.ofice));
        // The list has three entries, or four when the last response allowed terminals, so the
        // position of the bonus entry depends on displayTerminals.
        if (displayTerminals.equals("1")) {
            typesList.add(getString(R.string.terminal));
        }
        typesList.add(getString(R.string.bonus_));

        final FragmentTransaction supportFragmentManager = getSupportFragmentManager().beginTransaction();
        ObjectTypeDialog frag = new ObjectTypeDialog(this, typesList);
        frag.show(supportFragmentManager, "");
    }

    final void stopRefreshAnimation() {
        if (refreshMenuItem != null) {
            if (refreshMenuItem.getActionView() != null) {
                refreshMenuItem.getActionView().clearAnimation();
                refreshMenuItem.setActionView(null);
            }
        }
        // The refresh item is hidden whenever loading stops, and is shown again only by
        // startRefreshAnimation.
        if (refreshMenuItem != null) refreshMenuItem.setVisible(false);
    }

    private void startRefreshAnimation() {
        // Does nothing before onCreateOptionsMenu has stored the item, or while a spinner is
        // already attached, so repeated calls never stack animations.
        if ((refreshMenuItem != null) && (refreshMenuItem.getActionView() == null)) {
            ImageView refreshView = (ImageView) getLayoutInflater().inflate(R.layout.refresh, null);
            Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.clockwise_refresh);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            refreshView.startAnimation(rotateAnimation);
            refreshMenuItem.setVisible(true);
            refreshMenuItem.setActionView(refreshView);
        }
    }

    void moveCamera(double lat, double lon) {
        // Always centres at zoom level 13, whatever the current zoom.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 13.0f));
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // A position equal to the last one recorded is ignored. Below zoom 5, the camera jumps
        // back to the last recorded target and zoom. The first callback is always accepted because
        // nothing is recorded yet.
        if (this.cameraPosition != null) {
            if (cameraPosition.equals(this.cameraPosition)) {
                return;
            } else if (cameraPosition.zoom < 5) {
                //do not zoom less than 5
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(this.cameraPosition.target, this.cameraPosition.zoom));
                return;
            }
        }
        this.cameraPosition = cameraPosition;
        lastCameraMoveTime = System.currentTimeMillis();
        // The idle task is posted 450 ms after each accepted change, and lastCameraMoveTime
        // records when that change happened.
        handler.postDelayed(cameraIdleTask, 450);
    }

    //move camera to zoom and center marker
    void zoomToMarker(Marker marker) {
        // Zooms two steps past the current zoom, capped by map.getMaxZoomLevel(); zoom 12 becomes 14 unless the
        // cap is lower.
        float newZoom = map.getCameraPosition().zoom + 2;
        if (map.getMaxZoomLevel() < newZoom) newZoom = map.getMaxZoomLevel();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), newZoom));
    }

    void moveToDefaultLocation() {
        LatLng defaultLatLng = new LatLng(defaultLat, defaultLng);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, 10.0f));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //google services installed!
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // Zero is ConnectionResult.SUCCESS; after the recovery dialog returns, a working Play
        // Services install rebuilds the map, and any other status closes the activity.
        if (status == 0) {
            resetToDefault();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvObjectShow) {
            showObjectTypeDialog();
        } else if (v.getId() == R.id.tvCitySearch) {
            showCitySearchDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.applyTheme(this);
        // Hidden here, yet initViews later calls getSupportActionBar to enable the up button.
        getSupportActionBar().hide();

        int openGlVersion = ((ActivityManager) getSystemService(android.content.Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().reqGlEsVersion;

        // reqGlEsVersion packs the major version in the high 16 bits, so 0x20000 means OpenGL ES
        // 2.0, the minimum this map view needs.
        if (openGlVersion < 0x20000) {
            //device not support OpenGL 2.0, use standard maps
            double lat = GpsLocator.getInstance().getLocation(true, "Gps is not avaiable").getLatitude();
            double lng = GpsLocator.getInstance().getLocation(true, "").getLongitude();
            String url = "http://maps.example/#lat=" + lat + "&lng=" + lng + "&zoom=15&maptype=roadmap";
            // Uses a fixed centre when the locator reports a zero latitude or longitude.
            if (lat == 0 || lng == 0) {
                url = "http://maps.example/#lat=48.445077&lng=35.0448&zoom=13&maptype=roadmap";
            }
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            startActivity(intent);
            finish();
        } else {
            //google play services availability checking
            int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
            if (errorCode != 0) {
                DialogInterface.OnCancelListener listener = new PlayServicesErrorListener(this);
                int REQUEST_CODE_RECOVER_PLAY_SERVICES = 100;
                // Request code 100 comes back through onActivityResult, which checks Play Services
                // again; cancelling the dialog goes to PlayServicesErrorListener instead.
                GooglePlayServicesUtil.getErrorDialog(errorCode, this,
                        REQUEST_CODE_RECOVER_PLAY_SERVICES,
                        listener)
                        .show();
            } else {
                resetToDefault();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int refreshMenuItemId = 123;
        // Item id 123 is used only to find the item again so that refreshMenuItem can be stored
        // for the refresh spinner.
        menu.add(Menu.NONE, refreshMenuItemId, 0, R.string.scan)
                .setIcon(R.drawable.ic_action_refresh_list)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        refreshMenuItem = menu.findItem(refreshMenuItemId);
        return true;
    }

    @Override
    public boolean onMarkerClick(Marker eMarker) {
        boolean result = false;
        // Returning true consumes taps on cluster markers, so they zoom instead of showing the
        // default info window; other markers return false and keep the default behaviour.
        if (clusterMarkers.contains(eMarker)) {
            zoomToMarker(eMarker);
            result = true;
        }
        return result;
    }

}
