/*
 * Captures microphone audio from a reader on the wired headset jack and hands it to native
 * decoding code, which reports back through the base class's perform* callbacks. The constructor
 * creates the native decoder and picks a RecordMethod from the config. It then opens an
 * AudioRecord and starts two threads: a message-handler thread that passes each buffer to the
 * RecordMethod, and a high-priority thread running networkTest that reads buffers and posts them.
 * Headset presence is polled, and enable or disable events are posted to the main thread once per
 * change. switchOff stops both threads and releases the recorder.
 */
package ua.renlalix.decoder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.IOException;
import java.util.Random;

import ua.renlalix.decoder.configs.AnalogReaderConfig;
import ua.renlalix.decoder.configs.ReaderConfig;

final class DecoderNative extends Decoder {
  static {
    // Runs at class initialisation, so a missing library fails the first use of the class before
    // any native method is called.
    System.loadLibrary("DecoderNative");
  }

  private static final int MESSAGE_BUFFER_DATA = 100;

  /**
   * Volatile because switchOff writes it on the caller's thread while networkTest reads it on the
   * recording thread.
   */
  volatile boolean mExitThread = false;

  int RECORDER_CHANNELS = AudioFormat.CHANNEL_IN_MONO;
  int RECORDER_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
  int RECORDER_SAMPLERATE = 44100;

  /**
   * Tried by findAudioRecord in this order, so the highest workable rate wins.
   */
  private static int[] mSampleRates = new int[]{44100, 22050, 11025, 8000};

  /**
   * Size of the buffer ring in networkTest; a buffer is overwritten 32 reads after it was sent, so
   * the handler must have used it by then.
   */
  private final int BUFF_COUNT = 32;

  private final Context mContext;
  private AnalogReaderConfig mConfig;

  private int mNativeData;

  private Thread mDecoderThread;
  private Thread mRecorderThread;

  private boolean mFlagIsOpen = false;
  private boolean mFlagIsSwitched = false;

  private boolean mFlagIsDisableReader = false;
  private boolean mFlagIsEnableReader = false;

  private final Object mMutexIsOpen = new Object();

  /**
   * Built with no Looper argument, so it posts to the constructing thread's looper; the decoder
   * must be created on a thread that has one.
   */
  private final Handler mMainHandler = new Handler();

  HandlerThread mHandlerThread;
  /**
   * Assigned only once the handler thread's looper is ready, so it can still be null when the
   * recording loop starts; readers check for null.
   */
  volatile Handler mMessageHandler;

  Thread mRecordingThread;

  AudioTrack mAudioTrack;
  AudioRecord mAudioRecord = null;
  private AudioManager mAudioManager;

  RecordMethod mRecordMethod;

  DecoderNative(Context context, EventListener listener) {
    super(listener);

    mContext = context;
    mConfig = new AnalogReaderConfig();

    // The config decides between the OpenSL ES and JNI recording paths.
    if (mConfig.isUseNative()) {
      mRecordMethod = new RecordMethodSLES(this);
    } else {
      mRecordMethod = new RecordMethodJNI(this);
    }

    // The RecordMethod constructor has just written the minimum buffer size into the config, so
    // the native decoder receives that value as its frame size.
    nativeCreateDecoder(mConfig.getBoostLevel(), mConfig.getSkipCount(), mConfig.getFrameSize(), mConfig.getQuorum(), mConfig.getTrackLen(), mConfig.getStartChunk(), mConfig.getEndChunk());

    mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

    // The recorder found here is released and searched for again inside startRecorder; the threads
    // start only if both steps succeed.
    boolean success = initRecorder();
    if (success) {
      success = startRecorder();
      if (success) {
        mHandlerThread = new HandlerThread("MessageHandler") {
          @Override
          protected void onLooperPrepared() {
            mMessageHandler = new Handler(mHandlerThread.getLooper()) {
              @Override
              public void handleMessage(Message msg) {
                switch (msg.what) {
                  case MESSAGE_BUFFER_DATA: {

                    int size = msg.arg1;
                    short[] data = (short[]) msg.obj;

                    try {
                      // arg2 == 1 becomes the reset flag. arg1, the sample count actually read, is
                      // forwarded as the length.
                      mRecordMethod.loopRecorder(DecoderNative.this, data, size, msg.arg2 == 1 ? true : false);
                    } catch (IOException e) {
                      e.printStackTrace();
                    }
                  }
                  break;
                }
              }
            };
          }
        };
        mHandlerThread.start();

        mRecordingThread = new Thread("AudioRecorder Thread") {
          public void run() {
            // Audio-priority scheduling keeps reads from falling behind the hardware.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            networkTest();
          }
        };
        mRecordingThread.start();
      }
    }


  }

  /**
   * Releases any existing recorder and runs findAudioRecord again. It then plays a short looping
   * tone around startRecording and returns false if no recorder configuration initialised.
   */
  public boolean startRecorder() {

    if ((mAudioRecord != null)) {
      if (mAudioRecord.getState() != AudioRecord.STATE_UNINITIALIZED) {
        if (mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED)
          mAudioRecord.stop();
        mAudioRecord.release();
      }
    }
    boolean success = initRecorder();

    if (success) {
      // a short static tone is played while recording starts
      mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, RECORDER_SAMPLERATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_8BIT, 88200, AudioTrack.MODE_STATIC);
      mAudioTrack.setStereoVolume(1, 1);

      Random rand = new Random();

      short[] data = new short[88200];
      int t = rand.nextInt(60000);
      for (int i = 0; i < data.length; i += 2) {
        data[i] = (short) (t - 32000);
        data[i + 1] = (short) (t - 32000);
      }

      mAudioTrack.write(data, 0, data.length);
      // Loops frames 0 to 200 with a count of -1, so the tone repeats until it is stopped just
      // below.
      mAudioTrack.setLoopPoints(0, 200, -1);
      mAudioTrack.play();

      mAudioRecord.startRecording();

      mAudioTrack.stop();
      mAudioTrack.release();
      mAudioTrack = null;
    }

    return success;
  }

  /**
   * The field is cleared only when the recorder was initialised; an uninitialised one is left in
   * place.
   */
  public void stopRecorder() {
    if ((mAudioRecord != null)) {
      if (mAudioRecord.getState() != AudioRecord.STATE_UNINITIALIZED) {
        mAudioRecord.stop();
        mAudioRecord.release();
        mAudioRecord = null;
      }
    }
  }

  @Override
  protected void finalize() throws Throwable {
    super.finalize();

    // The native decoder is torn down only when the object is garbage-collected.
    nativeDestroyDecoder();

    if (mFlagIsOpen) {
      throw new IllegalStateException(DecoderNative.class.getSimpleName() + " was not closed exception");
    }
  }

  int bufferSize = 0;

  /**
   * Tries 16 combinations (4 rates, 2 encodings, 2 channel layouts) and returns the first recorder
   * that reports STATE_INITIALIZED, with a buffer ten times the minimum. For example, a minimum of
   * 3584 bytes gives a 35840-byte buffer. The bufferSize field keeps the last queried minimum,
   * which networkTest uses to size its ring.
   */
  public AudioRecord findAudioRecord() {

    for (int rate : mSampleRates) {
      for (short audioFormat : new short[]{AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_PCM_8BIT}) {
        for (short channelConfig : new short[]{AudioFormat.CHANNEL_IN_MONO, AudioFormat.CHANNEL_IN_STEREO}) {
          try {

            bufferSize = AudioRecord.getMinBufferSize(rate, channelConfig, audioFormat);

            if (bufferSize != AudioRecord.ERROR_BAD_VALUE) {

              AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, channelConfig, audioFormat, bufferSize * 10);

              if (recorder.getState() == AudioRecord.STATE_INITIALIZED)
                return recorder;
              recorder.release();
            }
          } catch (Exception e) {
          }
        }
      }
    }
    return null;
  }

  public boolean initRecorder() {

    mAudioRecord = findAudioRecord();
    if (mAudioRecord == null || mAudioRecord.getState() == AudioRecord.STATE_UNINITIALIZED)
      return false;
    return true;
  }

  /**
   * Does nothing when not open. Otherwise it clears the flag under the lock, waits for the
   * recorder thread, tears down the RecordMethod, stops the native decoder and joins the decoder
   * thread if one exists.
   */
  protected void pause() {
    synchronized (mMutexIsOpen) {
      if (!mFlagIsOpen) {
        return;
      }

      mFlagIsOpen = false;
    }

    try {
      mRecorderThread.join();
    } catch (InterruptedException ignored) {
    }


    try {
      mRecordMethod.destroyRecorder();
    } catch (IOException e) {
    }

    nativeStopDecoder();

    try {
      if (mDecoderThread != null)
        mDecoderThread.join();
    } catch (InterruptedException ignored) {
    }
  }

  /**
   * Marks the decoder open before creating the recorder and clears the flag again if creation
   * throws, so a failed resume can be retried.
   */
  protected void resume() {
    boolean flagIsOpen;

    synchronized (mMutexIsOpen) {
      flagIsOpen = mFlagIsOpen;
    }

    if (flagIsOpen) {
      throw new RuntimeException("DecoderBlackImpl already opened");
    }

    synchronized (mMutexIsOpen) {
      mFlagIsOpen = true;
    }

    try {
      mRecordMethod.createRecorder();
    } catch (IOException e) {
      synchronized (mMutexIsOpen) {
        mFlagIsOpen = false;
      }
      throw new RuntimeException(e);
    }

    mRecorderThread = new Thread("RecorderThread") {
      @Override
      public void run() {
      }
    };
    mRecorderThread.start();
  }

  @Override
  public final ReaderConfig getConfig() {
    return mConfig;
  }

  @Override
  public final boolean isSwitchedOn() {
    return mFlagIsSwitched;
  }

  @Override
  public final void switchOn() {
    mFlagIsSwitched = true;
  }

  /**
   * The order matters. The exit flag ends the recording loop, which is joined before the handler
   * thread is drained and quit, and only then is the recorder released. The flag is reset
   * afterwards so a later loop can run.
   */
  @Override
  public final void switchOff() {
    mFlagIsSwitched = false;
    mExitThread = true;
    try {
      if (mRecordingThread != null)
        mRecordingThread.join();
    } catch (InterruptedException e) {
      e.printStackTrace();
    }

    if (mHandlerThread != null) {
      mMessageHandler.removeMessages(MESSAGE_BUFFER_DATA);
      mHandlerThread.quit();
    }

    stopRecorder();

    mExitThread = false;
    destroyInstance();
  }

  private void jniCallbackFail() {
    performDecodeFail();
  }

  private void jniCallbackStart() {
    performDecodeStart();
  }

  /**
   * Card is built with month before year, the reverse of this method's parameter order.
   */
  private void jniCallbackSuccess(String transactionId, String pan, short year, short month) {
    performDecodeSuccess(new Card(pan, transactionId, month, year));
  }

  private void jniCallbackWait() {
    performDecodeWait();
  }

  private native void nativeLoopDecoder();

  private native void nativeStopDecoder();

  private native void nativeCreateDecoder(int level0, int skip, int frameSize, int quorum, int trackLen, char startChunk, char endChunk);

  private native void nativeDestroyDecoder();

  /**
   * Returns the number of shorts read, up to data.length; with no recorder it returns
   * ERROR_INVALID_OPERATION, which networkTest turns into an exception.
   */
  public int readRecorder(short[] data) {
    return (mAudioRecord == null) ? AudioRecord.ERROR_INVALID_OPERATION : mAudioRecord.read(data, 0, data.length);
  }

  public void networkTest() {

    // ring of buffers handed over to the message handler thread
    final short bufferData[][] = new short[BUFF_COUNT][bufferSize >> 1];

    int pos = 0;

    for (; ; ) {
      if (mAudioManager.isWiredHeadsetOn()) {


        // Stays false on the first pass after a headset is detected, so that buffer is sent with
        // arg2 0 and later ones with arg2 1.
        boolean isEnable = false;

        if (!mFlagIsEnableReader) {
          mFlagIsEnableReader = true;
          mFlagIsDisableReader = false;

          // Posted to the main looper so listener code runs on the main thread; the flag pair
          // makes this happen once per plug-in.
          mMainHandler.post(new Runnable() {
            @Override
            public void run() {
              performDecodeEnable();
            }
          });

        } else {
          isEnable = true;
        }

        if (mAudioManager.isWiredHeadsetOn()) {
          int k = readRecorder(bufferData[pos]);

          if (k == AudioRecord.ERROR_INVALID_OPERATION) {
            throw new IllegalStateException("read() returned AudioRecord.ERROR_INVALID_OPERATION");
          } else if (k == AudioRecord.ERROR_BAD_VALUE) {
            throw new IllegalStateException("read() returned AudioRecord.ERROR_BAD_VALUE");
          } else {

            // The headset is checked again before the read, the message and the send, so audio
            // captured while unplugging is dropped.
            if (mAudioManager.isWiredHeadsetOn()) {
              Message msg = new Message();

              msg.what = MESSAGE_BUFFER_DATA;


              // The ring array itself is sent, not a copy.
              msg.obj = bufferData[pos];

              msg.arg1 = k;


              if (isEnable) {
                msg.arg2 = 1;
              } else {
                msg.arg2 = 0;
              }

              Handler handler = mMessageHandler;
              if (handler != null && mAudioManager.isWiredHeadsetOn()) {
                handler.sendMessage(msg);
              }
            }

            // Advances the ring index with wraparound, so 31 becomes 0.
            ++pos;
            pos %= BUFF_COUNT;
          }
        }
      } else {

        if (!mFlagIsDisableReader) {
          mFlagIsDisableReader = true;
          mFlagIsEnableReader = false;

          mMainHandler.post(new Runnable() {
            @Override
            public void run() {
              performDecodeDisable();
            }
          });
        }

        if (mMessageHandler != null) {
          // Discards buffers still queued from before the headset was removed.
          mMessageHandler.removeMessages(MESSAGE_BUFFER_DATA);
        }


        try {
          // Polls for the headset every 100 ms while none is present.
          Thread.sleep(100);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }

      // Checked only at the end of each pass, so a blocking read or the sleep delays exit.
      if (mExitThread)
        break;
    }

  }
}
