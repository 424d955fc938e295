package mobi.evvato;

import android.content.DialogInterface;

/** Puts the settings screen's switches back to their defaults. */
class ResetSettingsListener implements DialogInterface.OnClickListener {
    private final AcSettings activity;

    ResetSettingsListener(AcSettings activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.preferences.edit()
                .remove("content_18")
                .remove("filter_msg")
                .remove("send_read_status")
                .remove("background")
                .remove("track_location")
                .remove("sound")
                .remove("notifications")
                .commit();
        activity.initViews();
    }
}
