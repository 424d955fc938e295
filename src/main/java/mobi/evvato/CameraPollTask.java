package mobi.evvato;

/** While the screen is shown, keeps the flash and camera switch controls in step, each second. */
class CameraPollTask implements Runnable {
    private static final long PERIOD_MS = 1000;

    private final AcCamera activity;

    CameraPollTask(AcCamera activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateFlashUi();
        activity.handler.postDelayed(this, PERIOD_MS);
    }
}
