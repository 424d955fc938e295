/*
 * Records a short video from the front camera (or the last camera listed when none faces front)
 * into an mp4 file, lets the user replay it, and returns the file path to the caller as the
 * result. A RecordState field moves between preview, recording, showing and playing, and onClick,
 * onPause and onResume each branch on it to decide which views, camera, recorder or player to
 * touch. setupCamera opens the camera and picks previewSize, which prepareRecorder then reuses for
 * the recorder's frame size, so the camera must be set up before recording starts. A timer
 * runnable posted on the handler calls tickTimer to count minutes and seconds, and the camera and
 * wake lock are released in onPause and reacquired in onResume.
 */
package mobi.evvato;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import mobi.evvato.tool.Tool;

public class AcVideo extends BaseActivity implements View.OnClickListener {
    /**
     * Picked in setupCamera and read again by prepareRecorder as the video frame size, so
     * setupCamera must have run before prepareRecorder.
     */
    private Camera.Size previewSize;

    /**
     * Non-null from prepareRecorder until releaseRecorder; while it exists the camera is unlocked
     * for the recorder.
     */
    MediaRecorder mediaRecorder;
    MediaPlayer mediaPlayer;
    /**
     * A single path per activity instance: the recorder writes it, the player reads it, and
     * onClick hands it back under the "path" extra.
     */
    private String filePath;
    private SurfaceHolder recordHolder;
    private SurfaceView recordSurfaceView;
    TextureView playTextureView;
    Surface playSurface;
    Camera camera;
    private PowerManager.WakeLock wakeLock;
    /**
     * Drives every branch in onClick, onPause and onResume; the activity starts in preview.
     */
    RecordState state = RecordState.preview;
    /**
     * Only set to false in onCreate here; onClick and onResume need it true before they touch the
     * camera.
     */
    boolean surfaceReady;

    TextView cancelText;
    ImageView rightButton;
    RelativeLayout bottomFuncLayout;
    ImageView cameraButton;
    private RelativeLayout topFuncLayout;
    TextView playTimerText;
    ImageView playIcon;
    ImageView touchView;
    boolean unusedFlag;
    RelativeLayout sdCardWaitingLayout;

    /**
     * Set on the first camera tap in preview so repeated taps do not queue a second start task.
     */
    boolean recordStarting;

    // Opens the first camera with the given facing, otherwise the last camera checked.
    @TargetApi(9)
    private static Camera openCameraFacing(int cameraFacing) {
        // A camera with a different facing still overwrites cameraId, so with no match the last
        // index is opened, e.g. two back cameras when asking for front opens camera 1; with no
        // cameras it stays -1 and null is returned.
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraId = -1;
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing != cameraFacing) {
                cameraId = i;
            } else {
                cameraId = i;
                break;
            }
        }
        return cameraId != -1 ? Camera.open(cameraId) : null;
    }
    /**
     * Created during construction with no arguments, so it posts to the looper of the thread that
     * builds the activity.
     */
    Handler handler = new Handler();
    /**
     * Together with elapsedSeconds, advanced by tickTimer and zeroed by resetTimer.
     */
    int elapsedMinutes = 0;
    int elapsedSeconds = 0;
    /**
     * Posted in onResume with a 500 ms delay and removed in onPause.
     */
    Runnable timerRunnable = new TimerRunnable(this);
    
    // Returns the first available profile in order of preference.
    @SuppressLint("NewApi")
    private CamcorderProfile getCamcorderProfile(int cameraId) {
        // Stays null when none of the six qualities is offered, in which case prepareRecorder
        // returns false without creating a recorder.
        CamcorderProfile profile = null;
        if (cameraId != -1 && CamcorderProfile.hasProfile(cameraId,
                        CamcorderProfile.QUALITY_CIF)) {
            profile = CamcorderProfile.get(cameraId,
                            CamcorderProfile.QUALITY_CIF);
        } else if (CamcorderProfile.hasProfile(cameraId,
                        CamcorderProfile.QUALITY_LOW)) {
            profile = CamcorderProfile.get(cameraId,
                            CamcorderProfile.QUALITY_LOW);
        } else if (CamcorderProfile.hasProfile(cameraId,
                        CamcorderProfile.QUALITY_QCIF)) {
            profile = CamcorderProfile.get(cameraId,
                    CamcorderProfile.QUALITY_QCIF);
        } else if (CamcorderProfile.hasProfile(cameraId,
                        CamcorderProfile.QUALITY_480P)) {
            profile = CamcorderProfile.get(cameraId,
                    CamcorderProfile.QUALITY_480P);
        } else if (CamcorderProfile.hasProfile(cameraId,
                        CamcorderProfile.QUALITY_QVGA)) {
            profile = CamcorderProfile.get(cameraId,
                    CamcorderProfile.QUALITY_QVGA);
        } else if (CamcorderProfile.hasProfile(cameraId,
                        CamcorderProfile.QUALITY_720P)) {
            profile = CamcorderProfile.get(cameraId,
                    CamcorderProfile.QUALITY_720P);

        }
        return profile;
    }
    
    /**
     * Resets before releasing and nulls the field so a second call does nothing; camera.lock takes
     * the camera back from the recorder, which needs camera to be non-null whenever a recorder
     * exists.
     */
    final void releaseRecorder(){
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            camera.lock();
        }
    }

    /**
     * Builds a fresh player on playSurface; prepareAsync returns before the media is ready, so the
     * player is started by the listeners registered below. On failure the player is released and
     * nulled, which onClick checks to abort the switch to playing.
     */
    private synchronized void startPlayback() {

        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.setSurface(playSurface);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new PreparedListener(this));
            mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        }catch(Exception e){
            App.reportException(e);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Stops only a playing player, then resets and releases it; exceptions are reported rather
     * than thrown so the caller's UI changes still run.
     */
    final void stopPlayback() {
        try{
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }catch(Exception e){
            App.reportException(e);
        }
        
    }

    /**
     * Nulls the field so later null checks and a later setupCamera see no open camera.
     */
    final void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    final boolean prepareRecorder() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = -1;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                id = i;
                break;
            }else{
                id = i;
            }
        }
        CamcorderProfile profile = getCamcorderProfile(id);

        if (profile != null) {
            profile.audioChannels=1;
            profile.videoFrameWidth = previewSize.width;
            profile.videoFrameHeight = previewSize.height;
            profile.videoCodec = MediaRecorder.VideoEncoder.H264;
            profile.audioCodec = MediaRecorder.AudioEncoder.AAC;
            profile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
            mediaRecorder = new MediaRecorder();
            // 270 tags the file for players to rotate it, matching the rotation setupCamera gives
            // a front camera.
            mediaRecorder.setOrientationHint(270);
            try {
                // The camera must be unlocked before setCamera so the recorder can use it;
                // releaseRecorder locks it again.
                camera.unlock();
                mediaRecorder.setCamera(camera);
                // Sources are set before setProfile and prepare comes last, the order
                // MediaRecorder's state machine requires.
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                mediaRecorder.setProfile(profile);
                mediaRecorder.setOutputFile(filePath);
                mediaRecorder.setPreviewDisplay(recordHolder.getSurface());
                mediaRecorder.prepare();
                return true;
            } catch (Exception e) {
                App.reportException(e);
                return false;
                
            }
        }
        return false;
    }

    /**
     * Closes any open camera first, then opens the front camera or the last camera listed, turns
     * the preview 90 degrees for portrait and picks the preview size that best fits the surface.
     */
    final void setupCamera() {
        releaseCamera();
        Camera.CameraInfo info = new Camera.CameraInfo();
        int i=0; 
        int id = -1;
        for (i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                id = i;
                break;
            } else {
                id = i;
            }
        }
        camera = id != -1 ? Camera.open(id) : null;
        if (camera != null) {
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> cameraSizes = parameters.getSupportedPreviewSizes();
            double screenRatio;
            double targetHeight;
            int screenWidth;
            int screenHeight;
            {
                screenWidth = recordSurfaceView.getWidth();
                screenHeight = recordSurfaceView.getHeight();
                if (screenWidth < screenHeight) {
                    screenRatio = (double) screenHeight / screenWidth;
                } else {
                    screenRatio = (double) screenWidth / screenHeight;
                }
            }
            // Among sizes within 0.1 of the ratio, the one whose height is nearest the surface
            // height wins, e.g. target 1920: 1920x1080 (difference 840) beats 1280x720 (difference
            // 1200), while 640x480 (ratio 1.33) is skipped.
            targetHeight = (double)screenHeight;
            final double MAX_RATIO_DIFFERENCE = 0.1;
            previewSize = null;
            double minHeightDifference = Double.MAX_VALUE;
            for (Camera.Size size : cameraSizes) {
                double ratio = (double) size.width / size.height;
                if (Math.abs(ratio - screenRatio) > MAX_RATIO_DIFFERENCE) {
                    continue;
                }
                if ((Math.abs(size.height - (int) targetHeight) < minHeightDifference)) {
                    previewSize = size;
                    minHeightDifference = Math.abs(size.height
                            - (int) targetHeight);
                }

            }
            // When no size is close enough in ratio, the ratio test is dropped and only the height
            // distance decides.
            if (previewSize == null) {
                minHeightDifference = Double.MAX_VALUE;
                for (Camera.Size size : cameraSizes) {
                    if ((Math.abs(size.height - (int) targetHeight) < minHeightDifference)) {
                        previewSize = size;
                        minHeightDifference = Math.abs(size.height
                                - (int) targetHeight);
                    }
                }
            }
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            android.hardware.Camera.CameraInfo cinfo = new android.hardware.Camera.CameraInfo();
            Camera.getCameraInfo(id, cinfo);
            // Rotation for captured images is 90 for a back camera and 270 otherwise.
            if(cinfo.facing==android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK){
                parameters.setRotation(90);
            }else{
                parameters.setRotation(270);
                
            }

            camera.setParameters(parameters);
            // If the surface cannot be attached to the camera the activity finishes.
            try {
                camera.setPreviewDisplay(recordHolder);
            } catch (IOException e) {
                App.reportException(e);
                finish();
            }
            playTimerText.setText("00:00"); //$NON-NLS-1$
        }
    }

    /**
     * Posted to the UI thread so it can be called from threads other than the main one.
     */
    final void stopRecording() {
        runOnUiThread(new StopRecordingTask(this));
    }
    
    /**
     * Seconds run 0 to 59 and the tick after 59 rolls into the next minute, so 60 ticks make a
     * minute. It returns true and posts the UI update while minutes are at most 2; starting from
     * 00:00 the 180th tick reaches 03:00 and returns false.
     */
    final boolean tickTimer() {
        boolean result=false;
        if (elapsedSeconds > 58) {
            elapsedMinutes++;
            elapsedSeconds = 0;
        } else {
            elapsedSeconds++;
        }
        if(elapsedMinutes <=2){
            runOnUiThread(new TickUiTask(this));
            result=true;
        }
        return result;

    }
    final void resetTimer(){
        elapsedMinutes = 0;
        elapsedSeconds = 0;
        
    }
    
    @Override
    public void onClick(View v) {
        App.logEvent("OnClick",v.getId()); //$NON-NLS-1$
        int id = v.getId();
        if (id == ResId.ivVideoCamera) {
            // Starting requires preview with a ready surface; the controls are hidden and the
            // button image switched before the start task runs on the background executor.
            if ((state == RecordState.preview) && surfaceReady) {
                if (!recordStarting) {
                    Log.d(">>> AcVideo", "==== click");
                    recordStarting = true;
                    topFuncLayout.setVisibility(View.INVISIBLE);
                    bottomFuncLayout.setVisibility(View.INVISIBLE);
                    touchView.setVisibility(View.INVISIBLE);
                    playIcon.setVisibility(View.INVISIBLE);
                    playTextureView.setVisibility(View.INVISIBLE);
                    cameraButton.setImageResource(DrawableRes.bg_record_pause);
                    App.backgroundExecutor.exec(new StartRecordingTask(this));
                }
            } else if (state == RecordState.recording) {
                // A stop tap is ignored while elapsedSeconds is 0 or 1; because seconds restart
                // each minute, taps at 01:00 or 01:01 are ignored too.
                if (elapsedSeconds > 1) {
                    stopRecording();
                }
            } else {
                // In showing or playing the button confirms the take: playback pauses, the path
                // goes back as RESULT_OK and the activity finishes.
                if (state == RecordState.playing) {
                    mediaPlayer.pause();
                }
                Intent intent = new Intent();
                intent.putExtra("path", filePath); //$NON-NLS-1$
                setResult(RESULT_OK, intent);
                finish();
                state = RecordState.preview;
            }
        } else if (id == ResId.ivRight) {
            // Retake: any player is released, the preview controls return, the camera is reopened
            // and previewing, and the timer is zeroed.
            if ((state == RecordState.playing)
                || (state == RecordState.showing)) {
                stopPlayback();
            }
            cameraButton.setImageResource(DrawableRes.bg_record_video);
            rightButton.setVisibility(View.GONE);

            playIcon.setVisibility(View.INVISIBLE);
            playTextureView.setVisibility(View.INVISIBLE);
            recordSurfaceView.setVisibility(View.VISIBLE);
            topFuncLayout.setVisibility(View.VISIBLE);
            setupCamera();
            camera.startPreview();
            state = RecordState.preview;
            resetTimer();
        } else if (id == ResId.tvCancel) {
            finish();
        } else if (id == ResId.ivTouch) {
            // The touch area toggles between playing and showing, keeping the recorded video's
            // surface in front.
            recordSurfaceView.setVisibility(View.INVISIBLE);
            playTextureView.setVisibility(View.VISIBLE);
            if (state == RecordState.playing) {
                mediaPlayer.pause();
                playIcon.setVisibility(View.VISIBLE);
                state = RecordState.showing;
            } else if (state == RecordState.showing) {
                // The player is created on the first play only; if creation failed it is still
                // null, so the method returns and state stays showing.
                if (mediaPlayer == null) {
                    startPlayback();
                } else {
                    mediaPlayer.start();
                }
                if (mediaPlayer == null) {
                    return;
                }
                playIcon.setVisibility(View.INVISIBLE);
                state = RecordState.playing;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView; the flag keeps the screen on
        // while the activity is visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.ac_video);
        try{
            // If no file name can be made the activity finishes, but the rest of onCreate still
            // runs.
            filePath = Tool.getRandomFileName("mp4"); //$NON-NLS-1$
        }catch(Exception e){
            App.reportException(e);
            finish();
        }
        playIcon = (ImageView) findViewById(ResId.ivPlay);
        playTimerText = (TextView) findViewById(ResId.tvPlayTimer);
        recordSurfaceView = (SurfaceView) findViewById(ResId.record_surface);

        touchView = (ImageView) findViewById(ResId.ivTouch);
        touchView.setVisibility(View.INVISIBLE);
        surfaceReady = false;
        recordHolder = recordSurfaceView.getHolder();
        recordHolder.addCallback(new SurfaceCallback(this));
        playTextureView = (TextureView) findViewById(ResId.play_surface);
        playTextureView.setSurfaceTextureListener(new TextureListener(this));
        cameraButton = (ImageView) findViewById(ResId.ivVideoCamera);
        cameraButton.setOnClickListener(this);
        topFuncLayout = (RelativeLayout) findViewById(ResId.rlTopFunc);
        bottomFuncLayout = (RelativeLayout) findViewById(ResId.rlBottomFuncCamera);
        cancelText=(TextView)findViewById(ResId.tvCancel);
        cancelText.setOnClickListener(this);
        rightButton=(ImageView)findViewById(ResId.ivRight);
        rightButton.setOnClickListener(this);
        touchView.setOnClickListener(this);
        // A partial wake lock that onResume acquires and onPause releases.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                        "DoNjfdhotDimScreen");
        recordSurfaceView.setVisibility(View.VISIBLE);
        playTextureView.setVisibility(View.INVISIBLE);
        touchView.setVisibility(View.INVISIBLE);
        playIcon.setVisibility(View.INVISIBLE);
        sdCardWaitingLayout = (RelativeLayout)findViewById(ResId.waiting_sd_card_holder);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The timer stops while paused and is posted again in onResume.
        handler.removeCallbacks(timerRunnable);
        wakeLock.release();
        // A recording in progress is stopped and kept: the file is finalised, the review controls
        // show and the state becomes showing, so onResume restores review instead of the camera.
        if (state == RecordState.recording) {
            resetTimer();
            mediaRecorder.stop();
            releaseRecorder();
            camera.lock();
            topFuncLayout.setVisibility(View.VISIBLE);
            bottomFuncLayout.setVisibility(View.VISIBLE);
            cameraButton.setImageResource(DrawableRes.ic_done);
            cancelText.setVisibility(View.GONE);
            rightButton.setImageResource(DrawableRes.ic_retake);
            releaseCamera();
            state = RecordState.showing;
        } else if (state == RecordState.playing) {
            // Playback only pauses; onResume starts it again.
            mediaPlayer.pause();
        } else if(state == RecordState.preview){
            // In preview the camera is freed while the activity is paused, and onResume reopens it
            // through setupCamera.
            releaseRecorder();
            releaseCamera();
        }else if(state == RecordState.showing){
            
        }
        // When the activity is going away for good, the player is released as well.
        if(isFinishing()){
            stopPlayback();
            state = RecordState.preview;
            if (camera != null) {
                camera.release();
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(timerRunnable, 500);
        if ((state == RecordState.preview) && surfaceReady) {
            setupCamera();
            camera.startPreview();
            recordSurfaceView.setVisibility(View.VISIBLE);
            playTextureView.setVisibility(View.INVISIBLE);
            touchView.setVisibility(View.INVISIBLE);
            playIcon.setVisibility(View.INVISIBLE);
        } else if (state == RecordState.playing) {
            mediaPlayer.start();
            recordSurfaceView.setVisibility(View.INVISIBLE);
            playTextureView.invalidate();
        } else if (state == RecordState.showing) {
            resetTimer();
            rightButton.setVisibility(View.VISIBLE);
            bottomFuncLayout.setVisibility(View.VISIBLE);
            cameraButton.setImageResource(DrawableRes.bg_record_send);
            cancelText.setVisibility(View.VISIBLE);
            rightButton.setImageResource(DrawableRes.ic_retake);
            playIcon.setVisibility(View.VISIBLE);
            playTextureView.invalidate();
            recordSurfaceView.setVisibility(View.INVISIBLE);
        }
        // Acquired last, paired with the release at the start of onPause.
        wakeLock.acquire();
    }

    
}
