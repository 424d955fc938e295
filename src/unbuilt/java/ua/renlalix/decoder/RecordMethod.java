/*
 * Base for the audio recording strategies DecoderNative chooses between. Its constructor computes
 * the minimum buffer size for 44100 Hz mono 16-bit input and stores it as the frame size in the
 * decoder's shared config, replacing any earlier value. Subclasses are driven through
 * createRecorder, then loopRecorder per buffer, then destroyRecorder.
 */
package ua.renlalix.decoder;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.IOException;

import ua.renlalix.decoder.configs.AnalogReaderConfig;

abstract class RecordMethod {

    protected final DecoderNative mDecoder;
    protected final  AnalogReaderConfig mConfig;

    protected final int DEFAULT_FRAME_SIZE;

    //Meta Data
    protected final int frequency = 44100;
    protected final int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
    protected final int channelConfiguration = AudioFormat.CHANNEL_IN_MONO;


    /**
     * Requires decoder.getConfig() to return an AnalogReaderConfig; any other type throws
     * ClassCastException here.
     */
    protected RecordMethod(DecoderNative decoder) {
        mDecoder = decoder;
        mConfig = (AnalogReaderConfig) decoder.getConfig();

        DEFAULT_FRAME_SIZE = AudioRecord.getMinBufferSize(frequency, channelConfiguration, audioEncoding);

        mConfig.setFrameSize(DEFAULT_FRAME_SIZE);
    }

    public abstract void createRecorder() throws IOException;

    public abstract void loopRecorder(DecoderNative nativeDecoder, short[] data, int frameSize, boolean reset) throws IOException;

    public abstract void destroyRecorder() throws IOException;



}
