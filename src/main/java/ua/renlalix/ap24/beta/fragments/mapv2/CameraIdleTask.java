package ua.renlalix.ap24.beta.fragments.mapv2;

/**
 * Loads the points of the map once the camera has stood still for a moment after a move.
 */
final class CameraIdleTask implements Runnable {

    private static final long IDLE_MS = 400;

    private final MapV2Activity activity;

    CameraIdleTask(MapV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (System.currentTimeMillis() - activity.lastCameraMoveTime >= IDLE_MS) {
            activity.loadClusters();
        }
    }
}
