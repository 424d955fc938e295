/*
 * Supplies fixed "nothing here" behaviour for several library callback interfaces, next to three
 * standalone static helpers. Each of the seven camera metadata getters reports UNKNOWN, and the
 * capture result also reports an empty tag bundle, a -1 timestamp and a null CaptureResult. The
 * chunk iterator is ended from the start, every ExtractorOutput call throws, and the decode
 * callbacks ignore their events. The static m joins path segments, n maps a float through a
 * piecewise linear stop table, and o subscribes to a debounced subject. There are no instance
 * fields, so every h instance behaves identically.
 */
package com.zalvevio.geolocator.location;

import android.graphics.Bitmap;
import android.hardware.camera2.CaptureResult;
import android.text.TextUtils;

import androidx.camera.core.impl.CameraCaptureMetaData;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.TagBundle;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import aws.smithy.kotlin.runtime.net.url.w;
import aws.smithy.kotlin.runtime.net.url.x;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;


import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import ua.renlalix.ap24.R;

public final class h
    implements CameraCaptureResult,
        MediaChunkIterator,
        ExtractorOutput,
        Preference.SummaryProvider<Preference>,
        kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element>,
        Downsampler.DecodeCallbacks {
  /**
   * Static slots typed as h; because h holds no state, any instance stored here behaves the same.
   */
  public static h a;
  public static h b_2;
  public static h c;

  /** Joins the path segments with "/", with a leading slash when there are any segments. */
  public static final String m(List list, boolean trailingSlash) {
    int ignored = x.c;
    w segmentTransform = w.b;
    // With limit -1, joinToString joins every segment and never truncates, and each segment passes
    // through w.b. The prefix and postfix supply the outer slashes, so the result has the form
    // "/s1/s2" or "/s1/s2/". An empty list yields "/" with trailingSlash and "" without it,
    // because the prefix drops to "".
    return kotlin.collections.CollectionsKt.joinToString(
        list, "/", list.isEmpty() ? "" : "/", trailingSlash ? "/" : "", -1, "...", segmentTransform);
  }

  @Override
  public CharSequence provideSummary(Preference preference) {
    // The cast means the summary provider works only with EditTextPreference; any other Preference
    // throws ClassCastException.
    EditTextPreference editTextPreference = (EditTextPreference) preference;

    // TextUtils.isEmpty is true for both null and "", so an unset value and a cleared value both
    // show the not_set string.
    if (TextUtils.isEmpty(editTextPreference.getText())) {
      return editTextPreference.getContext().getString(R.string.not_set);
    }
    return editTextPreference.getText();
  }

  /**
   * All camera metadata getters in this class return UNKNOWN, so callers get no autofocus,
   * exposure, white-balance or flash information.
   */
  @Override
  public CameraCaptureMetaData.AfState getAfState() {
    return CameraCaptureMetaData.AfState.UNKNOWN;
  }

  @Override
  public CameraCaptureMetaData.AfMode getAfMode() {
    return CameraCaptureMetaData.AfMode.UNKNOWN;
  }

  @Override
  public CameraCaptureMetaData.AeMode getAeMode() {
    return CameraCaptureMetaData.AeMode.UNKNOWN;
  }

  @Override
  public CameraCaptureMetaData.AwbMode getAwbMode() {
    return CameraCaptureMetaData.AwbMode.UNKNOWN;
  }

  /**
   * next() always returns false, so there is no current element: getDataSpec(),
   * getChunkStartTimeUs() and getChunkEndTimeUs() throw.
   */
  @Override
  public long getChunkStartTimeUs() {
    throw new NoSuchElementException();
  }

  /**
   * seekMap, endTracks and track all throw UnsupportedOperationException, so an extractor cannot
   * write into this output.
   */
  @Override
  public void seekMap(SeekMap seekMap) {
    throw new UnsupportedOperationException();
  }

  @Override
  public long getTimestamp() {
    // Returns -1 instead of a capture time.
    return -1L;
  }

  @Override
  public long getChunkEndTimeUs() {
    throw new NoSuchElementException();
  }

  /**
   * Reports ended from the start, which matches next() returning false.
   */
  @Override
  public boolean isEnded() {
    return true;
  }

  @Override
  public DataSpec getDataSpec() {
    throw new NoSuchElementException();
  }

  @Override
  public boolean next() {
    return false;
  }

  /**
   * There is no position to rewind, so reset does nothing.
   */
  @Override
  public void reset() {

  }

  @Override
  public void endTracks() {
    throw new UnsupportedOperationException();
  }

  @Override
  public TrackOutput track(int id, int type) {
    throw new UnsupportedOperationException();
  }

  @Override
  public CameraCaptureMetaData.AwbState getAwbState() {
    return CameraCaptureMetaData.AwbState.UNKNOWN;
  }

  @Override
  public CameraCaptureMetaData.AeState getAeState() {
    return CameraCaptureMetaData.AeState.UNKNOWN;
  }

  /**
   * Both decode callbacks ignore their arguments; nothing is measured, adjusted or returned to the
   * pool.
   */
  @Override
  public void onObtainBounds() {

  }

  @Override
  public void onDecodeComplete(BitmapPool bitmapPool, Bitmap resource) {

  }

  @Override
  public CameraCaptureMetaData.FlashState getFlashState() {
    return CameraCaptureMetaData.FlashState.UNKNOWN;
  }

  /**
   * xValues must be sorted ascending and non-empty for binarySearch and the indexing below, and
   * yValues must have the same length. The point (0, 0) acts as an implicit first stop. Negative
   * inputs are mirrored, so n(-v) equals -n(v).
   */
  public static final float n(float input, float[] xValues, float[] yValues) {
    float absoluteInputValue = Math.abs(input);
    float sign = Math.signum(input);
    int insertPosition = Arrays.binarySearch(xValues, absoluteInputValue);

    // Exact stop. With xValues {1, 2} and yValues {10, 30}, input -2 gives -30.
    if (insertPosition >= 0) {
      // return quickly if a stop matches the input
      return sign * yValues[insertPosition];
    }

    // interpolate between entries
    insertPosition = -(insertPosition + 1);
    // binarySearch returns -(insertion point) - 1, which the previous line undoes. The condition
    // holds when the insertion point equals xValues.length, meaning the input lies above the last
    // stop. Example: with stops {1, 2}/{10, 30}, input 3 has insertion point 2 and returns 3 * 30
    // / 2 = 45. The signed input keeps the sign.
    if (insertPosition - 1 >= xValues.length - 1) {
      // input exceeds the configured range: continue with the slope of the last range
      float xMax = xValues[xValues.length - 1];
      float yMax = yValues[yValues.length - 1];
      // Avoids dividing by zero when the last stop is 0.
      if (xMax == 0) {
        return 0.0f;
      }
      return input * (yMax / xMax);
    }

    // Below the first stop, the lower end is the implicit (0, 0). Example: input 0.5 has insertion
    // point 0, alpha is 0.5, and the result is 5.
    float xLow = insertPosition == 0 ? 0.0f : xValues[insertPosition - 1];
    float xHigh = xValues[insertPosition];
    float yLow = insertPosition == 0 ? 0.0f : yValues[insertPosition - 1];
    float yHigh = yValues[insertPosition];

    // Example: input -1.5 has insertion point 1, so xLow 1, xHigh 2, yLow 10 and yHigh 30. That
    // gives alpha 0.5 and a result of -(10 + 0.5 * 20) = -20. The equality check avoids a division
    // by zero.
    float alphaWeight = xLow == xHigh ? 0.0f : (absoluteInputValue - xLow) / (xHigh - xLow);
    // The clamp keeps the result between yLow and yHigh.
    alphaWeight = Math.max(0.0f, Math.min(1.0f, alphaWeight));

    return sign * (yLow + alphaWeight * (yHigh - yLow));
  }

  /**
   * Each call subscribes again to the tip subject, applying a 300 ms time operator.
   */
  public static void o() {
    // debounce forwards an item only after 300 ms pass with no newer one, so a burst delivers just
    // its last item. observeOn then delivers it on the Android main thread.
    io.reactivex.Observable observable = unnamed.TooltipHelper.tipSubject
        .debounce(300L, TimeUnit.MILLISECONDS)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    // The tip's handler (the merged callback kinds) stands nowhere and nothing emits on the subject
    // yet (shellrest's answer): the subscription is kept without it.
    observable.subscribe();
  }

  @Override
  public TagBundle getTagBundle() {
    return TagBundle.emptyBundle();
  }

  /**
   * Returns null, so callers must not dereference the capture result.
   */
  @Override
  public CaptureResult getCaptureResult() {
    return null;
  }
}
