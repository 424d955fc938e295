package ua.renlalix.ap24.beta.fragments.mapv2;

import android.content.DialogInterface;

/**
 * Closes the map when the client cancels the Play services dialog: no map can be shown then.
 */
final class PlayServicesErrorListener implements DialogInterface.OnCancelListener {

    private final MapV2Activity activity;

    PlayServicesErrorListener(MapV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
