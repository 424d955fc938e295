/*
 * Holds per-device tuning values for a reader decoder. The constructor sets defaults, matches the
 * lowercased Build.MODEL against known strings to pick a model code, lets
 * onConfigureDecoderForModel override quorum, skip count, boost level, reset flag and mUpData, and
 * then divides the skip count by the frame flex. Callers read the values through getters and can
 * later override boost level, frame flex, frame size, skip count and the track layout through
 * setters.
 */
package ua.renlalix.decoder.configs;

import android.os.Build;

public class AnalogReaderConfig implements ReaderConfig {


	/**
	 * Model codes returned by getModel and switched on in onConfigureDecoderForModel; they are
	 * protected so that an overriding subclass can use them.
	 */
	protected static final int MODEL_DEFAULT = 0;
	protected static final int MODEL_S5300 = 1;
	protected static final int MODEL_S5302 = 2;
	protected static final int MODEL_A510E = 3;
	protected static final int MODEL_S5830 = 4;
	protected static final int MODEL_S5660 = 5;
	protected static final int MODEL_IJ_G3 = 6;
	protected static final int MODEL_MEDIAPAD_7_LITE = 7;
	protected static final int MODEL_S7562 = 8;
	protected static final int MODEL_GTS6102 = 9;

	private int mBoostLevel;
	private int mConfiguredBoostLevel;
	private int mQuorum;
	private int mFrameFlex;
	private int mFrameSize;
	private int mSkipCount;
	private int mTrackLen;
	private char mChunkStart;
	private char mChunkEnd;
	private short mUpData;
	private boolean mNeedReset;
	boolean mUseNative;
	private String model;

	public AnalogReaderConfig() {
		mBoostLevel = 0;
		mConfiguredBoostLevel = 0;
		mFrameFlex = 1;
		mSkipCount = 0;
		mTrackLen = -1;
		mChunkStart = '1';
		mChunkEnd = '1';
		mUpData = 0;
		mUseNative = false;
		// The method is overridable and runs inside this constructor, so a subclass override
		// executes before that subclass's own field initializers have run.
		onConfigureDecoderForModel(getModel());
		// onConfigureDecoderForModel resets mFrameFlex to 1, so this leaves the skip count
		// unchanged (20 / 1 = 20) unless an override changes the flex; a flex of 0 would throw
		// ArithmeticException.
		mSkipCount /= mFrameFlex;
	}

	private int getModel() {
		model = Build.MODEL.toLowerCase();
		// Checks run in order and the first match wins: any model containing "5300" is caught
		// first, while "gt-s5302", "mediapad 7 lite", "gt-s6102" and "gt-s7562" must match
		// exactly. Anything else gives MODEL_DEFAULT. The lowercased name is also kept in the
		// model field.
		return model.contains("5300") ? MODEL_S5300 : model.equals("gt-s5302") ? MODEL_S5302 :
				model.contains("a510e") ? MODEL_A510E : model.contains("s5830") ? MODEL_S5830 :
						model.contains("s5660") ? MODEL_S5660 : model.contains("jy-g3") ? MODEL_IJ_G3 :
								model.equals("mediapad 7 lite") ? MODEL_MEDIAPAD_7_LITE : model.equals("gt-s6102") ? MODEL_GTS6102:
								model.equals("gt-s7562") ? MODEL_S7562 : MODEL_DEFAULT;
	}

	/**
	 * A value of 0 means no explicit level is set: the first call copies the configured level and
	 * keeps it, and setBoostLevel(0) brings back this fallback.
	 */
	public int getBoostLevel() {
		if (mBoostLevel == 0) {
			mBoostLevel = mConfiguredBoostLevel;
		}
		return mBoostLevel;
	}

	public int getConfiguredBoostLevel() {
		return mConfiguredBoostLevel;
	}

	public char getEndChunk() {
		return mChunkEnd;
	}

	public int getFrameFlex() {
		return mFrameFlex;
	}

	public int getFrameSize() {
		return mFrameSize;
	}

	public String getModelName() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public int getQuorum() {
		return mQuorum;
	}

	public int getSkipCount() {
		return mSkipCount;
	}

	public char getStartChunk() {
		return mChunkStart;
	}

	public int getTrackLen() {
		return mTrackLen;
	}

	public short getUpData() {
		return mUpData;
	}

	public boolean isNeedReset() {
		return mNeedReset;
	}

	public boolean isUseNative() {
		return mUseNative;
	}

	/**
	 * Base values are set first and each case changes only some of them. MODEL_DEFAULT,
	 * MODEL_S5830 and unknown codes keep quorum 5, skip 0 and boost 150. mUpData is not reset
	 * here, so it stays 0 unless the model is S5300 or GTS6102, which give 135.
	 */
	protected void onConfigureDecoderForModel(int i) {
		mQuorum = 5;
		mFrameFlex = 1;
		mSkipCount = 0;
		mNeedReset = false;
		mConfiguredBoostLevel = 150;
		switch (i) {
			case MODEL_S5300:
				mSkipCount = 20;
				mConfiguredBoostLevel = 280;
				mUpData = 135;
				break;
			case MODEL_S5302:
				mConfiguredBoostLevel = 100;
				break;
			case MODEL_GTS6102:
				mConfiguredBoostLevel = 200;
				mSkipCount = 50;
				mUpData = 135;
				break;
			case MODEL_A510E:
				mSkipCount = 10;
				mConfiguredBoostLevel = 220;
				break;
			case MODEL_S5660:
				mSkipCount = 10;
				mConfiguredBoostLevel = 200;
				break;
			case MODEL_IJ_G3:
				mSkipCount = 60;
				break;
			case MODEL_MEDIAPAD_7_LITE:
				mConfiguredBoostLevel = 100;
				break;
			case MODEL_S7562:
				mConfiguredBoostLevel = 200;
				mSkipCount = 50;
				break;
		}
	}

	public void setBoostLevel(int boostLevel) {
		mBoostLevel = boostLevel;
	}

	public void setFrameFlex(int frameFlex) {
		mFrameFlex = frameFlex;
	}

	public void setFrameSize(int frameSize) {
		mFrameSize = frameSize;
	}

	public void setSkipCount(int skipCount) {
		mSkipCount = skipCount;
	}

	/**
	 * Replaces the constructor defaults of length -1 and start and end chunk '1'.
	 */
	public void setTrackConfig(int trackLen, char chunkStart, char chunkEnd) {
		mTrackLen = trackLen;
		mChunkStart = chunkStart;
		mChunkEnd = chunkEnd;
	}
}
