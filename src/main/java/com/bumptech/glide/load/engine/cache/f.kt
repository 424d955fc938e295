/*
 * Implements many unrelated callback, factory and converter interfaces, each with a small
 * self-contained body such as creating a SHA-256 digest, looking up a Signature, building a
 * collection chosen by kind, casting results, or doing nothing. Most of the work is in n, which
 * turns a string into a DATA_MATRIX bit matrix in one pass. That pass validates the input, runs
 * mode encoders over a shared context, pads to the symbol capacity, adds interleaved error
 * correction, places codewords diagonally in a grid, inserts region borders and scales to the
 * requested size. The only instance state is kind, which only construct reads, while onCompleted
 * relies on a static flag so that the monitor start runs only while that flag is still false. The
 * companion adds static helpers for MIME types, tab indicator geometry, okio byte strings, default
 * Crashlytics settings and a photo dialog fragment.
 */
package com.bumptech.glide.load.engine.cache

import android.app.Activity
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.emoji2.text.r
import androidx.media3.common.util.t
import com.bumptech.glide.load.engine.y
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.share.model.SharePhoto
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkf
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboe
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.material.internal.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.contentHeight
import com.google.android.material.tabs.contentWidth
import com.google.crypto.tink.subtle.EngineWrapper
import com.google.gson.internal.ObjectConstructor
import com.google.zxing.n
import com.google.zxing.qrcode.encoder.ByteMatrix
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.LinkedHashSet
import kotlin.math.max
import kotlin.math.min
import net.zetetic.database.DatabaseErrorHandler
import net.zetetic.database.sqlcipher.SQLiteDatabase
import org.json.JSONException
import org.json.JSONObject
import ua.renlalix.ap24v6.services.change_login.ChangeLoginEvent
import ua.renlalix.ap24v6.services.userinfo.UpdatePhotoDialogFragment
import ua.renlalix.core.location.LocationListener
import ua.renlalix.core.otpretriever.OtpAutoFillReceiverInterface

/**
 * kind is read only by construct, so instances differ only in whether construct yields a set or a
 * map.
 */
internal class f(
  @JvmField val kind: Int
) :
  com.bumptech.glide.util.pool.FactoryPools.Factory<Any>,
  Downsampler.DecodeCallbacks,
  Lifecycle,
  DatabaseErrorHandler,
  FeatureManager.Callback,
  com.facebook.share.internal.d,
  com.google.android.gms.tasks.Continuation<Any?, Any?>,
  EngineWrapper<Any>,
  com.google.firebase.crashlytics.internal.settings.f,
  ObjectConstructor<Any>,
  com.google.firebase.components.ComponentFactory<Any>,
  zzu,
  zbkf,
  n,
  io.reactivex.functions.Function<Any, Any>,
  io.reactivex.functions.Predicate<Any>,
  LocationListener,
  ChangeLoginEvent,
  OtpAutoFillReceiverInterface {
  /**
   * The listener is reported as started at once on registration, and because removeListener does
   * nothing, no stop call ever follows.
   */
  override fun addListener(listener: LifecycleListener) {
    listener.onStart()
  }

  override fun apply(checkedArgs: Any): Any {
    val args = checkedArgs as Array<*>

    // Any argument array that is not exactly four long is rejected, so a size of 3 throws with
    // "Array of size 4 expected but got 3".
    if (args.size != 4) {
      throw IllegalArgumentException("Array of size 4 expected but got ${args.size}")
    }
    val info = args[0]
    val user = args[1]
    val profileInfo = args[2]
    val clickVerifyBiometrics = args[3]
    throw NullPointerException()
  }

  @Throws(NoSuchAlgorithmException::class)
  override fun getInstance(instance: String, provider: Provider?): Any {
    // A null provider falls back to the default provider lookup, and both branches throw
    // NoSuchAlgorithmException for an unknown algorithm.
    return if (provider == null) {
      Signature.getInstance(instance)
    } else {
      Signature.getInstance(instance, provider)
    }
  }

  override fun onCorruption(db: SQLiteDatabase, exception: SQLiteException) {}

  override fun create(): Any {
    // Each call builds a new SHA-256 digest, so pooled objects never share one, and a platform
    // without SHA-256 surfaces as an unchecked RuntimeException.
    return try {
      g(MessageDigest.getInstance("SHA-256"))
    } catch (e: NoSuchAlgorithmException) {
      throw RuntimeException(e)
    }
  }

  override fun removeListener(listener: LifecycleListener) {}

  override fun onDecodeComplete(pool: com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool, toReuse: Bitmap) {}

  override fun onCompleted(explicitlyEnabled: Boolean) {
    // Nothing happens unless the feature was explicitly enabled, and each step below is fenced so
    // that a throw goes to crashshield a.a instead of escaping.
    if (explicitlyEnabled) {
      // monitorEnabled is the Boolean from s.g.a(); it is false when s is already in the crashing
      // set or when either call throws.
      val monitorEnabled = if (!com.facebook.internal.instrument.crashshield.a.a.contains(com.facebook.s::class.java)) {
        try {
          com.facebook.s.e()
          com.facebook.s.g.a()
        } catch (e: Throwable) {
          com.facebook.internal.instrument.crashshield.a.a(e, com.facebook.s::class.java)
          false
        }
      } else {
        false
      }
      if (monitorEnabled) {
        com.facebook.internal.Validate.sdkInitialized()
        val settings: FetchedAppSettings? = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId())
        // A null settings object skips the monitor just as monitorViaDialogEnabled being false
        // does.
        if (settings != null && settings.monitorViaDialogEnabled) {
          val crashingObjects = com.facebook.internal.instrument.crashshield.a.a
          if (!crashingObjects.contains(com.facebook.internal.logging.monitor.b::class.java)) {
            try {
              // Start the monitor only once
              if (!com.facebook.internal.logging.monitor.b.a) {
                // The flag is set before the runnable is submitted, so later calls skip this block
                // even if execute throws.
                com.facebook.internal.logging.monitor.b.a = true
                if (!crashingObjects.contains(com.facebook.internal.logging.monitor.b::class.java)) {
                  try {
                    FacebookSdk.getExecutor().execute(r(11))
                  } catch (e: Throwable) {
                    com.facebook.internal.instrument.crashshield.a.a(
                      e,
                      com.facebook.internal.logging.monitor.b::class.java,
                    )
                  }
                }
                com.facebook.internal.logging.monitor.b.b.a()
              }
            } catch (e: Throwable) {
              com.facebook.internal.instrument.crashshield.a.a(
                e,
                com.facebook.internal.logging.monitor.b::class.java,
              )
            }
          }
        }
      }
    }
  }

  override fun zza(checkedResult: Any): Any? {
    // The cast means any type other than TextBlock throws ClassCastException, and the block's text
    // is returned unchanged.
    val result = checkedResult as com.google.mlkit.vision.text.Text.TextBlock
    return result.text
  }

  override fun onObtainBounds() {}

  override fun construct(): Any {
    // kind 12 yields an insertion-ordered set, and every other kind, including the companion's
    // defaultInstance built with 8, yields a LinkedTreeMap(true).
    return when (kind) {
      12 -> LinkedHashSet<Any>()
      else -> com.google.gson.internal.LinkedTreeMap<Any, Any>(true)
    }
  }

  override fun start(checkedActivity: Activity) {}

  override fun test(checkedObject: Any): Boolean {
    // Every element is accepted without inspection.
    return true
  }

  override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any? {
    // The task's outcome is ignored, and null is always returned.
    return null
  }

  override fun updateLocation(newLocation: Location) {}

  override fun n(
    contents: String,
    format: com.google.zxing.BarcodeFormat,
    width: Int,
    height: Int,
    hints: Map<*, *>?,
  ): com.google.zxing.common.b {
    // Input is validated before any encoding: empty contents, any format other than DATA_MATRIX,
    // or a negative width or height throws IllegalArgumentException, while zero sizes pass and
    // fall back to the encoded size.
    if (contents.isEmpty()) {
      throw IllegalArgumentException("Found empty contents")
    }

    if (format != com.google.zxing.BarcodeFormat.DATA_MATRIX) {
      throw IllegalArgumentException("Can only encode DATA_MATRIX, but got $format")
    }

    if (width < 0 || height < 0) {
      throw IllegalArgumentException(
        "Requested dimensions can't be negative: $width" + height,
      )
    }

    var shape = com.google.zxing.datamatrix.encoder.SymbolShapeHint.FORCE_NONE
    // Without a DATA_MATRIX_SHAPE hint the shape stays FORCE_NONE, and a hint value of another
    // type fails the cast with ClassCastException.
    val requestedShape = hints?.get(com.google.zxing.EncodeHintType.DATA_MATRIX_SHAPE) as com.google.zxing.datamatrix.encoder.SymbolShapeHint?
    if (requestedShape != null) {
      shape = requestedShape
    }
    // Size hints are not supported and fail here
    if (hints?.get(com.google.zxing.EncodeHintType.MIN_SIZE) != null) {
      throw ClassCastException()
    }
    if (hints?.get(com.google.zxing.EncodeHintType.MAX_SIZE) != null) {
      throw ClassCastException()
    }

    // The order of this array matters because context.e is used as an index into it, so a mode
    // value outside 0..5 would throw ArrayIndexOutOfBoundsException.
    val encoders = arrayOf<com.google.zxing.datamatrix.encoder.b>(
      com.bumptech.glide.load.model.c(17),
      y(18),
      com.google.zxing.datamatrix.encoder.g(0),
      com.google.zxing.datamatrix.encoder.g(1),
      com.bumptech.glide.load.engine.bitmap_recycle.b(18),
      com.bumptech.glide.load.model.f(17),
    )
    // context collects the codewords in context.c as the encoders consume contents, and its b
    // field is given the chosen shape.
    val context = com.google.zxing.datamatrix.encoder.c(contents)
    context.b = shape

    if (contents.startsWith("") &&
      contents.endsWith("")
    ) {
      context.d('\u00ec')
      context.g = 2
      context.d += 7
    } else if (contents.startsWith("") &&
      contents.endsWith("")
    ) {
      context.d('\u00ed')
      context.g = 2
      context.d += 7
    }

    // Encoding starts with encoders[0], and context.b() is checked before each step; whenever an
    // encoder leaves a mode index of 0 or more in context.e, the loop switches to that encoder and
    // resets e to -1 so the switch is taken once.
    var encodingMode = 0
    while (context.b()) {
      encoders[encodingMode].c(context)
      val currentMode = context.e
      if (currentMode >= 0) {
        encodingMode = currentMode
        context.e = -1
      }
    }

    val codewords = context.c
    val codewordsSize = codewords.length
    // capacity is read from context.f.b only after context.c has been called with the final
    // codeword count.
    context.c(codewordsSize)
    val capacity = context.f.b

    // This uses codewordsSize as captured above: with room left and a last mode other than 0, 4 or
    // 5, one 254 character is added through context.d.
    if (codewordsSize < capacity && encodingMode != 0 && encodingMode != 5 && encodingMode != 4) {
      context.d(((254.toChar())))
    }

    // The first free slot, if any, gets 129, and every later slot gets a position-dependent pad.
    if (codewords.length < capacity) {
      codewords.append((129.toChar()))
    }

    while (codewords.length < capacity) {
      // For example, with 3 codewords the next pad is (4 × 149) % 253 + 130 = 90 + 130 = 220, and
      // values above 254 wrap by subtracting 254.
      val pad = (codewords.length + 1) * 149 % 253 + 130
      codewords.append(if (pad > 254) (pad - 254).toChar() else pad.toChar())
    }

    val codewordString = codewords.toString()
    // The symbol is looked up again from the final length and shape, and a mismatch between its
    // data count and that length is rejected.
    val symbolInfo = com.google.zxing.datamatrix.encoder.e.e(
      codewordString.length,
      shape,
    )
    val dataCount = symbolInfo.b
    if (codewordString.length != dataCount) {
      throw IllegalArgumentException("The number of codewords does not match the selected symbol")
    }
    val errorCount = symbolInfo.c
    // fec holds the data codewords followed by errorCount error-correction characters.
    val fec = StringBuilder(dataCount + errorCount)
    fec.append(codewordString)
    val blockCount = symbolInfo.c()
    // With a single block, its error correction is simply appended after the data.
    if (blockCount == 1) {
      fec.append(com.google.zxing.datamatrix.encoder.d.a(errorCount, codewordString))
    } else {
      // Interleave the error correction of each block
      fec.setLength(fec.capacity())
      // fec was sized dataCount + errorCount and holds only dataCount characters, so stretching it
      // to capacity creates every error slot for setCharAt; the per-block sizes come from
      // symbolInfo.a(block + 1) and symbolInfo.h.
      val dataSizes = IntArray(blockCount)
      val errorSizes = IntArray(blockCount)
      val startPositions = IntArray(blockCount)
      for (block in 0 until blockCount) {
        dataSizes[block] = symbolInfo.a(block + 1)
        errorSizes[block] = symbolInfo.h
        startPositions[block] = 0
        if (block > 0) {
          startPositions[block] = startPositions[block - 1] + dataSizes[block]
        }
      }
      for (block in 0 until blockCount) {
        val blockData = StringBuilder(dataSizes[block])
        // Each block takes every blockCount-th data codeword starting at its own index; for
        // example, with 2 blocks and 6 data codewords, block 0 reads 0, 2 and 4 and block 1 reads
        // 1, 3 and 5.
        var dataIndex = block
        while (dataIndex < dataCount) {
          blockData.append(codewordString[dataIndex])
          dataIndex += blockCount
        }
        val blockError = com.google.zxing.datamatrix.encoder.d.a(errorSizes[block], blockData.toString())
        // Error characters are interleaved the same way after the data, so block b fills dataCount
        // + b, dataCount + b + blockCount, and so on.
        var position = block
        var errorIndex = 0
        while (position < errorSizes[block] * blockCount) {
          fec.setCharAt(dataCount + position, blockError[errorIndex])
          position += blockCount
          errorIndex++
        }
      }
    }

    // The data area spans symbolInfo.b() regions of symbolInfo.d columns across and symbolInfo.d()
    // regions of symbolInfo.e rows down.
    val symbolDataWidth = symbolInfo.b() * symbolInfo.d
    val symbolDataHeight = symbolInfo.d() * symbolInfo.e
    val matrix = t(
      fec.toString(),
      symbolDataWidth,
      symbolDataHeight,
    )
    // symbolGrid is read as a flat array indexed by row * matrix.c + col, and a negative byte
    // marks a cell not yet filled, which is what the placement loops test.
    val symbolGrid = matrix.e as ByteArray
    // Placement follows the Data Matrix diagonal scheme from row 4, column 0, and codewordIndex
    // counts the codewords handed to matrix.g or matrix.n so far.
    var row = 4
    var col = 0
    var codewordIndex = 0

    do {
      // The four corner cases fire only when the sweep reaches these exact positions, and which
      // ones apply depends on matrix.c modulo 4 or 8; each one hands a single codeword's eight
      // positions to matrix.g.
      if (row == matrix.b && col == 0) {
        matrix.g(
          matrix.b - 1,
          0,
          codewordIndex,
          1,
        )
        matrix.g(matrix.b - 1, 1, codewordIndex, 2)
        matrix.g(matrix.b - 1, 2, codewordIndex, 3)
        matrix.g(0, matrix.c - 2, codewordIndex, 4)
        matrix.g(0, matrix.c - 1, codewordIndex, 5)
        matrix.g(1, matrix.c - 1, codewordIndex, 6)
        matrix.g(2, matrix.c - 1, codewordIndex, 7)
        matrix.g(3, matrix.c - 1, codewordIndex, 8)
        ++codewordIndex
      }
      if (row == matrix.b - 2 && col == 0 && matrix.c % 4 != 0) {
        matrix.g(matrix.b - 3, 0, codewordIndex, 1)
        matrix.g(matrix.b - 2, 0, codewordIndex, 2)
        matrix.g(matrix.b - 1, 0, codewordIndex, 3)
        matrix.g(0, matrix.c - 4, codewordIndex, 4)
        matrix.g(0, matrix.c - 3, codewordIndex, 5)
        matrix.g(0, matrix.c - 2, codewordIndex, 6)
        matrix.g(0, matrix.c - 1, codewordIndex, 7)
        matrix.g(1, matrix.c - 1, codewordIndex, 8)
        ++codewordIndex
      }
      if (row == matrix.b - 2 && col == 0 && matrix.c % 8 == 4) {
        matrix.g(matrix.b - 3, 0, codewordIndex, 1)
        matrix.g(matrix.b - 2, 0, codewordIndex, 2)
        matrix.g(matrix.b - 1, 0, codewordIndex, 3)
        matrix.g(0, matrix.c - 2, codewordIndex, 4)
        matrix.g(0, matrix.c - 1, codewordIndex, 5)
        matrix.g(1, matrix.c - 1, codewordIndex, 6)
        matrix.g(2, matrix.c - 1, codewordIndex, 7)
        matrix.g(3, matrix.c - 1, codewordIndex, 8)
        ++codewordIndex
      }
      if (row == matrix.b + 4 && col == 2 && matrix.c % 8 == 0) {
        matrix.g(matrix.b - 1, 0, codewordIndex, 1)
        matrix.g(matrix.b - 1, matrix.c - 1, codewordIndex, 2)
        matrix.g(0, matrix.c - 3, codewordIndex, 3)
        matrix.g(0, matrix.c - 2, codewordIndex, 4)
        matrix.g(0, matrix.c - 1, codewordIndex, 5)
        matrix.g(1, matrix.c - 3, codewordIndex, 6)
        matrix.g(1, matrix.c - 2, codewordIndex, 7)
        matrix.g(1, matrix.c - 1, codewordIndex, 8)
        ++codewordIndex
      }
      // The sweep moves up and to the right in steps of (-2, +2), passing each unfilled in-bounds
      // cell to matrix.n, and on leaving the grid it shifts one row up and five columns right.
      while (true) {
        if (row < matrix.b && col >= 0 && symbolGrid[row * matrix.c + col].toInt() < 0) {
          matrix.n(row, col, codewordIndex)
          ++codewordIndex
        }
        val nextRow = row - 2
        val nextCol = col + 2
        if (nextRow < 0 || nextCol >= matrix.c) {
          --row
          col += 5
          break
        }
        row = nextRow
        col = nextCol
      }

      // The sweep then moves down and to the left in steps of (+2, -2), and on leaving the grid it
      // shifts five rows down and one column left.
      while (true) {
        if (row >= 0 && col < matrix.c && symbolGrid[row * matrix.c + col].toInt() < 0) {
          matrix.n(row, col, codewordIndex)
          ++codewordIndex
        }
        val nextRow = row + 2
        val nextCol = col - 2
        if (nextRow >= matrix.b || nextCol < 0) {
          row += 5
          --col
          break
        }
        row = nextRow
        col = nextCol
      }
    } while (row < matrix.b || col < matrix.c)

    // If the bottom-right cell is still unfilled, it and its diagonal neighbour are both set to 1.
    if (symbolGrid[(matrix.b - 1) * matrix.c + matrix.c - 1].toInt() < 0) {
      symbolGrid[(matrix.b - 1) * matrix.c + matrix.c - 1] = 1.toByte()
      symbolGrid[(matrix.b - 2) * matrix.c + matrix.c - 2] = 1.toByte()
    }

    // Each region adds two modules in each direction for its border, so a single 10 × 10 data
    // region becomes a 12 × 12 output.
    val symbolWidth = symbolDataWidth + (symbolInfo.b() shl 1)
    val symbolHeight = symbolDataHeight + (symbolInfo.d() shl 1)
    val output = ByteMatrix(symbolWidth, symbolHeight)

    var matrixY = 0
    // Each data row is copied into output with region borders inserted: an alternating row above
    // each region, a solid column at its left, an alternating column at its right and a solid row
    // below it.
    for (y in 0 until symbolDataHeight) {
      if (y % symbolInfo.e == 0) {
        // Fill the top edge with alternating values
        for (x in 0 until symbolWidth) {
          output.set(x, matrixY, x % 2 == 0)
        }
        matrixY++
      }
      var matrixX = 0
      for (x in 0 until symbolDataWidth) {
        if (x % symbolInfo.d == 0) {
          output.set(matrixX, matrixY, true)

          // Increment X since we've added border
          matrixX++
        }
        // Only cells equal to 1 become set modules, and any other value, including a negative
        // unfilled one, is written as false.
        output.set(matrixX, matrixY, symbolGrid[y * matrix.c + x] == 1.toByte())

        // Increment X since we've set a value at X
        matrixX++
        if (x % symbolInfo.d == symbolInfo.d - 1) {
          // The right border alternates with y and is set on even rows.
          output.set(matrixX, matrixY, y % 2 == 0)

          // Increment X since we've added border
          matrixX++
        }
      }
      // Increment Y so that final row on black will be written
      matrixY++
      if (y % symbolInfo.e == symbolInfo.e - 1) {
        for (x in 0 until symbolWidth) {
          output.set(x, matrixY, true)
        }

        // Increment Y since we've filled an entire row of black
        matrixY++
      }
    }

    // Scale-it!
    val userCanvasWidth = max(width, output.width)
    val userCanvasHeight = max(height, output.height)
    // scale is an integer, so leftover space is split evenly into offsets; for example, a 100 ×
    // 100 request for a 12 × 12 output gives scale 8, uses 96 pixels and leaves offsets of 2.
    val scale = min(
      userCanvasWidth / output.width,
      userCanvasHeight / output.height,
    )
    var xOffset = (userCanvasWidth - output.width * scale) / 2
    var yOffset = (userCanvasHeight - output.height * scale) / 2

    // Generate a scaled bitmap based on the size that the caller has
    // requested, otherwise send back our scaled bitmap.
    val scaledOutput = if (height >= output.height && width >= output.width) {
      com.google.zxing.common.b(width, height)
    } else {
      // When either requested dimension is smaller than the output, including 0, the max() calls
      // above already force scale 1, so the bitmap shrinks to the output size with no offset.
      xOffset = 0
      yOffset = 0
      com.google.zxing.common.b(
        output.width,
        output.height,
      )
    }

    // Clear all pixels.
    val pixels = scaledOutput.d
    for (i in pixels.indices) {
      pixels[i] = 0
    }
    for (y in 0 until output.height) {
      // Since the pixel is scaled on both x/y axis, use it as the offset to paint the
      // bit.
      var localXOffset = xOffset
      for (x in 0 until output.width) {
        if (output.get(x, y) == 1.toByte()) {
          // Each set module is passed to scaledOutput.g with the current offsets and the scale in
          // both directions.
          scaledOutput.g(
            localXOffset,
            yOffset,
            scale,
            scale,
          )
        }
        // Advance by one scaled module.
        localXOffset += scale
      }
      yOffset += scale
    }
    return scaledOutput
  }

  override fun create(container: com.google.firebase.components.ComponentContainer): Any {
    // A zzg is built from the container's MlKitContext component, and the lookup is repeated on
    // every create call.
    return com.google.mlkit.common.internal.model.zzg(
      container[com.google.mlkit.common.sdkinternal.MlKitContext::class.java],
    )
  }

  override fun zba(checkedResult: Any): String {
    // The cast means any type other than zboe throws ClassCastException.
    return (checkedResult as zboe).zba()
  }

  override fun q(
    cache: com.bumptech.glide.load.engine.bitmap_recycle.g,
    json: JSONObject,
  ): com.google.firebase.crashlytics.internal.settings.Settings {
    // The JSON is not read, so the result always comes from the fixed defaults in
    // createCrashlyticsSettings with a fresh expiry.
    return createCrashlyticsSettings(cache)
  }

  fun animateIndicator(
    tabLayout: TabLayout,
    startTab: View?,
    endTab: View?,
    fraction: Float,
    checkedDrawable: Drawable,
  ) {
    // A null tab yields an empty RectF, so animating from or to null moves that edge from or to 0.
    val startRect = getTabRect(tabLayout, startTab)
    val endRect = getTabRect(tabLayout, endTab)
    // Only left and right are interpolated, while top and bottom keep the drawable's current
    // bounds; for example, a left edge going from 0 to 200 at fraction 0.25 lands at about 50.
    checkedDrawable.setBounds(
      com.google.android.material.animation.AnimationUtils.lerp(
        startRect.left.toInt(),
        endRect.left.toInt(),
        fraction,
      ),
      checkedDrawable.bounds.top,
      com.google.android.material.animation.AnimationUtils.lerp(
        startRect.right.toInt(),
        endRect.right.toInt(),
        fraction,
      ),
      checkedDrawable.bounds.bottom,
    )
  }

  companion object {
    @JvmField
    val defaultInstance: f = f(8)

    @JvmStatic
    fun mimeTypeFor(str: String): String? = when (str) {
      "image" -> "image/*"
      "media" -> "image/*,video/*"
      "video" -> "video/*"
      "audio" -> "audio/*"
      "any" -> "*/*"
      "custom" -> "*/*"
      "dir" -> "dir"
      else -> null
    }

    @JvmStatic
    fun getTabRect(
      tabLayout: TabLayout,
      tab: View?,
    ): RectF {
      if (tab == null) {
        return RectF()
      }
      // The view's own bounds are used when the indicator is full width or the view is not a
      // TabView; otherwise the content box is centred in the tab.
      val tabRect: RectF = if (tabLayout.isTabIndicatorFullWidth ||
        tab !is com.google.android.material.tabs.TabLayout.TabView
      ) {
        RectF(
          tab.left.toFloat(),
          tab.top.toFloat(),
          tab.right.toFloat(),
          tab.bottom.toFloat(),
        )
      } else {
        val tabView =
          tab
        var width = tabView.contentWidth
        val height = tabView.contentHeight
        // Content narrower than 24dp, converted to pixels for the tab's context, is widened to
        // that minimum.
        val minWidth = ViewUtils.dpToPx(
          tabView.getContext(),
          24,
        ).toInt()

        if (width < minWidth) {
          width = minWidth
        }

        // Integer halving truncates, so a tab spanning 100 to 300 with content width 40 gives a
        // centre of 200 and edges at 180 and 220.
        val centerX = (tabView.left + tabView.right) / 2
        val centerY = (tabView.top + tabView.bottom) / 2
        val left = centerX - width / 2
        val top = centerY - height / 2
        val right = centerX + width / 2
        val bottom = centerY + height / 2
        RectF(
          left.toFloat(),
          top.toFloat(),
          right.toFloat(),
          bottom.toFloat(),
        )
      }
      return tabRect
    }

    @JvmStatic
    fun hexToByteString(checkedThis: String): okio.m {
      // The input must have an even length, and an odd one fails with the input itself as the
      // message, while an empty string gives an empty result.
      require(checkedThis.length % 2 == 0) { "" + checkedThis }

      val result = ByteArray(checkedThis.length / 2)
      for (i in result.indices) {
        // Each byte combines two characters: the first one's value from okio.internal.b.a shifted
        // left four bits, plus the second one's value, so values 10 and 5 give 165, stored as byte
        // -91.
        val d1 = okio.internal.b.a(checkedThis[i * 2]) shl 4
        val d2 = okio.internal.b.a(checkedThis[i * 2 + 1])
        result[i] = (d1 + d2).toByte()
      }
      return okio.m(result)
    }

    /**
     * Creates default Crashlytics settings, valid for one hour from now.
     */
    @JvmStatic
    fun createCrashlyticsSettings(checkedCachedSettings: com.bumptech.glide.load.engine.bitmap_recycle.g): com.google.firebase.crashlytics.internal.settings.Settings {
      // All values are fixed except the expiry, which is the current time plus cacheDuration of
      // 3,600,000 ms; the same duration is also passed in seconds, 3600.
      val retrySettings = com.google.firebase.crashlytics.internal.settings.Settings.SessionData(8, 4)
      val cacheDuration: Long = 3600000
      val cache = com.google.firebase.crashlytics.internal.settings.Settings.FeatureFlagData(true, false, false)
      val expiresAt = System.currentTimeMillis() + cacheDuration
      return com.google.firebase.crashlytics.internal.settings.Settings(
        expiresAt,
        retrySettings,
        cache,
        3,
        (cacheDuration / 1000).toInt(),
        10.0,
        1.2,
        60,
      )
    }

    @JvmStatic
    fun String.encodeUtf8(): okio.m = okio.m(toByteArray(kotlin.text.Charsets.UTF_8)).also { it.c = this }

    @JvmStatic
    fun newUserInfoFragment(): UpdatePhotoDialogFragment {
      val fragment = UpdatePhotoDialogFragment()
      val args = Bundle()
      // The fragment is always created with is_need_to_show_remove_arg set to false.
      args.putSerializable("is_need_to_show_remove_arg", false)
      fragment.arguments = args
      return fragment
    }

    @JvmStatic
    fun ByteArray.toByteString(): okio.m {
      okio.b.e(size, 0, size)
      // copyOfRange copies the whole array, so later changes to the receiver do not reach the
      // returned value.
      return okio.m(copyOfRange(0, size))
    }
  }

  override fun toJSONObject(photo: SharePhoto): JSONObject {
    val uri = photo.imageUrl
    // Only web images are accepted
    if (!Utility.isWebUri(uri)) {
      throw FacebookException("Only web images may be used in OG objects shared via the web dialog")
    }
    val jsonObject = JSONObject()
    // The URL string is stored under "url", and a JSONException from put is rethrown as a
    // FacebookException carrying the cause.
    try {
      jsonObject.put("url", uri.toString())
    } catch (e: JSONException) {
      throw FacebookException("Unable to attach images", e)
    }

    return jsonObject
  }
}
