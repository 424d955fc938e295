/*
 * Recording strategy that forwards each buffer, its sample count and the reset flag, together with
 * the decoder, to a native routine in the RecorderJNI library. createRecorder prepares nothing,
 * because the audio is already captured by DecoderNative.
 */
package ua.renlalix.decoder;

import android.media.AudioRecord;

class RecordMethodJNI extends RecordMethod {

  private int mNativeData;

  private AudioRecord mAudioRecord;

  static {
    // Loaded when the class initialises, before loopDecoderWithJNIRecorder can be bound.
    System.loadLibrary("RecorderJNI");
  }

  public RecordMethodJNI(DecoderNative decoder) {
    super(decoder);
  }

  @Override
  public void createRecorder() {
  }

  @Override
  public void loopRecorder(DecoderNative nativeDecoder, short[] data, int frameSize, boolean reset) {
    loopDecoderWithJNIRecorder(nativeDecoder, data, frameSize, reset);
  }

  @Override
  public void destroyRecorder() {
    if (mAudioRecord == null) {
      return;
    }
    mAudioRecord.stop();
    mAudioRecord.release();
    mAudioRecord = null;
  }

  private native void loopDecoderWithJNIRecorder(DecoderNative nativeDecoder, short[] data, int frameSize, boolean reset);
}
