package mobi.evvato;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

/** What the video screen is doing: showing the camera, recording, playing the clip or holding it. */
enum RecordState {
    preview, recording, playing, showing
}

/** The recording clock: a tick a second while recording; past 2:59 the recording stops. */
final class TimerRunnable implements Runnable {
    private final AcVideo screen;

    TimerRunnable(AcVideo screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        if (screen.state == RecordState.recording && !screen.tickTimer()) {
            screen.stopRecording();
        }
        screen.handler.postDelayed(this, 1000);
    }
}

/** Shows the recording time as mm:ss. */
final class TickUiTask implements Runnable {
    private final AcVideo screen;

    TickUiTask(AcVideo screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.playTimerText.setText(String.format("%02d:%02d", screen.elapsedMinutes, screen.elapsedSeconds));
    }
}

/** Starts recording off the main thread; the clock starts from 00:00. */
final class StartRecordingTask implements Runnable {
    private final AcVideo screen;

    StartRecordingTask(AcVideo screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        try {
            if (screen.prepareRecorder()) {
                screen.resetTimer();
                screen.mediaRecorder.start();
                screen.state = RecordState.recording;
            } else {
                screen.runOnUiThread(screen::finish);
            }
        } catch (Exception e) {
            App.reportException(e);
            screen.runOnUiThread(screen::finish);
        } finally {
            screen.recordStarting = false;
        }
    }
}

/** Stops recording and offers the clip: send it, play it or retake it. */
final class StopRecordingTask implements Runnable {
    private final AcVideo screen;

    StopRecordingTask(AcVideo screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        if (screen.state != RecordState.recording) return;
        try {
            screen.mediaRecorder.stop();
        } catch (RuntimeException e) {
            App.reportException(e);
        }
        screen.releaseRecorder();
        screen.releaseCamera();
        screen.resetTimer();
        screen.state = RecordState.showing;
        screen.bottomFuncLayout.setVisibility(View.VISIBLE);
        screen.cameraButton.setImageResource(DrawableRes.bg_record_send);
        screen.cancelText.setVisibility(View.VISIBLE);
        screen.rightButton.setVisibility(View.VISIBLE);
        screen.rightButton.setImageResource(DrawableRes.ic_retake);
        screen.touchView.setVisibility(View.VISIBLE);
        screen.playIcon.setVisibility(View.VISIBLE);
    }
}

/** The clip is ready: it plays. */
final class PreparedListener implements MediaPlayer.OnPreparedListener {
    private final AcVideo screen;

    PreparedListener(AcVideo screen) {
        this.screen = screen;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}

/** The clip played to its end: it is held, ready to play again. */
final class CompletionListener implements MediaPlayer.OnCompletionListener {
    private final AcVideo screen;

    CompletionListener(AcVideo screen) {
        this.screen = screen;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        screen.state = RecordState.showing;
        screen.playIcon.setVisibility(View.VISIBLE);
    }
}

/** The camera's surface: once it is there the camera shows on it. */
final class SurfaceCallback implements SurfaceHolder.Callback {
    private final AcVideo screen;

    SurfaceCallback(AcVideo screen) {
        this.screen = screen;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        screen.surfaceReady = true;
        if (screen.state == RecordState.preview) {
            screen.setupCamera();
            if (screen.camera != null) screen.camera.startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        screen.surfaceReady = false;
    }
}

/** The surface the clip plays on. */
final class TextureListener implements TextureView.SurfaceTextureListener {
    private final AcVideo screen;

    TextureListener(AcVideo screen) {
        this.screen = screen;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        screen.playSurface = new Surface(texture);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        screen.playSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
