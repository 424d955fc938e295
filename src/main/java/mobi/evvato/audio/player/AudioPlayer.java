package mobi.evvato.audio.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import mobi.evvato.App;

/**
 * Plays a voice clip from a file, reporting the position every 100 ms and the end of the clip.
 */
public class AudioPlayer {

    /** The player of the chat screens' voice messages. */
    public static final AudioPlayer instance = new AudioPlayer();

    private static final long POSITION_PERIOD_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private PositionListener positionListener;
    private CompletionListener completionListener;

    private final Runnable positionTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                if (positionListener != null) {
                    positionListener.changePosition(player.getCurrentPosition());
                }
                handler.postDelayed(this, POSITION_PERIOD_MS);
            }
        }
    };

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void play(String path) {
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (Exception e) {
            App.logException(e);
            release();
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
                if (completionListener != null) {
                    completionListener.finish();
                }
            }
        });
        player.start();
        handler.post(positionTask);
    }

    public void stop() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            release();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** The length of the current clip in ms, 0 when none is loaded. */
    public int getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    private void release() {
        handler.removeCallbacks(positionTask);
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
