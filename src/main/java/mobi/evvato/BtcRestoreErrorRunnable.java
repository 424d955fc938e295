package mobi.evvato;

/** The password did not open the wallet, or saving failed: the user may try again. */
class BtcRestoreErrorRunnable implements Runnable {
    private final AcBtcPass activity;

    BtcRestoreErrorRunnable(AcBtcPass activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.waitDialog.isShowing()) {
            activity.waitDialog.dismiss();
        }
        activity.passInput.getText().clear();
        App.getInstance().showToast(activity.getString(StringIds.try_again_err));
    }
}
