/*
 * Map screen that shows AzsBasePoint markers and numbered cluster markers and reloads them for the
 * visible area. onCreate checks for OpenGL ES 2.0 and Google Play services; initMap then sets the
 * layout, waits for the map, registers this activity as the marker and camera listener and moves
 * to a default position. onCameraChange filters camera moves and posts cameraTask after a delay.
 * loadPointsInView turns the visible bounds into a PointsFilter and starts a PointsTask.
 * showPoints redraws the markers and fills markerPoints and clusterMarkers, which onMarkerClick
 * reads to decide between zooming in and opening a dialog.
 */
package ua.renlalix.ap24.beta.fragments.services.azsmap;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mobi.evvato.tool.ThemeUtil;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.api.ApiRequestTask;
import ua.renlalix.ap24.beta.fragments.services.sp_service.models.AzsBasePoint;
import ua.renlalix.ap24.beta.fragments.services.sp_service.models.PointCluster;
import ua.renlalix.ap24.beta.fragments.services.sp_service.requests.PointsFilter;
import ua.renlalix.ap24.beta.utils.ActivityHelper;

public class AzsMapV2Activity extends AppCompatActivity implements
        com.google.android.gms.maps.GoogleMap.OnCameraChangeListener, com.google.android.gms.maps.GoogleMap.OnMarkerClickListener {
    /**
     * Set in the getMapAsync callback; null until the map is ready, which loadPointsInView checks.
     */
    private com.google.android.gms.maps.GoogleMap map;
    /**
     * Last camera position accepted by onCameraChange; it is used to skip repeated callbacks and
     * as the place to snap back to when zoom drops below 5.
     */
    private com.google.android.gms.maps.model.CameraPosition lastCameraPosition;
    /**
     * Created by showPoints on its first run; maps each point marker to its data so onMarkerClick
     * can find it.
     */
    private HashMap<com.google.android.gms.maps.model.Marker, AzsBasePoint> markerPoints;

    private static final Double DEFAULT_LAT = 48.455900;
    private static final Double DEFAULT_LNG = 35.042349;

    private MenuItem refreshItem = null;

    // опрашиваем сервер только когда перемещение камеры закончилось
    // чтобы каждый шаг не опрашивать заново
    private final Handler handler = new Handler();
    /**
     * Posted 450 ms after each accepted camera change; earlier posts are not removed here, and
     * lastCameraTime records when the latest accepted change happened.
     */
    private final Runnable cameraTask = new CameraDebounce(this);
    long lastCameraTime = 0;

    /**
     * Markers that stand for clusters rather than single points; onMarkerClick checks this set
     * first.
     */
    private final Set<com.google.android.gms.maps.model.Marker> clusterMarkers = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, ahead of any view or fragment restoration.
        ActivityHelper.prepare(this);
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 is OpenGL ES
        // 2.0; on older devices the user sees a toast and the activity finishes before any layout
        // is set.
        boolean supportes2 = am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
        if (!supportes2) {
            Toast.makeText(this, "Не доступно для модели Вашего телефона", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Check that Google Play services are available.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (status != ConnectionResult.SUCCESS) {
            // Shows the Play services resolution dialog with request code 100, which
            // onActivityResult checks before calling initMap.
            GooglePlayServicesUtil.getErrorDialog(status, this,
                    100, new MarkerClickHandler(this)).show();
        } else {
            initMap();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Play services are checked again: if they are still missing the activity finishes, and if
        // they are available and the request code is 100 the map is set up now.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (status != ConnectionResult.SUCCESS) {
            super.onActivityResult(requestCode, resultCode, data);
            finish();
        } else if (requestCode == 100) {
            initMap();
        }
    }

    private void initMap() {
        // The layout is inflated only here, so nothing is shown until Play services are available.
        setContentView(R.layout.ap24_azsmap_v2);
        // Get a handle to the Map Fragment
        ((com.google.android.gms.maps.SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> {
        map = m;
        // setMyLocationEnabled needs location permission to be granted already; the Maps API
        // throws a SecurityException otherwise.
        map.setMyLocationEnabled(true);
        map.setOnMarkerClickListener((com.google.android.gms.maps.GoogleMap.OnMarkerClickListener) this);
        map.setOnCameraChangeListener((com.google.android.gms.maps.GoogleMap.OnCameraChangeListener) this);
        moveToStartPosition();
        });
    }

    @Override
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
        // A cluster marker zooms in on the cluster; any other marker is looked up in markerPoints
        // and opens MarkerInfoDialog for an active point or EmptyMarkerDialog otherwise, and
        // neither dialog can be dismissed by back or by an outside touch.
        if (clusterMarkers.contains(marker)) {
            zoomToMarker(marker);
        } else {
            AzsBasePoint v = markerPoints.get(marker);
            DialogFragment dialogFragment;
            if (v.active) {
                dialogFragment = MarkerInfoDialog.newInstance(v);
            } else {
                dialogFragment = new EmptyMarkerDialog();
            }
            dialogFragment.setCancelable(false);
            dialogFragment.show(getSupportFragmentManager(), null);
        }
        // Returning true consumes the click, so the map does not show its default info window or
        // center on the marker.
        return true;
    }

    @Override
    public void onCameraChange(
            com.google.android.gms.maps.model.CameraPosition position) {
        // The first callback is always accepted because there is no earlier position to compare
        // with.
        if (lastCameraPosition != null) {
            if (position.equals(lastCameraPosition)) return;
            // A position whose zoom is below 5 is rejected. The camera goes back to the last
            // accepted target and zoom, and no reload is scheduled.
            if (position.zoom < 5) {
                map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(lastCameraPosition.target, lastCameraPosition.zoom));
                return;
            }
        }
        // Only accepted positions reach this point; they become the new snap-back target and
        // schedule cameraTask.
        lastCameraPosition = position;
        lastCameraTime = System.currentTimeMillis();
        handler.postDelayed(cameraTask, 450);
    }

    protected void zoomToMarker(com.google.android.gms.maps.model.Marker marker) {
        // Adds 2 to the current zoom, capped at map.getMaxZoomLevel(). Example: 14 + 2 = 16, lowered to 15 if
        // map.getMaxZoomLevel() returns 15.
        float zoom = map.getCameraPosition().zoom + 2;
        float maxZoom = map.getMaxZoomLevel();
        if (maxZoom < zoom) zoom = maxZoom;
        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(marker.getPosition(), zoom));
    }

    private void showPoints(List<AzsBasePoint> points, List<PointCluster> clusters) {
        // map.clear removes every marker, so both lookup collections are emptied to match before
        // the new markers are added.
        map.clear();

        if (markerPoints == null) {
            markerPoints = new HashMap<>();
        } else {
            markerPoints.clear();
        }
        clusterMarkers.clear();

        for (AzsBasePoint point : points) {

            // Anchor (0.5, 1.0) puts the bottom center of the pin on the coordinate; cluster icons
            // use (0.5, 0.5) to center on it.
            MarkerOptions opt = new MarkerOptions()
                    .position(new LatLng(point.latitude, point.longitude))
                    .snippet(point.description)
                    .title(point.title)
                    .anchor(0.5f, 1.0f);
            int resId;
            // Active points take the themed gas_map_point drawable; inactive ones use the fixed
            // grey icon.
            if (point.active) {
                resId = ThemeUtil.getDrawableIdByAttr(this, R.attr.gas_map_point);
            } else {
                resId = R.drawable.gas_map_point_grey;
            }
            opt.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(resId));

            com.google.android.gms.maps.model.Marker mark = map.addMarker(opt);
            markerPoints.put(mark, point);
        }

        for (PointCluster cluster : clusters) {
            // The title is the cluster count as text, so 37 becomes "37".
            com.google.android.gms.maps.model.Marker mark = map.addMarker(new MarkerOptions()
                            .position(new LatLng(cluster.latitude, cluster.longitude))
                            .title(cluster.count + "")
                            .anchor(0.5f, 0.5f)
                            .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(createMarkerIcon(cluster.count)))
            );
            clusterMarkers.add(mark);
        }
    }

    private Bitmap createMarkerIcon(int count) {
        Bitmap bmp;
        // Picks a themed background by count: below 10 uses map1, 10 to 24 uses map2, and 25 or
        // more uses map3 in every remaining branch.
        if (count < 10) {
            bmp = BitmapFactory.decodeResource(getResources(), ThemeUtil.getDrawableIdByAttr(this, R.attr.map1));
        } else if (count < 25) {
            bmp = BitmapFactory.decodeResource(getResources(), ThemeUtil.getDrawableIdByAttr(this, R.attr.map2));
        } else if (count < 50) {
            bmp = BitmapFactory.decodeResource(getResources(), ThemeUtil.getDrawableIdByAttr(this, R.attr.map3));
        } else if (count < 100) {
            bmp = BitmapFactory.decodeResource(getResources(), ThemeUtil.getDrawableIdByAttr(this, R.attr.map3));
        } else {
            bmp = BitmapFactory.decodeResource(getResources(), ThemeUtil.getDrawableIdByAttr(this, R.attr.map3));
        }

        Paint paintText = new Paint();
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setColor(Color.WHITE);
        paintText.setAntiAlias(true);
        // Paint text size is in pixels and is not scaled for screen density.
        paintText.setTextSize(15);

        // Decoded resources are immutable, so a mutable ARGB_8888 copy is made before a Canvas can
        // draw on it.
        Bitmap bmp2 = bmp.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bmp2);
        // The text is centered horizontally, and its baseline sits textSize/3 below the middle to
        // center the digits vertically. Example: a 40x40 icon with size 15 draws at x 20, y 25.
        canvas.drawText(count + "", bmp2.getWidth() / 2, bmp2.getHeight() / 2 + paintText.getTextSize() / 3, paintText);

        return bmp2;
    }

    protected void moveToStartPosition() {
        // Called once the map is ready; applies zoom 10 at DEFAULT_LAT, DEFAULT_LNG.
        LatLng settlevemnt = new LatLng(DEFAULT_LAT, DEFAULT_LNG);
        // move the camera to the default position
        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(settlevemnt, 10));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Does nothing until the map is ready. Otherwise it reads the visible bounds, adjusts them,
     * shows the refresh icon and starts a PointsTask through ApiRequestTask.
     */
    final void loadPointsInView() {
        if (map != null) {
            com.google.android.gms.maps.model.VisibleRegion region = map.getProjection().getVisibleRegion();
            com.google.android.gms.maps.model.LatLngBounds bounds = region.latLngBounds;
            LatLng latln = bounds.northeast;
            LatLng latls = bounds.southwest;
            // The variables take these values: east the north-east latitude, west the south-west
            // longitude, south the south-west latitude and north the north-east longitude, and
            // they go to PointsFilter.create in that form. Example: bounds from (46, 33) to (50,
            // 37) give east 50, west 33, south 46, north 37.
            double east = latln.latitude;
            double west = latls.longitude;
            double south = latls.latitude;
            double north = latln.longitude;

            // A north-east longitude below the south-west one occurs when the view spans the 180th
            // meridian, and north is then set to 179. Example: west 170 and north -170 become
            // north 179.
            if (north < west) {
                north = 179;
            }

            // If north or east is below 3, no request is made; a west or south below 3 is raised
            // to 3 instead, so west 1.5 becomes 3.
            if (north < 3) return;
            if (east < 3) return;

            if (west < 3) {
                west = 3;
            }

            if (south < 3) {
                south = 3;
            }

            // The icon is shown before the request starts.
            showRefreshIcon();
            PointsTask task = new PointsTask(this,
                    PointsFilter.create(north, south, west, east, map.getCameraPosition().zoom));
            new ApiRequestTask(task, this).start(false);
        }
    }

    private void showRefreshIcon() {
        // Acts only when a menu item exists and has no action view yet, so repeated calls do not
        // stack another spinning view.
        if (refreshItem != null && refreshItem.getActionView() == null) {
            ImageView iv = (ImageView) getLayoutInflater().inflate(
                    R.layout.refresh, null);
            Animation rotation = AnimationUtils.loadAnimation(this,
                    R.anim.clockwise_refresh);
            // INFINITE repeat keeps the clockwise_refresh rotation going, with no end set here.
            rotation.setRepeatCount(Animation.INFINITE);
            iv.startAnimation(rotation);
            refreshItem.setVisible(true);
            refreshItem.setActionView(iv);
        }
    }
}
