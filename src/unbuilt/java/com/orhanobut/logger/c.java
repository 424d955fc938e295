/*
 * Gathers unrelated callbacks behind one integer kind, and the two untyped slots hold whatever the
 * chosen constructor stored there. Most methods cast a slot, so calling one on an instance built
 * for another kind throws ClassCastException. Camera2 capture results become CameraX state enums
 * and EXIF tags, and CameraManager and CameraCaptureSession calls are wrapped so callbacks pass
 * through an executor wrapper and a handler. Other kinds track use cases or cameras in
 * insertion-ordered maps, send log lines to adapters, remap media3 event ids, resolve quality
 * profiles and audio settings, and filter manifests by stream keys. onSuccess and onFailure drive
 * camera configuration, surface release and the recorder's encoder setup.
 */
package com.orhanobut.logger;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Pair;
import android.util.Range;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import androidx.camera.camera2.internal.E;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.camera2.internal.n;
import androidx.camera.camera2.internal.u0;
import androidx.camera.camera2.internal.x;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.camera.core.ProcessingException;
import androidx.camera.core.impl.DeferrableSurface$SurfaceClosedException;
import androidx.camera.core.impl.F0;
import androidx.camera.core.impl.M0;
import androidx.camera.core.impl.O0;
import androidx.camera.core.impl.P0;
import androidx.camera.core.impl.V0;
import androidx.camera.core.impl.Y0;
import androidx.camera.core.impl.a0;
import androidx.camera.core.impl.a1;
import androidx.camera.core.impl.c0;
import androidx.camera.core.impl.d0;
import androidx.camera.core.impl.j;
import androidx.camera.core.impl.u;
import androidx.camera.core.impl.utils.executor.l;
import androidx.camera.core.impl.utils.o;
import androidx.camera.core.impl.w;
import androidx.camera.core.impl.y;
import androidx.camera.video.F;
import androidx.camera.video.X;
import androidx.camera.video.e0;
import androidx.camera.video.internal.compat.quirk.ExtraSupportedQualityQuirk;
import androidx.camera.video.internal.encoder.C;
import androidx.camera.video.internal.encoder.InvalidConfigException;
import androidx.camera.video.k;
import androidx.compose.foundation.gestures.k0;
import androidx.compose.runtime.saveable.h;
import androidx.compose.ui.node.B0;
import androidx.core.util.g;
import androidx.emoji2.text.A;
import androidx.emoji2.text.B;
import androidx.emoji2.text.m;
import androidx.emoji2.text.t;
import androidx.media3.common.util.s;
import androidx.media3.exoplayer.Y;
import androidx.media3.exoplayer.Z;
import androidx.media3.exoplayer.b0;
import androidx.media3.exoplayer.hls.playlist.i;
import androidx.media3.exoplayer.hls.playlist.p;
import androidx.media3.exoplayer.source.D;
import androidx.media3.exoplayer.source.H;
import androidx.media3.exoplayer.source.v;
import androidx.media3.exoplayer.upstream.q;

import com.google.android.gms.internal.measurement.x0;
import com.google.android.gms.internal.mlkit_vision_common.G;
import com.google.android.gms.internal.mlkit_vision_common.M2;

import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.e;

import unnamed.StringHelpers;

/**
 * Multi-purpose holder; {@code a_3} selects which behaviour the shared callbacks take.
 */
public class c implements y, androidx.camera.core.impl.utils.futures.c, g, c0, h, t, H, androidx.media3.exoplayer.drm.f, p, q {
   /**
    * Kind selector, set by every constructor. onSuccess, onFailure and toString switch on it,
    * while the other methods assume the kind whose slot types their casts expect.
    */
   public int a_3;
   /**
    * First slot, whose type depends on the kind: for example a CameraManager for kind 7, a
    * ThreadLocal tag holder for the logging kinds, a lock object for kind 8, or the camera id
    * string for kind 9.
    */
   public Object b_2;
   /**
    * Second slot, used the same way: for example the CaptureResult for kind 2, the use-case map
    * for kind 9, the adapter list for logging, or the quality override map for kind 14, which
    * stays null when no override applies.
    */
   public Object c_2;

   /**
    * Stores both values as given, with no checks. The caller must pick a kind that matches the
    * slot types, as the CaptureResult constructor does with kind 2.
    */
   public c(int kind, Object primary, Object secondary) {
      this.a_3 = kind;
      this.b_2 = primary;
      this.c_2 = secondary;
   }

   /**
    * Reads CONTROL_AF_MODE from the result in c_2 and folds the platform constants into three
    * modes. OFF (0) and EDOF (5) give OFF, AUTO (1) and MACRO (2) give manual auto, and the two
    * continuous modes (3, 4) give continuous auto. A missing key gives UNKNOWN, and any other
    * value is logged before UNKNOWN is returned.
    */
   public androidx.camera.core.impl.t A() {
      Integer afMode = ((CaptureResult)this.c_2).get(CaptureResult.CONTROL_AF_MODE);
      if (afMode == null) {
         return androidx.camera.core.impl.t.UNKNOWN;
      } else {
         int mode = afMode;
         if (mode == 0 || mode == 5) {
            return androidx.camera.core.impl.t.OFF;
         } else if (mode != 1 && mode != 2) {
            if (mode != 3 && mode != 4) {
               com.facebook.appevents.codeless.c.b("C2CameraCaptureResult", "Undefined af mode: " + afMode);
               return androidx.camera.core.impl.t.UNKNOWN;
            } else {
               return androidx.camera.core.impl.t.ON_CONTINUOUS_AUTO;
            }
         } else {
            return androidx.camera.core.impl.t.ON_MANUAL_AUTO;
         }
      }
   }

   /**
    * Adds the session config (field a) of every entry whose flag e is set to a new builder, in the
    * map's insertion order. It then logs the matching use-case names with the camera id from b_2.
    * An empty map, or one with no flagged entries, yields an empty builder.
    */
   public O0 B() {
      O0 validatingBuilder = new O0();
      ArrayList useCaseNames = new ArrayList();

      for (Map.Entry entry : (Set<Map.Entry>)((LinkedHashMap)this.c_2).entrySet()) {
         Y0 info = (Y0)entry.getValue();
         if (info.e) {
            validatingBuilder.a(info.a);
            useCaseNames.add((String)entry.getKey());
         }
      }

      StringBuilder message = new StringBuilder("All use case: ");
      message.append((List)useCaseNames);
      message.append(" for camera: ");
      message.append((String)this.b_2);
      com.facebook.appevents.codeless.c.a("UseCaseAttachState", message.toString());
      return validatingBuilder;
   }

   /**
    * Uses the same filter as B but collects field a into a fresh list and returns a read-only view
    * of it. Because the list is a copy, later map changes do not show up in a collection that was
    * already returned.
    */
   public Collection C() {
      ArrayList configs = new ArrayList();

      for (Map.Entry entry : (Set<Map.Entry>)((LinkedHashMap)this.c_2).entrySet()) {
         if (((Y0)entry.getValue()).e) {
            configs.add(((Y0)entry.getValue()).a);
         }
      }

      return Collections.unmodifiableCollection(configs);
   }

   /**
    * Like C, but collects field b of each entry whose flag e is set.
    */
   public Collection D() {
      ArrayList configs = new ArrayList();

      for (Map.Entry entry : (Set<Map.Entry>)((LinkedHashMap)this.c_2).entrySet()) {
         if (((Y0)entry.getValue()).e) {
            configs.add(((Y0)entry.getValue()).b);
         }
      }

      return Collections.unmodifiableCollection(configs);
   }

   /**
    * Looks up characteristics through the CameraManager in b_2 and wraps the platform access
    * exception in the compat type, so callers handle a single exception class.
    */
   public CameraCharacteristics E(String cameraId) throws CameraAccessExceptionCompat {
      try {
         return ((CameraManager)this.b_2).getCameraCharacteristics(cameraId);
      } catch (CameraAccessException ex) {
         throw new CameraAccessExceptionCompat(ex);
      }
   }

   public LinkedHashSet F() {
      // Copies the values while holding the lock object in b_2, the same monitor J holds while
      // filling the map, so the copy is never taken part-way through a fill. The copy keeps
      // insertion order.
      synchronized(this.b_2) {
         return new LinkedHashSet(((LinkedHashMap)this.c_2).values());
      }
   }

   /**
    * Returns the shared immutable empty set regardless of state.
    */
   public Set G() throws CameraAccessExceptionCompat {
      return Collections.EMPTY_SET;
   }

   /**
    * Maps a window index and period id into the pair the forwarded events carry. A null period id
    * is accepted and yields a null id in the pair. Otherwise holder.c is scanned for an id whose
    * field d equals periodId.d. With no match the method returns null and the caller drops the
    * event; with a match the id is rebuilt with its field a paired with holder.b. The window index
    * is shifted by holder.d, so window 2 with an offset of 5 becomes 7.
    */
   public Pair H(int windowIndex, D periodId) {
      b0 holder = (b0)this.b_2;
      D resolved = null;
      if (periodId != null) {
         int index = 0;

         while(true) {
            if (index < holder.c.size()) {
               if (((D)holder.c.get(index)).d != periodId.d) {
                  ++index;
                  continue;
               }

               Object uid = holder.b;
               int ignored = androidx.media3.exoplayer.a.d;
               resolved = periodId.a(Pair.create(uid, periodId.a));
            } else {
               resolved = null;
            }

            if (resolved == null) {
               return null;
            }
            break;
         }
      }

      return Pair.create(windowIndex + holder.d, resolved);
   }

   /**
    * Quality overrides in c_2 take precedence over the provider in b_2. When c_2 is null or lacks
    * the key, the provider answers, so a kind 14 instance with no overrides behaves like the
    * provider alone.
    */
   public d0 I(int quality) {
      HashMap overrides = (HashMap)this.c_2;
      if (overrides != null && overrides.containsKey(quality)) {
         return (d0)overrides.get(quality);
      }

      return ((c0)this.b_2).n(quality);
   }

   /**
    * Holds the same lock as F while adding one entry per id from the factory's list. The
    * LinkedHashSet drops duplicate ids but keeps their first order, and an id already in the map
    * is replaced. A CameraUnavailableException raised in the loop is rethrown as
    * InitializationException, and ids added before it stay in the map.
    */
   public void J(androidx.camera.camera2.internal.q cameraFactory) throws InitializationException {
      synchronized(this.b_2) {
         try {
            cameraFactory.getClass();

            for (String cameraId : new LinkedHashSet<String>((ArrayList)cameraFactory.h)) {
               com.facebook.appevents.codeless.c.a("CameraRepository", "Added camera: " + cameraId);
               ((LinkedHashMap)this.c_2).put(cameraId, cameraFactory.a(cameraId));
            }
         } catch (CameraUnavailableException ex) {
            throw new InitializationException(ex);
         }
      }
   }

   /**
    * Returns true when either node set (b_2 or c_2) holds a node, and false only when both are
    * empty.
    */
   public boolean K() {
      boolean hasNodes;
      if (((B0)((com.airbnb.lottie.network.c)this.c_2).b_2).isEmpty() && ((B0)((com.airbnb.lottie.network.c)this.b_2).b_2).isEmpty()) {
         hasNodes = false;
      } else {
         hasNodes = true;
      }

      return hasNodes;
   }

   /**
    * Maps the ids with H and, when a mapping exists, posts a Y task with variant 0 carrying the
    * load info and data to the handler in c_2's field j. The o and v methods post the same task
    * with variants 2 and 1. An unmatched period id drops the event.
    */
   @Override
   public void L(int windowIndex, D periodId, v loadInfo, androidx.media3.exoplayer.rtsp.reader.g loadData) {
      Pair parameters = this.H(windowIndex, periodId);
      if (parameters != null) {
         s handler = (s)((androidx.media3.exoplayer.c0)this.c_2).j;
         Y task = new Y(this, parameters, loadInfo, loadData, 0);
         handler.c(task);
      }

   }

   /**
    * Returns false for unknown names instead of failing, and the entry's flag e for known ones.
    */
   public boolean M(String useCaseName) {
      LinkedHashMap infos = (LinkedHashMap)this.c_2;
      if (infos.containsKey(useCaseName)) {
         return ((Y0)infos.get(useCaseName)).e;
      } else {
         return false;
      }
   }

   /**
    * Builds the final message before handing it to each adapter in c_2, in list order. With both a
    * message and a throwable, the text from G.a is appended after " : "; with only a throwable,
    * that text becomes the message. A null or empty result is replaced by a fixed placeholder, so
    * adapters never get an empty string. Both this method and O are synchronized on this instance,
    * so lines from different threads reach the adapters one at a time.
    */
   public synchronized void N(int priority, String tag, String message, Throwable throwable) {
      if (throwable != null && message != null) {
         message = message + " : " + G.a(throwable);
      }

      if (throwable != null && message == null) {
         message = G.a(throwable);
      }

      if (message == null || message.length() == 0) {
         message = "Empty/NULL log message";
      }

      ArrayList adapters = (ArrayList)this.c_2;
      int size = adapters.size();
      int index = 0;

      while(index < size) {
         Object item = adapters.get(index);
         ++index;
         a adapter = (a)item;
         adapter.getClass();
         adapter.a(priority, tag, message);
      }
   }

   /**
    * Reads the tag set on the calling thread and then clears it, so a tag applies to one log call
    * only; without a tag the adapters get null. String.format runs only when arguments are passed,
    * so a lone message containing '%' is passed on unchanged rather than parsed as a format.
    */
   public synchronized void O(int priority, Throwable throwable, String message, Object... args) {
      ThreadLocal localTag = (ThreadLocal)this.b_2;
      String tag = (String)localTag.get();
      if (tag != null) {
         localTag.remove();
      } else {
         tag = null;
      }

      if (args.length != 0) {
         message = String.format(message, args);
      }

      this.N(priority, tag, message, throwable);
   }

   /**
    * The two getClass calls throw NullPointerException for a null executor or callback before the
    * camera is touched. The device callback is wrapped together with the executor, and the open
    * request uses the handler held in the compat object's second slot.
    */
   public void P(String cameraId, l executor, CameraDevice.StateCallback callback) throws CameraAccessExceptionCompat {
      executor.getClass();
      callback.getClass();
      x wrapper = new x(executor, callback);
      x0 compat = (x0)this.c_2;

      try {
         ((CameraManager)this.b_2).openCamera(cameraId, wrapper, (Handler)compat.c_2);
      } catch (CameraAccessException ex) {
         throw new CameraAccessExceptionCompat(ex);
      }
   }

   /**
    * Keeps one wrapper per callback in the compat object's map, created on first registration
    * under the map's lock. Registering the same callback again reuses its wrapper, and S can later
    * find it there. The platform registration itself runs outside the lock.
    */
   public void Q(l executor, androidx.camera.camera2.internal.y callback) {
      x0 compat = (x0)this.c_2;
      androidx.camera.camera2.internal.compat.p wrapper;
      synchronized((HashMap)compat.b_2) {
         wrapper = (androidx.camera.camera2.internal.compat.p)((HashMap)compat.b_2).get(callback);
         if (wrapper == null) {
            wrapper = new androidx.camera.camera2.internal.compat.p(executor, callback);
            ((HashMap)compat.b_2).put(callback, wrapper);
         }
      }

      ((CameraManager)this.b_2).registerAvailabilityCallback(wrapper, (Handler)compat.c_2);
   }

   /**
    * Wraps the callback with its executor and starts a repeating request on the session in b_2,
    * using the handler held by the object in c_2. The returned int is the platform's sequence id.
    */
   public int R(CaptureRequest request, l executor, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException {
      n wrapper = new n(executor, callback);
      return ((CameraCaptureSession)this.b_2).setRepeatingRequest(request, wrapper, (Handler)((com.google.android.gms.auth.api.signin.internal.h)this.c_2).b_2);
   }

   /**
    * Removes this callback's cached wrapper under the map lock and sets the wrapper's flag d under
    * its own lock c, both before unregistering from the CameraManager. A null callback, or one
    * never registered through Q, leaves the wrapper null.
    */
   public void S(CameraManager.AvailabilityCallback callback) {
      androidx.camera.camera2.internal.compat.p wrapper;
      if (callback != null) {
         x0 compat = (x0)this.c_2;
         synchronized((HashMap)compat.b_2) {
            wrapper = (androidx.camera.camera2.internal.compat.p)((HashMap)compat.b_2).remove(callback);
         }
      } else {
         wrapper = null;
      }

      if (wrapper != null) {
         synchronized(wrapper.c) {
            wrapper.d = true;
         }
      }

      ((CameraManager)this.b_2).unregisterAvailabilityCallback(wrapper);
   }

   /**
    * Replaces an existing entry with one built from the new configs, carrying over flags e and f
    * from the old entry so updating configs leaves them unchanged. Unknown names are ignored
    * rather than added.
    */
   public void T(String useCaseName, P0 sessionConfig, a1 useCaseConfig, j streamSpec, List captureTypes) {
      LinkedHashMap infos = (LinkedHashMap)this.c_2;
      if (infos.containsKey(useCaseName)) {
         Y0 updated = new Y0(sessionConfig, useCaseConfig, streamSpec, captureTypes);
         Y0 previous = (Y0)infos.get(useCaseName);
         updated.e = previous.e;
         updated.f = previous.f;
         infos.put(useCaseName, updated);
      }

   }

   /**
    * Returns b_2, which for instances built from a CaptureResult is V0.b.
    */
   @Override
   public V0 a() {
      return (V0)this.b_2;
   }

   /**
    * Runs the interface's default implementation first, then writes tags from the result in c_2. A
    * BufferUnderflowException while reading the JPEG orientation is logged and skipped, so the
    * remaining tags are still written. Any key missing from the result leaves its tag out.
    */
   @Override
   public void b(androidx.camera.core.impl.utils.n exifData) {
      CaptureResult result = (CaptureResult)this.c_2;
      y.super.b(exifData);

      try {
         Integer jpegOrientation = result.get(CaptureResult.JPEG_ORIENTATION);
         if (jpegOrientation != null) {
            exifData.d(jpegOrientation);
         }
      } catch (BufferUnderflowException ex) {
         com.facebook.appevents.codeless.c.h("C2CameraCaptureResult", "Failed to get JPEG orientation.");
      }

      Long exposureTime = result.get(CaptureResult.SENSOR_EXPOSURE_TIME);
      ArrayList attributes = exifData.a;
      if (exposureTime != null) {
         // TimeUnit.SECONDS.toNanos(1) is 1,000,000,000, so an exposure of 16,666,667 ns is
         // written as about 0.0167 seconds.
         exifData.c("ExposureTime", String.valueOf((double)exposureTime.longValue() / TimeUnit.SECONDS.toNanos(1L)), attributes);
      }

      Float aperture = result.get(CaptureResult.LENS_APERTURE);
      if (aperture != null) {
         exifData.c("FNumber", String.valueOf(aperture.floatValue()), attributes);
      }

      Integer sensitivity = result.get(CaptureResult.SENSOR_SENSITIVITY);
      if (sensitivity != null) {
         Integer boost = result.get(CaptureResult.CONTROL_POST_RAW_SENSITIVITY_BOOST);
         // The boost is divided by 100 and truncated to an int before multiplying. Sensitivity 100
         // with boost 200 gives 200, but boost 150 gives a factor of 1 and stays at 100.
         int iso = boost != null ? sensitivity.intValue() * (int)(boost.intValue() / 100.0F) : sensitivity;
         exifData.c("SensitivityType", String.valueOf(3), attributes);
         // The written value is capped at 65,535, however large the product is.
         exifData.c("PhotographicSensitivity", String.valueOf(Math.min(65535, iso)), attributes);
      }

      Float focalLength = result.get(CaptureResult.LENS_FOCAL_LENGTH);
      if (focalLength != null) {
         // Written as a rational with denominator 1000, for example 4.38 becomes "4380/1000". The
         // float product is truncated, not rounded.
         exifData.c("FocalLength", (long)(focalLength * 1000.0F) + "/1000", attributes);
      }

      Integer awbMode = result.get(CaptureResult.CONTROL_AWB_MODE);
      if (awbMode != null) {
         o autoMode = o.AUTO;
         // AWB mode 0, the platform's OFF, selects MANUAL, and any other mode selects AUTO. The
         // chosen constant's ordinal then picks "0" or "1", and any other ordinal would write a
         // null value.
         int ordinal = (awbMode.intValue() == 0 ? o.MANUAL : autoMode).ordinal();
         String whiteBalance;
         if (ordinal != 0) {
            if (ordinal != 1) {
               whiteBalance = null;
            } else {
               whiteBalance = String.valueOf(1);
            }
         } else {
            whiteBalance = String.valueOf(0);
         }

         exifData.c("WhiteBalance", whiteBalance, attributes);
      }

   }

   /**
    * Returns the sensor timestamp, or -1 when the result carries none.
    */
   @Override
   public long c() {
      Long timestamp = ((CaptureResult)this.c_2).get(CaptureResult.SENSOR_TIMESTAMP);
      return timestamp == null ? -1L : timestamp;
   }

   /**
    * Passes the scope and value to the two-argument function in b_2 and returns its result.
    */
   @Override
   public Object d(androidx.compose.runtime.saveable.b scope, Object value) {
      return ((e)this.b_2).invoke(scope, value);
   }

   /**
    * The getClass call rejects a null parser source. Returns a kind-29 wrapper whose parser is
    * built from the multivariant and previous playlists and which holds the same stream-key list,
    * so manifests parsed through k are filtered the same way.
    */
   @Override
   public q e(androidx.media3.exoplayer.hls.playlist.l multivariantPlaylist, i previousPlaylist) {
      ((com.facebook.internal.i)this.b_2).getClass();
      return new c(29, new androidx.media3.exoplayer.hls.playlist.o(multivariantPlaylist, previousPlaylist), (List)this.c_2);
   }

   /**
    * Maps CONTROL_AWB_STATE values: INACTIVE (0) to INACTIVE, SEARCHING (1) to METERING, and
    * CONVERGED (2) and LOCKED (3) to their counterparts. A missing key gives UNKNOWN, and other
    * values are logged before UNKNOWN is returned.
    */
   @Override
   public w f() {
      Integer awbState = ((CaptureResult)this.c_2).get(CaptureResult.CONTROL_AWB_STATE);
      if (awbState == null) {
         return w.UNKNOWN;
      } else {
         int state = awbState;
         if (state != 0) {
            if (state != 1) {
               if (state != 2) {
                  if (state != 3) {
                     com.facebook.appevents.codeless.c.b("C2CameraCaptureResult", "Undefined awb state: " + awbState);
                     return w.UNKNOWN;
                  } else {
                     return w.LOCKED;
                  }
               } else {
                  return w.CONVERGED;
               }
            } else {
               return w.METERING;
            }
         } else {
            return w.INACTIVE;
         }
      }
   }

   /**
    * Maps FLASH_STATE values: UNAVAILABLE (0) and CHARGING (1) give NONE, READY (2) gives READY,
    * and FIRED (3) and PARTIAL (4) give FIRED. A missing key gives UNKNOWN, and anything else is
    * logged first.
    */
   @Override
   public androidx.camera.core.impl.x g() {
      Integer flashState = ((CaptureResult)this.c_2).get(CaptureResult.FLASH_STATE);
      if (flashState == null) {
         return androidx.camera.core.impl.x.UNKNOWN;
      } else {
         int state = flashState;
         if (state != 0 && state != 1) {
            if (state != 2) {
               if (state != 3 && state != 4) {
                  com.facebook.appevents.codeless.c.b("C2CameraCaptureResult", "Undefined flash state: " + flashState);
                  return androidx.camera.core.impl.x.UNKNOWN;
               } else {
                  return androidx.camera.core.impl.x.FIRED;
               }
            } else {
               return androidx.camera.core.impl.x.READY;
            }
         } else {
            return androidx.camera.core.impl.x.NONE;
         }
      }
   }

   /**
    * Resolves audio settings from the spec in b_2 and the profile in c_2. The spec's channel count
    * wins unless it is -1: spec -1 with profile 2 gives 2, while spec 1 gives 1. The sample rate
    * comes from the helper, given the spec's range, that channel count, the format and the
    * profile's rate. All four builder fields are reset to -1, then set, and T builds the result.
    */
   @Override
   public Object get() {
      androidx.camera.video.a audioSpec = (androidx.camera.video.a)this.b_2;
      int audioSource = com.google.android.gms.common.wrappers.a.b(audioSpec);
      int audioFormat = com.google.android.gms.common.wrappers.a.c(audioSpec);
      androidx.camera.core.impl.d audioProfile = (androidx.camera.core.impl.d)this.c_2;
      int channelCount = audioProfile.e;
      int specChannelCount = audioSpec.e;
      if (specChannelCount == -1) {
         com.facebook.appevents.codeless.c.a("AudioSrcAdPrflRslvr", "Resolved AUDIO channel count from AudioProfile: " + channelCount);
      } else {
         com.facebook.appevents.codeless.c.a("AudioSrcAdPrflRslvr", StringHelpers.buildMixedString("Media spec AUDIO channel count overrides AudioProfile [AudioProfile channel count: ", channelCount, specChannelCount, ", Resolved Channel Count: ", "]"));
         channelCount = specChannelCount;
      }

      Range sampleRateRange = audioSpec.d;
      int profileSampleRate = audioProfile.d;
      int sampleRate = com.google.android.gms.common.wrappers.a.e(sampleRateRange, channelCount, audioFormat, profileSampleRate);
      com.facebook.appevents.codeless.c.a("AudioSrcAdPrflRslvr", StringHelpers.buildMixedString("Using resolved AUDIO sample rate or nearest supported from AudioProfile: ", sampleRate, profileSampleRate, "Hz. [AudioProfile sample rate: ", "Hz]"));
      List ignoredList = androidx.camera.video.internal.audio.h.e;
      androidx.work.impl.constraints.trackers.h settings = new androidx.work.impl.constraints.trackers.h();
      settings.a_3 = -1;
      settings.b_2 = -1;
      settings.c_2 = -1;
      settings.d = -1;
      settings.a_3 = audioSource;
      settings.d = audioFormat;
      settings.c_2 = channelCount;
      settings.b_2 = sampleRate;
      return settings.T();
   }

   @Override
   public boolean h(int quality) {
      boolean supported;
      if (this.I(quality) != null) {
         supported = true;
      } else {
         supported = false;
      }

      return supported;
   }

   /**
    * Returns the spannable built by j, or null until j has handled a match that needs a span.
    */
   @Override
   public Object i() {
      return (androidx.emoji2.text.D)this.b_2;
   }

   /**
    * Returns true on every path. Metadata with the bit of value 4 set in field c gets no span.
    * Otherwise the text is wrapped on first use, reusing it when it is already Spannable and
    * copying it into a SpannableString if not, and each later match adds a span to that same
    * wrapper. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays outside
    * the span.
    */
   @Override
   public boolean j(CharSequence text, int start, int end, A metadata) {
      if ((metadata.c & 4) > 0) {
         return true;
      } else {
         if ((androidx.emoji2.text.D)this.b_2 == null) {
            this.b_2 = new androidx.emoji2.text.D(text instanceof Spannable ? (Spannable)text : new SpannableString(text));
         }

         ((com.google.mlkit.common.sdkinternal.b)((m)this.c_2)).getClass();
         B span = new B(metadata);
         ((androidx.emoji2.text.D)this.b_2).setSpan(span, start, end, 33);
         return true;
      }
   }

   /**
    * Parses with the parser in b_2, then applies the stream keys in c_2 through the manifest's a
    * method. A null or empty key list returns the manifest as parsed.
    */
   @Override
   public Object k(Uri uri, androidx.media3.datasource.g input) throws IOException {
      androidx.media3.exoplayer.offline.a manifest = (androidx.media3.exoplayer.offline.a)((q)this.b_2).k(uri, input);
      List streamKeys = (List)this.c_2;
      return streamKeys != null && !streamKeys.isEmpty() ? (androidx.media3.exoplayer.offline.a)manifest.a(streamKeys) : manifest;
   }

   /**
    * Maps CONTROL_AE_STATE values. SEARCHING (1) and PRECAPTURE (5) both reach the shared
    * SEARCHING return below. CONVERGED (2), LOCKED (3) and FLASH_REQUIRED (4) map directly. A
    * missing key gives UNKNOWN, and other values are logged first.
    */
   @Override
   public androidx.camera.core.impl.s l() {
      Integer aeState = ((CaptureResult)this.c_2).get(CaptureResult.CONTROL_AE_STATE);
      if (aeState == null) {
         return androidx.camera.core.impl.s.UNKNOWN;
      } else {
         int state = aeState;
         if (state != 0) {
            if (state != 1) {
               if (state == 2) {
                  return androidx.camera.core.impl.s.CONVERGED;
               }

               if (state == 3) {
                  return androidx.camera.core.impl.s.LOCKED;
               }

               if (state == 4) {
                  return androidx.camera.core.impl.s.FLASH_REQUIRED;
               }

               if (state != 5) {
                  com.facebook.appevents.codeless.c.b("C2CameraCaptureResult", "Undefined ae state: " + aeState);
                  return androidx.camera.core.impl.s.UNKNOWN;
               }
            }

            return androidx.camera.core.impl.s.SEARCHING;
         } else {
            return androidx.camera.core.impl.s.INACTIVE;
         }
      }
   }

   /**
    * Forwards like L, but the Z task also carries the error and whether the load was canceled.
    */
   @Override
   public void m(int windowIndex, D periodId, v loadInfo, androidx.media3.exoplayer.rtsp.reader.g loadData, IOException error, boolean wasCanceled) {
      Pair parameters = this.H(windowIndex, periodId);
      if (parameters != null) {
         s handler = (s)((androidx.media3.exoplayer.c0)this.c_2).j;
         Z task = new Z(this, parameters, loadInfo, loadData, error, wasCanceled, 0);
         handler.c(task);
      }

   }

   /**
    * Performs the same lookup as I, through the provider interface this class also implements.
    */
   @Override
   public d0 n(int quality) {
      return this.I(quality);
   }

   /**
    * Posts the load-event task with variant 2.
    */
   @Override
   public void o(int windowIndex, D periodId, v loadInfo, androidx.media3.exoplayer.rtsp.reader.g loadData) {
      Pair parameters = this.H(windowIndex, periodId);
      if (parameters != null) {
         s handler = (s)((androidx.media3.exoplayer.c0)this.c_2).j;
         Y task = new Y(this, parameters, loadInfo, loadData, 2);
         handler.c(task);
      }

   }

   @Override
   public void onFailure(Throwable error) {
      switch(this.a_3) {
      // Kind 3 with a closed surface: finds the first session config from C() that uses the closed
      // surface. If that config has an error listener, the listener and config are posted to the
      // main executor; the new Throwable only records the call stack in the log. Nothing further
      // happens for a closed surface, even when no config matches.
      case 3: {
         boolean surfaceClosed = error instanceof DeferrableSurface$SurfaceClosedException;
         P0 failedConfig = null;
         if (surfaceClosed) {
            E camera = (E)this.c_2;
            a0 closedSurface = ((DeferrableSurface$SurfaceClosedException)error).a;

            for (P0 sessionConfig : (Collection<P0>)androidx.camera.video.internal.encoder.C()) {
               if (sessionConfig.b().contains(closedSurface)) {
                  failedConfig = sessionConfig;
                  break;
               }
            }

            if (failedConfig != null) {
               E cameraImpl = (E)this.c_2;
               cameraImpl.getClass();
               androidx.camera.core.impl.utils.executor.e mainExecutor = com.facebook.appevents.ondeviceprocessing.f.e();
               M0 errorListener = failedConfig.f;
               if (errorListener != null) {
                  cameraImpl.t("Posting surface closed", new Throwable());
                  mainExecutor.execute(new androidx.activity.s(7, errorListener, failedConfig));
                  return;
               }
            }

            return;
         }

         // Cancellation is only logged. Any other error calls F with OPENED, an error object of
         // code 4 and true while the state is OPENED. It then calls D only if the camera's N_2 is
         // still the object in b_2, so a failure reported for an object the camera no longer holds
         // does not reach D.
         if (error instanceof CancellationException) {
            ((E)this.c_2).t("Unable to configure camera cancelled", null);
         } else {
            androidx.camera.camera2.internal.A state = ((E)this.c_2).e;
            androidx.camera.camera2.internal.A opened = androidx.camera.camera2.internal.A.OPENED;
            if (state == opened) {
               ((E)this.c_2).F(opened, new androidx.camera.core.f(4, error), true);
            }

            com.facebook.appevents.codeless.c.c("Camera2CameraImpl", "Unable to configure camera " + (E)this.c_2, error);
            E camera = (E)this.c_2;
            if (camera.N_2 == (u0)this.b_2) {
               camera.D();
            }
         }

         return;
      }
      // Kind 5 futures are not expected to fail, so any failure becomes an IllegalStateException
      // carrying the cause.
      case 5:
         throw new IllegalStateException("Future should never fail. Did it get completed by GC?", error);
      // Kind 10: a cancellation when the target is 2 gets the short log call, and any other
      // failure is logged with the target's name and the error.
      case 10: {
         int target = ((androidx.camera.core.processing.o)this.b_2).f_2;
         if (target == 2 && error instanceof CancellationException) {
            com.facebook.appevents.codeless.c.a("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
         } else {
            com.facebook.appevents.codeless.c.i("DualSurfaceProcessorNode", "Downstream node failed to provide Surface. Target: " + com.facebook.appevents.suggestedevents.a.b(target), error);
         }

         return;
      }
      case 11:
         com.facebook.appevents.codeless.c.a("Recorder", "Error in ReadyToReleaseFuture: " + error);
         return;
      // Any other kind handles an encoder setup failure for the F object in c_2. While its count e
      // is below the limit c, the count rises and a retry is scheduled on the main scheduler after
      // H.o0 milliseconds, hopping to the recorder's executor to run; the future is kept in f.
      // With a limit of 3, failures at counts 0, 1 and 2 retry, and the fourth failure takes the
      // branch below.
      default: {
         com.facebook.appevents.codeless.c.i("Recorder", "VideoEncoder Setup error: " + error, error);
         F setup = (F)this.c_2;
         int retryCount = setup.e;
         if (retryCount < setup.c) {
            ++retryCount;
            setup.e = retryCount;
            androidx.activity.n retryTask = new androidx.activity.n(this, 23);
            l executor = setup.g.e_2;
            long retryDelay = androidx.camera.video.H.o0;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            setup.f = com.facebook.appevents.ondeviceprocessing.f.e().schedule(new androidx.activity.s(26, executor, retryTask), retryDelay, unit);
         } else {
            androidx.camera.video.H recorder = setup.g;
            androidx.camera.video.h recording;
            // Under the recorder's lock, state ordinals 1 and 2 take and clear the pending
            // recording n, then fall into the ordinal 0 handling, which calls C(-1) and B with
            // ERROR. Ordinals 3 to 7 raise AssertionError, and any other ordinal changes nothing.
            synchronized(recorder.h_2) {
               int ordinal = recorder.j.ordinal();
               recording = null;
               switch(ordinal) {
               case 1:
               case 2:
                  recording = recorder.n;
                  recorder.n = null;
                  // falls through: the pending recording is dropped, then the recorder enters the error state
               case 0:
                  androidx.camera.video.internal.encoder.C(-1);
                  recorder.B(androidx.camera.video.G.ERROR);
                  break;
               case 3:
               case 4:
               case 5:
               case 6:
               case 7:
                  throw new AssertionError("Encountered encoder setup error while in unexpected state " + recorder.j + ": " + error);
               default:
                  break;
               }
            }

            // The recording taken above is finalized with code 7 and the setup error once the lock
            // has been released.
            if (recording != null) {
               recorder.i(recording, 7, error);
            }
         }

         return;
      }
      }
   }

   @Override
   public void onSuccess(Object result) {
      switch(this.a_3) {
      // Kind 3: calls E with CONFIGURED only when R.b equals 2 and the camera is still OPENED;
      // otherwise the success is ignored.
      case 3: {
         E camera = (E)this.c_2;
         if (camera.R.b == 2 && camera.e == androidx.camera.camera2.internal.A.OPENED) {
            ((E)this.c_2).E(androidx.camera.camera2.internal.A.CONFIGURED);
         }

         return;
      }
      // Kind 5: releases the Surface in b_2, then the SurfaceTexture in c_2.
      case 5:
         ((Surface)this.b_2).release();
         ((SurfaceTexture)this.c_2).release();
         return;
      // Kind 10: hands the surface output to the processor held in the first slot of c_2. A
      // ProcessingException is logged rather than propagated.
      case 10: {
         androidx.camera.core.processing.p surfaceOutput = (androidx.camera.core.processing.p)result;
         surfaceOutput.getClass();

         try {
            if (false) {
               throw (ProcessingException)null;
            }

            ((androidx.camera.core.processing.q)((com.facebook.appevents.codeless.i)this.c_2).b_2).a(surfaceOutput);
         } catch (ProcessingException ex) {
            com.facebook.appevents.codeless.c.c("DualSurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", ex);
         }

         return;
      }
      // Kind 11 receives an encoder that can now be released. If the recorder's pending future Z
      // exists and this call cancels it (cancel returns false once the future has completed), and
      // the shared current encoder is this same one, H.p is called on it. The recorder then stores
      // the session from b_2 as c0 and calls A(null) and t(false). A null result skips all of
      // this.
      case 11: {
         androidx.camera.video.internal.encoder.j encoder = (androidx.camera.video.internal.encoder.j)result;
         com.facebook.appevents.codeless.c.a("Recorder", "VideoEncoder can be released: " + encoder);
         if (encoder != null) {
            androidx.camera.video.H recorder = (androidx.camera.video.H)this.c_2;
            Future releaseFuture = recorder.Z;
            if (releaseFuture != null && releaseFuture.cancel(false)) {
               androidx.camera.video.internal.encoder.x currentEncoder = androidx.camera.camera2.internal.E;
               if (currentEncoder != null && currentEncoder == encoder) {
                  androidx.camera.video.H.p(currentEncoder);
               }
            }

            recorder.c0 = (androidx.camera.video.Z)this.b_2;
            recorder.A(null);
            recorder.t(false);
         }

         return;
      }
      // Any other kind receives the created encoder. Two conditions are passed to h.i: whether the
      // session in b_2 is the recorder's b0, and whether the recorder's E is null. The session's
      // encoder becomes the shared current encoder, and its surface is used only when the session
      // is READY, otherwise null; that value is stored and passed to A. The session's future l is
      // then watched by a kind-11 instance built with the reversed constructor, so its c_2 is the
      // recorder and its b_2 the session, as kind 11 expects.
      default: {
         androidx.camera.video.internal.encoder.j encoder = (androidx.camera.video.internal.encoder.j)result;
         com.facebook.appevents.codeless.c.a("Recorder", "VideoEncoder is created. " + encoder);
         if (encoder != null) {
            boolean sameSession = ((F)this.c_2).g.b0 == (androidx.camera.video.Z)this.b_2;
            androidx.camera.video.h recordingToStart = null;
            androidx.core.util.h.i(null, sameSession);
            androidx.core.util.h.i(null, ((F)this.c_2).g.E == null);
            androidx.camera.video.H recorder = ((F)this.c_2).g;
            androidx.camera.video.Z session = (androidx.camera.video.Z)this.b_2;
            recorder.getClass();
            ((androidx.camera.video.internal.encoder.B)(androidx.camera.camera2.internal.E = session.d).g).i();
            MediaFormat format = androidx.camera.camera2.internal.E.d;
            if (format.containsKey("bitrate")) {
               format.getInteger("bitrate");
            }

            Surface surface;
            if (session.i != androidx.camera.video.Y.READY) {
               surface = null;
            } else {
               surface = session.e;
            }

            recorder.A = surface;
            recorder.A(surface);
            l executor = recorder.e_2;
            androidx.camera.video.t surfaceCallback = new androidx.camera.video.t(recorder);
            session.g = executor;
            session.h = surfaceCallback;
            androidx.camera.core.impl.utils.futures.l.a(androidx.camera.core.impl.utils.futures.l.f(session.l), new c(11, recorder, session, false), executor);
            androidx.camera.video.H current = ((F)this.c_2).g;
            androidx.camera.video.h recordingToFinalize;
            RuntimeException finalizeError;
            boolean startPaused;
            int finalizeCode;
            int restartInProgress;
            // Decides under the recorder's lock what to do once configured, and acts only after
            // the lock is released. Ordinal 0 calls B with IDLING. Ordinals 1 and 2 handle a
            // pending recording, with 2 starting it paused. Ordinals 4 and 5 set
            // restartInProgress, with 5 paused. Ordinals 3 and 7 raise AssertionError, 6 does so
            // unless i_2 is set, 8 is logged, and the rest start nothing.
            synchronized(current.h_2) {
               decided: {
                  keepPending: {
                     nothingToStart: {
                        pendingState: {
                           switch(current.j.ordinal()) {
                           case 0:
                              current.B(androidx.camera.video.G.IDLING);
                              break nothingToStart;
                           case 1:
                              startPaused = false;
                              break pendingState;
                           case 2:
                              startPaused = true;
                              break pendingState;
                           case 3:
                           case 7:
                              throw new AssertionError("Incorrectly invoke onConfigured() in state " + current.j);
                           case 4:
                              startPaused = false;
                              break;
                           case 5:
                              startPaused = true;
                              break;
                           case 6:
                              if (!current.i_2) {
                                 throw new AssertionError("Unexpectedly invoke onConfigured() in a STOPPING state when it's not waiting for a new surface.");
                              }
                              break nothingToStart;
                           case 8:
                              com.facebook.appevents.codeless.c.b("Recorder", "onConfigured() was invoked when the Recorder had encountered error");
                              break nothingToStart;
                           default:
                              break nothingToStart;
                           }

                           androidx.core.util.h.i("Unexpectedly invoke onConfigured() when there's a non-persistent in-progress recording", false);
                           recordingToFinalize = null;
                           finalizeError = null;
                           finalizeCode = 0;
                           restartInProgress = 1;
                           break decided;
                        }

                        // A pending recording is left waiting while m is non-null. If Y is
                        // INACTIVE, the recording is removed and, after w() runs, finalized with
                        // code 4 and error k0.
                        if (current.m != null) {
                           recordingToFinalize = null;
                           finalizeError = null;
                           finalizeCode = 0;
                           break keepPending;
                        }

                        if (current.Y == androidx.camera.video.a0.INACTIVE) {
                           recordingToFinalize = current.n;
                           current.n = null;
                           current.w();
                           finalizeError = androidx.camera.video.H.k0;
                           finalizeCode = 4;
                           restartInProgress = 0;
                           break decided;
                        }

                        // For example, ordinal 2 with m null and Y not INACTIVE leaves
                        // restartInProgress 0 and startPaused true, so F(recording, true) runs
                        // below.
                        recordingToStart = current.o(current.j);
                        finalizeError = null;
                        finalizeCode = 0;
                        restartInProgress = 0;
                        recordingToFinalize = null;
                        break decided;
                     }

                     recordingToFinalize = null;
                     finalizeError = null;
                     startPaused = false;
                     finalizeCode = 0;
                  }

                  restartInProgress = 0;
               }
            }

            // The restart path calls H(p_2, true), then k on the current encoder. If the flag e0
            // is set, one status event goes to the in-progress recording and the flag is cleared,
            // and a paused state calls e on the encoder. Otherwise a recording to start is started
            // with the paused flag, or a dropped one is finalized; at most one of these branches
            // runs.
            if (restartInProgress != 0) {
               current.H(current.p_2, true);
               androidx.camera.camera2.internal.E.k();
               if (current.e0) {
                  androidx.camera.video.h inProgress = current.p_2;
                  androidx.camera.video.n outputOptions = inProgress.H;
                  androidx.camera.video.i status = current.j();
                  inProgress.p(new e0(outputOptions, status));
                  current.e0 = false;
               }

               if (startPaused) {
                  androidx.camera.camera2.internal.E.e();
               }
            } else if (recordingToStart != null) {
               current.F(recordingToStart, startPaused);
            } else if (recordingToFinalize != null) {
               current.i(recordingToFinalize, finalizeCode, finalizeError);
            }
         }

         return;
      }
      }
   }

   /**
    * Returns the wrapped result unchanged.
    */
   @Override
   public CaptureResult p() {
      return (CaptureResult)this.c_2;
   }

   /**
    * Maps CONTROL_AF_STATE values. Both scan states, PASSIVE_SCAN (1) and ACTIVE_SCAN (3), become
    * SCANNING. PASSIVE_FOCUSED (2), FOCUSED_LOCKED (4), NOT_FOCUSED_LOCKED (5) and
    * PASSIVE_UNFOCUSED (6) map to their counterparts. A missing key gives UNKNOWN, and others are
    * logged first.
    */
   @Override
   public u q() {
      Integer afState = ((CaptureResult)this.c_2).get(CaptureResult.CONTROL_AF_STATE);
      if (afState == null) {
         return u.UNKNOWN;
      } else {
         int state = afState;
         switch(state) {
         case 0:
            return u.INACTIVE;
         case 1:
         case 3:
            return u.SCANNING;
         case 2:
            return u.PASSIVE_FOCUSED;
         case 4:
            return u.LOCKED_FOCUSED;
         case 5:
            return u.LOCKED_NOT_FOCUSED;
         case 6:
            return u.PASSIVE_NOT_FOCUSED;
         default:
            com.facebook.appevents.codeless.c.b("C2CameraCaptureResult", "Undefined af state: " + afState);
            return u.UNKNOWN;
         }
      }
   }

   /**
    * With affectsLookahead, r is called with the node on both sets. Otherwise it is called only on
    * the c_2 set, and only when the b_2 set's B0 does not already contain the node.
    */
   public void r(androidx.compose.ui.node.E node, boolean affectsLookahead) {
      com.airbnb.lottie.network.c secondarySet = (com.airbnb.lottie.network.c)this.c_2;
      com.airbnb.lottie.network.c primarySet = (com.airbnb.lottie.network.c)this.b_2;
      if (affectsLookahead) {
         primarySet.r(node);
         secondarySet.r(node);
      } else if (!((B0)primarySet.b_2).contains(node)) {
         secondarySet.r(node);
      }

   }

   /**
    * Returns a kind-29 wrapper around the parser from the source's s method, holding the same
    * stream-key list.
    */
   @Override
   public q s() {
      return new c(29, ((com.facebook.internal.i)this.b_2).s(), (List)this.c_2);
   }

   /**
    * Sends the requests as one burst on the session in b_2, wrapped and routed like R, and returns
    * the platform's sequence id.
    */
   public int t(ArrayList requests, l executor, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException {
      n wrapper = new n(executor, callback);
      return ((CameraCaptureSession)this.b_2).captureBurst(requests, wrapper, (Handler)((com.google.android.gms.auth.api.signin.internal.h)this.c_2).b_2);
   }

   @Override
   public String toString() {
      // Kind 15 prints the end reason from c_2 and the end state from b_2. Kind 22 lists the first
      // nine entries of b_2's array H in brackets, followed by b_2 itself, and lists none when b_2
      // is null. Other kinds use Object.toString.
      int kind = this.a_3;
      if (kind == 15) {
         StringBuilder text = new StringBuilder("AnimationResult(endReason=");
         text.append((androidx.compose.animation.core.g)this.c_2);
         text.append(", endState=");
         text.append((androidx.compose.animation.core.j)this.b_2);
         text.append(")");
         return text.toString();
      } else if (kind == 22) {
         androidx.constraintlayout.core.g row = (androidx.constraintlayout.core.g)this.b_2;
         String text = "[ ";
         if (row != null) {
            for (int index = 0; index < 9; index++) {
               text = StringHelpers.newBuilder(text).append(((androidx.constraintlayout.core.g)this.b_2).H[index]).append(" ").toString();
            }
         }

         return StringHelpers.newBuilderTwo(text, "] ").append((androidx.constraintlayout.core.g)this.b_2).toString();
      } else {
         return super.toString();
      }
   }

   /**
    * Turns any value into text. Null becomes "null", non-arrays use toString, and each primitive
    * array type uses the matching Arrays.toString. Object arrays use deepToString, so nested
    * arrays print their contents. The text is logged at priority 3 with no arguments, so O never
    * treats a '%' in it as a format.
    */
   public void u(Object object) {
      String text;
      if (object == null) {
         text = "null";
      } else if (!object.getClass().isArray()) {
         text = object.toString();
      } else if (object instanceof boolean[]) {
         text = Arrays.toString((boolean[])object);
      } else if (object instanceof byte[]) {
         text = Arrays.toString((byte[])object);
      } else if (object instanceof char[]) {
         text = Arrays.toString((char[])object);
      } else if (object instanceof short[]) {
         text = Arrays.toString((short[])object);
      } else if (object instanceof int[]) {
         text = Arrays.toString((int[])object);
      } else if (object instanceof long[]) {
         text = Arrays.toString((long[])object);
      } else if (object instanceof float[]) {
         text = Arrays.toString((float[])object);
      } else if (object instanceof double[]) {
         text = Arrays.toString((double[])object);
      } else if (object instanceof Object[]) {
         text = Arrays.deepToString((Object[])object);
      } else {
         text = "Couldn't find a correct type for the object";
      }

      this.O(3, null, text);
   }

   /**
    * Posts the load-event task with variant 1.
    */
   @Override
   public void v(int windowIndex, D periodId, v loadInfo, androidx.media3.exoplayer.rtsp.reader.g loadData) {
      Pair parameters = this.H(windowIndex, periodId);
      if (parameters != null) {
         s handler = (s)((androidx.media3.exoplayer.c0)this.c_2).j;
         Y task = new Y(this, parameters, loadInfo, loadData, 1);
         handler.c(task);
      }

   }

   /**
    * Logs at priority 6 with the throwable, formatting the message only when arguments are given.
    */
   public void w(Throwable throwable, String message, Object... args) {
      this.O(6, throwable, message, args);
   }

   /**
    * Posts an X task of variant 22 that carries only the mapped ids.
    */
   @Override
   public void x(int windowIndex, D periodId) {
      Pair parameters = this.H(windowIndex, periodId);
      if (parameters != null) {
         s handler = (s)((androidx.media3.exoplayer.c0)this.c_2).j;
         X task = new X(22, this, parameters);
         handler.c(task);
      }

   }

   /**
    * Posts the X task with variant 1 and the load data.
    */
   @Override
   public void y(int windowIndex, D periodId, androidx.media3.exoplayer.rtsp.reader.g loadData) {
      Pair parameters = this.H(windowIndex, periodId);
      if (parameters != null) {
         s handler = (s)((androidx.media3.exoplayer.c0)this.c_2).j;
         androidx.media3.exoplayer.X task = new androidx.media3.exoplayer.X(this, parameters, loadData, 1);
         handler.c(task);
      }

   }

   /**
    * Does the same as y, but with variant 0.
    */
   @Override
   public void z(int windowIndex, D periodId, androidx.media3.exoplayer.rtsp.reader.g loadData) {
      Pair parameters = this.H(windowIndex, periodId);
      if (parameters != null) {
         s handler = (s)((androidx.media3.exoplayer.c0)this.c_2).j;
         androidx.media3.exoplayer.X task = new androidx.media3.exoplayer.X(this, parameters, loadData, 0);
         handler.c(task);
      }

   }

   // Stores the two values in the opposite slots of the three-argument constructor.
   public c(int kind, Object secondary, Object primary, boolean reversed) {
      this.a_3 = kind;
      this.c_2 = secondary;
      this.b_2 = primary;
   }

   /**
    * Kind 8 gets a lock object and the camera map used by F and J, kind 17 gets two maps, and kind
    * 19 gets the two node sets used by r and K. Every other kind gets the thread-local tag and the
    * adapter list used by the logging methods.
    */
   public c(int kind) {
      this.a_3 = kind;
      switch(kind) {
      case 8:
         this.b_2 = new Object();
         this.c_2 = new LinkedHashMap();
         new HashSet();
         return;
      case 17:
         this.b_2 = new LinkedHashMap();
         this.c_2 = new LinkedHashMap();
         return;
      case 19:
         this.b_2 = new com.airbnb.lottie.network.c(12);
         this.c_2 = new com.airbnb.lottie.network.c(12);
         return;
      default:
         this.b_2 = new ThreadLocal();
         this.c_2 = new ArrayList();
         return;
      }
   }

   /**
    * Kind 6, used by R and t. The getClass call rejects a null session with a
    * NullPointerException, and the holder's first slot supplies the handler for callbacks.
    */
   public c(CameraCaptureSession session, com.google.android.gms.auth.api.signin.internal.h handlerHolder) {
      this.a_3 = 6;
      session.getClass();
      this.b_2 = session;
      this.c_2 = handlerHolder;
   }

   /**
    * Kind 22 keeps the row in c_2 and leaves b_2 null.
    */
   public c(androidx.constraintlayout.core.e row) {
      this.a_3 = 22;
      this.c_2 = row;
   }

   /**
    * Kind 7 takes the CameraManager from the context's "camera" system service. The compat object
    * supplies the callback-wrapper map and the handler used by P, Q and S.
    */
   public c(Context context, x0 compat) {
      this.a_3 = 7;
      this.b_2 = (CameraManager)context.getSystemService("camera");
      this.c_2 = compat;
   }

   /**
    * Kind 9 starts with an empty insertion-ordered map of use-case entries keyed by name, and
    * keeps the camera id for log messages.
    */
   public c(String cameraId) {
      this.a_3 = 9;
      this.c_2 = new LinkedHashMap();
      this.b_2 = cameraId;
   }

   /**
    * Kind 14: c_2 stays null unless the quirk list is non-empty, and the list's size check is
    * passed to h.i. On the matching device, camera "1" without quality 4 gets a profile derived
    * from the first video profile of quality 1. That profile is resized to the target size, and
    * its bitrate is recomputed against the encoder's bitrate range, or against k.f when no encoder
    * info is found.
    */
   public c(androidx.camera.core.impl.G cameraInfo, c0 provider, F0 quirks) {
      this.a_3 = 14;
      this.b_2 = provider;
      ArrayList quirkList = quirks.e(ExtraSupportedQualityQuirk.class);
      if (!quirkList.isEmpty()) {
         boolean single = quirkList.size() == 1;
         androidx.camera.video.internal.encoder.B encoderInfo = null;
         Map extraProfiles = null;
         androidx.core.util.h.i(null, single);
         ((ExtraSupportedQualityQuirk)quirkList.get(0)).getClass();
         // Extra qualities are only derived for camera "1" of the Motorola Moto C.
         if ("motorola".equalsIgnoreCase(Build.BRAND) && "moto c".equalsIgnoreCase(Build.MODEL)) {
            if ("1".equals(cameraInfo.e()) && !provider.h(4)) {
               d0 profiles = provider.n(1);
               androidx.camera.core.impl.f baseProfile;
               if (profiles != null && !profiles.d().isEmpty()) {
                  baseProfile = (androidx.camera.core.impl.f)profiles.d().get(0);
               } else {
                  baseProfile = null;
               }

               if (baseProfile != null) {
                  androidx.camera.video.internal.encoder.d encoderConfig = androidx.camera.video.internal.config.c.d(baseProfile);
                  try {
                     encoderInfo = androidx.camera.video.internal.workaround.b.a(C.f0(encoderConfig), null);
                  } catch (InvalidConfigException ex) {
                     com.facebook.appevents.codeless.c.i("VideoEncoderInfoImpl", "Unable to find a VideoEncoderInfoImpl", ex);
                  }

                  Range bitrateRange = encoderInfo != null ? encoderInfo.i() : k.f;
                  Size targetSize = androidx.camera.core.internal.utils.b.d;
                  int bitrate = baseProfile.c;
                  int targetWidth = targetSize.getWidth();
                  int targetHeight = targetSize.getHeight();
                  int bitDepth = baseProfile.h;
                  int frameRate = baseProfile.d;
                  // The helper gets the base bitrate, the bit depth and the frame rate (the last
                  // two passed twice each), the target and base widths and heights, and the
                  // bitrate range.
                  int scaledBitrate = androidx.camera.video.internal.config.c.c(bitrate, bitDepth, bitDepth, frameRate, frameRate, targetWidth, baseProfile.e, targetHeight, baseProfile.f, bitrateRange);
                  int newWidth = targetSize.getWidth();
                  int newHeight = targetSize.getHeight();
                  androidx.camera.core.impl.f scaledProfile = new androidx.camera.core.impl.f(baseProfile.a, baseProfile.b, scaledBitrate, baseProfile.d, newWidth, newHeight, baseProfile.g, baseProfile.h, baseProfile.i, baseProfile.j);
                  androidx.camera.core.impl.e extraProfile = androidx.camera.core.impl.e.e(profiles.a(), profiles.b(), profiles.c(), Collections.singletonList(scaledProfile));
                  HashMap profileMap = new HashMap();
                  extraProfiles = profileMap;
                  profileMap.put(4, extraProfile);
                  Size baseSize = new Size(baseProfile.e, baseProfile.f);
                  int targetArea = targetSize.getHeight() * targetSize.getWidth();
                  int baseWidth = baseSize.getWidth();
                  if (targetArea > baseSize.getHeight() * baseWidth) {
                     profileMap.put(1, extraProfile);
                  }
               }
            }
         } else {
            extraProfiles = Collections.EMPTY_MAP;
         }

         if (extraProfiles != null) {
            this.c_2 = new HashMap(extraProfiles);
         }
      }
   }

   /**
    * Kind 2 wraps a capture result, with V0.b as the b_2 value that a returns.
    */
   public c(CaptureResult result) {
      this(2, V0.b, result);
   }

   /**
    * Kind 21 keeps the view in b_2, and in c_2 a value made by M2.a from kotlin.j.NONE and a
    * lambda that captures this instance.
    */
   public c(View view) {
      this.a_3 = 21;
      this.b_2 = view;
      this.c_2 = M2.a(kotlin.j.NONE, new androidx.compose.animation.core.C(this, 23));
   }

   /**
    * Kind 27 keeps only the context, and c_2 stays null.
    */
   public c(Context context) {
      this.a_3 = 27;
      this.b_2 = context;
   }

   /**
    * Kind 4 builds one O0 entry per camera id, keyed by id in b_2, all sharing the single state
    * object kept in c_2. The given manager object is reused when it already has the compat type;
    * otherwise a new one is made from the context and t.b().
    */
   public c(Context context, Object managerCompat, LinkedHashSet cameraIds) throws CameraUnavailableException {
      this.a_3 = 4;
      com.google.firebase.heartbeatinfo.e sharedState = new com.google.firebase.heartbeatinfo.e();
      this.b_2 = new HashMap();
      this.c_2 = sharedState;
      androidx.camera.camera2.internal.compat.q compat = managerCompat instanceof androidx.camera.camera2.internal.compat.q ? (androidx.camera.camera2.internal.compat.q)managerCompat : androidx.camera.camera2.internal.compat.q.a(context, androidx.camera.core.impl.utils.t.b());

      for (String cameraId : (LinkedHashSet<String>)cameraIds) {
         androidx.camera.camera2.internal.O0 info = new androidx.camera.camera2.internal.O0(context, cameraId, compat, (com.google.firebase.heartbeatinfo.e)this.c_2);
         ((HashMap)this.b_2).put(cameraId, info);
      }
   }

   /**
    * Kind 25 keeps the CryptoInfo in b_2 and, in c_2, a Pattern with 0 encrypted and 0 skipped
    * blocks.
    */
   public c(MediaCodec.CryptoInfo cryptoInfo) {
      this.a_3 = 25;
      this.b_2 = cryptoInfo;
      this.c_2 = new MediaCodec.CryptoInfo.Pattern(0, 0);
   }

   /**
    * Kind 16 keeps the model in b_2 and k0.b in c_2.
    */
   public c(com.facebook.share.model.b model) {
      this.a_3 = 16;
      this.b_2 = model;
      this.c_2 = k0.b;
   }
}
