/*
 * Recording strategy backed by the RecorderSLES native library. createRecorder passes the
 * configured frame size to native code, and destroyRecorder calls the native teardown.
 */
package ua.renlalix.decoder;

class RecordMethodSLES extends RecordMethod {

    private int mNativeData;

    static {
        System.loadLibrary("RecorderSLES");
    }

    public RecordMethodSLES(DecoderNative decoder) {
        super(decoder);
    }

    @Override
    public void createRecorder() {
        // The frame size is the minimum buffer size written into the config by the RecordMethod
        // constructor.
        nativeCreateRecorder(mConfig.getFrameSize());
    }

    @Override
    public void loopRecorder(DecoderNative nativeDecoder,short[] data, int frameSize,boolean reset) {
    }

    @Override
    public void destroyRecorder() {
        nativeDestroyRecorder();
    }

    private native void nativeCreateRecorder(int frameSize);

    private native void nativeLoopDecoderWithNativeRecorder(boolean reset, DecoderNative nativeDecoder);

    private native void nativeDestroyRecorder();
}
