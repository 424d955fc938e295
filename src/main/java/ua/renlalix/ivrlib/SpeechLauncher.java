package ua.renlalix.ivrlib;

import android.content.Intent;
import android.media.MediaPlayer;

/** Once the spoken prompt has played, the speech recognizer is started for the request code. */
final class SpeechLauncher implements MediaPlayer.OnCompletionListener {
    private final ListenActivity activity;
    private final Intent intent;
    private final int requestCode;
    private final MediaPlayer player;

    SpeechLauncher(ListenActivity activity, Intent intent, int requestCode, MediaPlayer player) {
        this.activity = activity;
        this.intent = intent;
        this.requestCode = requestCode;
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.release();
        activity.progressDialog.dismiss();
        activity.startActivityForResult(intent, requestCode);
    }
}
