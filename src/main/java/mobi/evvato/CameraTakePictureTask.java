package mobi.evvato;

/** Takes the picture; AcCamera receives the JPEG bytes. */
class CameraTakePictureTask implements Runnable {
    private final AcCamera activity;

    CameraTakePictureTask(AcCamera activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.camera != null) {
                activity.camera.takePicture(null, null, activity);
            }
        } catch (RuntimeException e) {
            App.logError(e);
            activity.cameraView.setSafeToTakePicture(true);
        }
    }
}
