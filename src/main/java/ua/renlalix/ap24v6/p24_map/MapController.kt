/*
 * Wraps a MapView: it requests the GoogleMap asynchronously and passes it, together with the
 * renderer factory and the load callback, to MapReadyCallback. The lateinit map, clusterManager
 * and clusterRenderer must be assigned before attachMap runs, or reading them throws
 * UninitializedPropertyAccessException. attachMap makes the ClusterManager the map's camera-idle
 * and marker-click listener, sizes its clustering algorithm to the screen, and installs the
 * cluster and item click handlers. release cancels the pending refresh task on the main-thread
 * handler.
 */
package ua.renlalix.ap24v6.p24_map

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.WindowManager
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener
import com.google.maps.android.clustering.ClusterManager

class MapController(
    mapView: MapView,
    rendererFactory: (Context, GoogleMap, ClusterManager<com.google.maps.android.clustering.ClusterItem>) -> com.google.maps.android.clustering.view.DefaultClusterRenderer<com.google.maps.android.clustering.ClusterItem>,
    onMapLoaded: (GoogleMap) -> Unit,
    val clusteringEnabled: Boolean = true,
    val animationEnabled: Boolean = true,
    /** Gets the map's snapshot when one is taken. */
    val onSelected: ((android.graphics.Bitmap?) -> Unit)? = null,
    /** Whether the map shows its my-location button. */
    val uiSettingsFlag: Boolean = true
) {

    lateinit var map: GoogleMap

    lateinit var clusterManager: ClusterManager<com.google.maps.android.clustering.ClusterItem>

    lateinit var clusterRenderer: com.google.maps.android.clustering.view.DefaultClusterRenderer<com.google.maps.android.clustering.ClusterItem>

    var clusterListener: OnClusterItemClickListener<com.google.maps.android.clustering.ClusterItem>? = null

    /**
     * Posts to the main thread; it is set to null by release, which makes any later release call
     * do nothing.
     */
    var handler: Handler? = Handler(Looper.getMainLooper())

    var refreshTask: com.tekartik.sqflite.c? = null

    val context: Context

    init {
        LatLng(48.464872, 35.046442)
        context = mapView.context
        refreshTask = com.tekartik.sqflite.c(this, 11)
        mapView.getMapAsync(MapReadyCallback(this, rendererFactory, onMapLoaded))
    }

    /**
     * Removes refreshTask from the handler if both exist, then drops the handler so that no
     * further work can be posted through it.
     */
    fun release() {
        val currentHandler = handler
        if (currentHandler != null) {
            val task = refreshTask
            if (task != null) {
                currentHandler.removeCallbacks(task)
            }
            handler = null
        }
    }

    fun attachMap(googleMap: GoogleMap) {
        // Clustering uses the renderer from the factory, and the ClusterManager then receives
        // camera-idle and marker-click events so it can recluster and route marker taps.
        clusterManager.setRenderer(clusterRenderer)
        googleMap.setOnCameraIdleListener(clusterManager)
        googleMap.setOnMarkerClickListener(clusterManager)
        val displayMetrics = DisplayMetrics()
        val systemService = context.getSystemService(Context.WINDOW_SERVICE)
        val defaultDisplay = (systemService as WindowManager).defaultDisplay
        // If the default display is null, the metrics stay at 0, so the algorithm gets a 0 x 0
        // view; a 1080 x 2340 px screen gives it width 1080 and height 2340.
        defaultDisplay?.getMetrics(displayMetrics)
        val rect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        clusterManager.setAlgorithm(com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm(rect.width(), rect.height()))
        // Kind 0 with googleMap as payload, because onClusterClick casts the payload to GoogleMap.
        val clusterClickHandler = MapCallbackHandler(0, this, googleMap)
        clusterManager.setOnClusterClickListener(clusterClickHandler)
        // Taps on single items go to a MapEventListener built from this controller, while taps on
        // clusters go to the kind 0 handler above.
        val itemClickHandler = MapEventListener(this)
        clusterManager.setOnClusterItemClickListener(itemClickHandler)
    }
}
