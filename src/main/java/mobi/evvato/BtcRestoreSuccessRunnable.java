package mobi.evvato;

/** The wallet was restored: the wait dialog closes. */
class BtcRestoreSuccessRunnable implements Runnable {
    private final AcBtcPass activity;

    BtcRestoreSuccessRunnable(AcBtcPass activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.waitDialog.isShowing()) {
            activity.waitDialog.dismiss();
        }
    }
}
