package com.zalvevio.geolocator.location;

import android.graphics.Bitmap;
import android.hardware.camera2.CaptureResult;
import android.text.TextUtils;

import androidx.camera.core.impl.V0;
import androidx.camera.core.impl.u;
import androidx.camera.core.impl.y;
import androidx.media3.extractor.A;
import androidx.media3.extractor.G;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import aws.smithy.kotlin.runtime.net.url.w;
import aws.smithy.kotlin.runtime.net.url.x;


import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import ua.renlalix.ap24.R;

public final class h
    implements y,
        androidx.media3.exoplayer.source.chunk.m,
        androidx.media3.extractor.q,
        androidx.preference.e,
        kotlin.coroutines.h,
        com.bumptech.glide.load.resource.bitmap.s {
  public static h a;
  public static h b_2;
  public static h c;

  /** Joins the path segments with "/", with a leading slash when there are any segments. */
  public static final String m(List list, boolean trailingSlash) {
    int ignored = x.c;
    w segmentTransform = w.b;
    // Example: segments a and b with trailingSlash give "/a/b/"; an empty list gives "" or just
    // "/".
    return kotlin.collections.n.C(
        list, "/", list.isEmpty() ? "" : "/", trailingSlash ? "/" : "", segmentTransform, 24);
  }

  @Override
  public CharSequence h(Preference preference) {
    EditTextPreference editTextPreference = (EditTextPreference) preference;

    if (TextUtils.isEmpty(null)) {
      return editTextPreference.a.getString(R.string.not_set);
    }
    return null;
  }

  @Override
  public androidx.camera.core.impl.w f() {
    return androidx.camera.core.impl.w.UNKNOWN;
  }

  /**
   * next() always returns false, so there is no current element and d() and i() throw.
   */
  @Override
  public long d() {
    throw new NoSuchElementException();
  }

  @Override
  public void j(A extractorInput) {
    throw new UnsupportedOperationException();
  }

  @Override
  public long c() {
    return -1L;
  }

  @Override
  public long i() {
    throw new NoSuchElementException();
  }

  @Override
  public boolean next() {
    return false;
  }

  @Override
  public void k() {

  }

  @Override
  public void r() {
    throw new UnsupportedOperationException();
  }

  @Override
  public G y(int id, int type) {
    throw new UnsupportedOperationException();
  }

  @Override
  public androidx.camera.core.impl.x g() {
    return androidx.camera.core.impl.x.UNKNOWN;
  }

  @Override
  public androidx.camera.core.impl.s l() {
    return androidx.camera.core.impl.s.UNKNOWN;
  }

  @Override
  public void e(Bitmap resource, com.bumptech.glide.load.engine.bitmap_recycle.a bitmapPool) {

  }

  @Override
  public u q() {
    return u.UNKNOWN;
  }

  /**
   * Maps input through piecewise-linear stops; the sign is kept and the absolute value is looked
   * up. xValues must be sorted ascending for binarySearch, and yValues must be at least as long.
   */
  public static final float n(float input, float[] xValues, float[] yValues) {
    float absoluteInputValue = Math.abs(input);
    float sign = Math.signum(input);
    int insertPosition = Arrays.binarySearch(xValues, absoluteInputValue);

    // A miss returns -(insertion point) - 1, e.g. -3 for insertion point 2, decoded below.
    if (insertPosition >= 0) {
      // return quickly if a stop matches the input
      return sign * yValues[insertPosition];
    }

    // interpolate between entries
    insertPosition = -(insertPosition + 1);
    if (insertPosition - 1 >= xValues.length - 1) {
      // input exceeds the configured range: continue with the slope of the last range
      float xMax = xValues[xValues.length - 1];
      float yMax = yValues[yValues.length - 1];
      if (xMax == 0) {
        return 0.0f;
      }
      // Uses the signed input, so the sign carries through; e.g. a last stop of (10, 20) maps -15
      // to -30.
      return input * (yMax / xMax);
    }

    // Below the first stop, interpolation starts at the origin (0, 0); e.g. a first stop of (2, 4)
    // maps 1 to 2.
    float xLow = insertPosition == 0 ? 0.0f : xValues[insertPosition - 1];
    float xHigh = xValues[insertPosition];
    float yLow = insertPosition == 0 ? 0.0f : yValues[insertPosition - 1];
    float yHigh = yValues[insertPosition];

    // Equal neighbouring stops get weight 0 instead of a division by zero; the clamp keeps the
    // weight within 0 to 1.
    float alphaWeight = xLow == xHigh ? 0.0f : (absoluteInputValue - xLow) / (xHigh - xLow);
    alphaWeight = Math.max(0.0f, Math.min(1.0f, alphaWeight));

    return sign * (yLow + alphaWeight * (yHigh - yLow));
  }

  /**
   * Each call subscribes again to the tip subject, applying a 300 ms time operator, and passes the
   * results to a new callback.
   */
  public static void o() {
    io.reactivex.Observable observable = unnamed.TooltipHelper.tipSubject
        .debounce(300L, TimeUnit.MILLISECONDS)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    unnamed.EventCallback callback = new unnamed.EventCallback(4);
    observable.subscribe(new unnamed.EventConsumer(5, callback));
  }

  @Override
  public V0 a() {
    return V0.b;
  }

  @Override
  public CaptureResult p() {
    return null;
  }
}
