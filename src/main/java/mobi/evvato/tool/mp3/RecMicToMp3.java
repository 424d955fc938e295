package mobi.evvato.tool.mp3;

import android.media.MediaRecorder;

import java.io.File;

import mobi.evvato.App;

/**
 * Records the microphone into a file at the given sample rate (mono, compressed audio).
 */
public class RecMicToMp3 {

    private final String filePath;
    private final int sampleRate;
    private MediaRecorder recorder;

    public RecMicToMp3(String filePath, int sampleRate) {
        this.filePath = filePath;
        this.sampleRate = sampleRate;
    }

    public void start() {
        if (recorder != null) {
            return;
        }
        File dir = new File(filePath).getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            App.log("no folder for " + filePath);
        }
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setAudioChannels(1);
            r.setAudioSamplingRate(sampleRate);
            r.setOutputFile(filePath);
            r.prepare();
            r.start();
            recorder = r;
        } catch (Exception e) {
            App.logException(e);
            r.release();
        }
    }

    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            App.logException(e);
        } finally {
            recorder.release();
            recorder = null;
        }
    }

    public boolean isRecording() {
        return recorder != null;
    }
}
