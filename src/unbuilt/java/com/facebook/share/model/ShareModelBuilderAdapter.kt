/*
 * Bundles many unrelated callback, builder and processing interfaces into one class, where the
 * constructor picks an integer type and stores a matching object in the untyped target. Methods
 * cast target to the class they expect, so a method used on an instance built for a different
 * purpose fails with ClassCastException. Only d and n switch on type. The image path runs from
 * process to processJpeg or the static processYuv. Both build the result from the packet's exif,
 * size, crop, rotation, transform and capture result. The drawing helpers inset, scale and
 * translate share a convention of packing two floats into one Long, with the first value in the
 * high 32 bits.
 */
package com.facebook.share.model

import android.content.ClipData
import android.content.ClipDescription
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.camera2.CameraCaptureSession
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Size
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.O
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener as m1
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.F0
import androidx.camera.core.impl.utils.u
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.camera.core.internal.utils.ImageUtil.CodecFailedException
import androidx.compose.material3.D
import androidx.compose.material3.F
import androidx.compose.material3.d0
import androidx.compose.ui.graphics.m
import androidx.compose.ui.graphics.o
import androidx.compose.ui.graphics.w
import androidx.concurrent.futures.j
import androidx.drawerlayout.widget.DrawerLayout
import androidx.exifinterface.media.ExifInterface
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.dash.DashManifestStaleException
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.source.b0
import androidx.media3.exoplayer.source.c0
import androidx.media3.exoplayer.upstream.p
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.constraints.trackers.h
import aws.smithy.kotlin.runtime.identity.f
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.Objects

class ShareModelBuilderAdapter : ShareModelBuilder, m1, j, o, androidx.core.view.e, androidx.core.view.accessibility.o, p, b0, androidx.media3.extractor.text.d, f, aws.smithy.kotlin.runtime.telemetry.logging.e {
    // Selects which of the wrapped behaviours this instance provides.
    @JvmField
    val type: Int

    /**
     * Holds whatever the chosen constructor stored; it is null when the int-only constructor gets
     * a type other than 4, 28 or 29.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * The four auth-config constructors fix type at 23 to 26, which is what the when in n
     * dispatches on.
     */
    constructor(config: aws.sdk.kotlin.services.comprehend.b) {
        this.type = 24
        this.target = config
    }

    constructor(config: aws.sdk.kotlin.services.rekognition.c) {
        this.type = 25
        this.target = config
    }

    constructor(config: aws.sdk.kotlin.services.textract.c) {
        this.type = 26
        this.target = config
    }

    constructor(config: aws.sdk.kotlin.runtime.auth.credentials.internal.sso.f) {
        this.type = 23
        this.target = config
    }

    /**
     * Type 5 wraps the possibly null IncorrectJpegMetadataQuirk in a holder, and processJpeg later
     * reads that holder back through target. Any other type stores the quirk's field a, or null
     * when the quirk is absent.
     */
    constructor(quirks: F0, type: Int) {
        this.type = type
        when (type) {
            5 -> {
                val corrector = com.google.firebase.platforminfo.c()
                corrector.a_3 = quirks.c(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk?
                this.target = corrector
            }
            else -> {
                val quirk = quirks.c(AeFpsRangeLegacyQuirk::class.java) as AeFpsRangeLegacyQuirk?
                this.target = if (quirk == null) null else quirk.a
            }
        }
    }

    constructor(audioAttributes: androidx.media3.common.AudioAttributes) {
        this.type = 15
        // Content type, flags and usage are always copied. Capture policy is copied only on SDK 29
        // and up, and spatialization behaviour only on 32 and up, so older devices get attributes
        // without them.
        val builder = AudioAttributes.Builder().setContentType(audioAttributes.contentType).setFlags(audioAttributes.flags).setUsage(audioAttributes.usage)
        val sdkInt = Util.SDK_INT
        if (sdkInt >= 29) {
            androidx.media3.common.c.a(builder, audioAttributes.allowedCapturePolicy)
        }
        if (sdkInt >= 32) {
            androidx.media3.common.d.a(builder, audioAttributes.spatializationBehavior)
        }
        this.target = builder.build()
    }

    constructor(cameraCaptureSession: CameraCaptureSession?, handler: Handler?) {
        this.type = 2
        // The SDK level decides which wrapper is stored: SDK 28 and up wraps the session alone,
        // while older releases also get a wrapper built around the handler.
        this.target = if (Build.VERSION.SDK_INT >= 28) androidx.camera.camera2.internal.compat.h(cameraCaptureSession, null) else com.orhanobut.logger.c(cameraCaptureSession, com.google.android.gms.auth.api.signin.internal.h(handler, 3))
    }

    constructor(type: Int) {
        this.type = type
        when (type) {
            4 -> {
                val extraCroppingQuirk = androidx.camera.camera2.internal.compat.quirk.b.a.c(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
                this.target = extraCroppingQuirk
            }
            // Types 28 and 29 give each instance its own empty HashMap or ArrayDeque as target.
            28 -> this.target = HashMap<Any?, Any?>()
            29 -> this.target = ArrayDeque<Any?>()
            else -> {
            }
        }
    }

    constructor(uri: Uri?, clipDescription: ClipDescription?, uri2: Uri?) {
        this.type = 13
        // SDK 25 and up take the first wrapper, and older releases take the second, whose extra
        // argument is 27.
        this.target = if (Build.VERSION.SDK_INT >= 25) androidx.core.view.inputmethod.g(uri, clipDescription, uri2) else com.facebook.m(uri, clipDescription, 27, uri2)
    }

    constructor(clipData: ClipData?, flags: Int) {
        this.type = 12
        this.target = androidx.core.view.d.j(clipData, flags)
    }

    override fun a() {
        // The call on b0 runs before the stored DashManifestStaleException is checked, and a
        // non-null one is rethrown to the caller.
        val mediaSource = target as androidx.media3.exoplayer.dash.f
        mediaSource.b0.a()
        val dashManifestStaleException: DashManifestStaleException? = mediaSource.d0
        if (dashManifestStaleException != null) {
            throw dashManifestStaleException
        }
    }

    override fun b(ex: Throwable) {
        (target as org.slf4j.spi.b).b(ex)
    }

    /**
     * Hands the builder itself to ShareOpenGraphAction, so the action is built from whatever
     * readFrom has put into target.
     */
    override fun build_2(): Any {
        return ShareOpenGraphAction(this)
    }

    override fun c() {
        (target as org.slf4j.spi.b).i()
    }

    override fun d(view: View): Boolean {
        // Type 14 reports true only when the view passes DrawerLayout.j and g does not return 2,
        // and only then is b called on it. Any other type advances the pager by one page. For
        // example, current item 3 requests item 4 when flag S is set, and true is returned whether
        // or not S was set.
        when (type) {
            14 -> {
                val drawerLayout = target as DrawerLayout
                val closed: Boolean
                if (DrawerLayout.j(view) && drawerLayout.g(view) != 2) {
                    drawerLayout.b(view)
                    closed = true
                } else {
                    closed = false
                }
                return closed
            }
            else -> {
                val currentItem = (view as ViewPager2).currentItem + 1
                val viewPager2 = (target as h).d as ViewPager2
                if (viewPager2.S) {
                    viewPager2.b(currentItem, true)
                }
                return true
            }
        }
    }

    override fun e(value: Any, key: String) {
        (target as org.slf4j.spi.b).f(value, key)
    }

    /**
     * Together with h, k and o this describes one entry at time 0. f returns index 0 only for
     * negative times and -1 otherwise.
     */
    override fun f(timeUs: Long): Int {
        if (timeUs < 0L) {
            return 0
        }
        return -1
    }

    /**
     * A value of 16L is skipped at each step, so the lookup falls through in order. It tries f.g()
     * first, then the local colors from d0.b_2 if present, then the m read from D.a, which is
     * returned unchecked.
     */
    override fun g(): Long {
        val node = target as F
        val color = node.f.g()
        if (color != 16L) {
            return color
        }
        val localColors = androidx.compose.ui.node.l.h(node, d0.b_2) as androidx.compose.material3.b0?
        if (localColors != null) {
            val localColor = localColors.a
            if (localColor != 16L) {
                return localColor
            }
        }
        return (androidx.compose.ui.node.l.h(node, D.a) as m).a
    }

    override fun h(index: Int): Long {
        // Only index 0 is expected, since o reports a single entry, and the answer is always time
        // 0.
        androidx.media3.common.util.a.e(index == 0)
        return 0L
    }

    override fun i(uri: Uri?) {
        // Like l, setExtras and build, this requires target to be a ContentInfo.Builder, or the
        // cast throws.
        androidx.core.view.d.u(target as ContentInfo.Builder, uri)
    }

    override fun j(completer: androidx.concurrent.futures.i?): Any {
        val future = target as androidx.camera.core.impl.utils.futures.o
        // The check fails on a second call because f_2 is already set, so a completer can be
        // attached only once.
        androidx.core.util.h.i("The result can only set once!", future.f_2 == null)
        future.f_2 = completer
        return "ListFuture[$this]"
    }

    /**
     * From time 0 onward the whole target list is returned; before 0 an empty list is returned.
     */
    override fun k(timeUs: Long): List<*> {
        if (timeUs >= 0L) {
            return target as List<*>
        }
        return Collections.EMPTY_LIST
    }

    override fun l(flags: Int) {
        androidx.core.view.d.t(target as ContentInfo.Builder, flags)
    }

    override fun m(message: () -> String) {
        // The message lambda is wrapped in a supplier and passed on as is, not invoked here.
        val supplier = aws.smithy.kotlin.runtime.telemetry.logging.slf4j.f(message)
        (target as org.slf4j.spi.b).k(supplier)
    }

    override fun n(s: String): aws.smithy.kotlin.runtime.identity.c {
        // Types 24 and 25, and every other type through the else branch, accept only
        // "aws.auth#sigv4" and return that config's field f. Type 23 also accepts
        // "smithy.api#noAuth". Any unaccepted scheme throws IllegalStateException naming it.
        when (type) {
            23 -> {
                val provider: aws.smithy.kotlin.runtime.identity.c
                if (s == "aws.auth#sigv4") {
                    provider = (target as aws.sdk.kotlin.runtime.auth.credentials.internal.sso.f).f
                } else {
                    if (s != "smithy.api#noAuth") {
                        throw IllegalStateException("auth scheme " + aws.smithy.kotlin.runtime.auth.b.a(s) + " not configured for client")
                    }
                    provider = aws.smithy.kotlin.runtime.http.auth.d.a
                }
                return provider
            }
            24 -> {
                if (s != "aws.auth#sigv4") {
                    throw IllegalStateException("auth scheme " + aws.smithy.kotlin.runtime.auth.b.a(s) + " not configured for client")
                }
                return (target as aws.sdk.kotlin.services.comprehend.b).f
            }
            25 -> {
                if (s != "aws.auth#sigv4") {
                    throw IllegalStateException("auth scheme " + aws.smithy.kotlin.runtime.auth.b.a(s) + " not configured for client")
                }
                return (target as aws.sdk.kotlin.services.rekognition.c).f
            }
            else -> {
                if (s != "aws.auth#sigv4") {
                    throw IllegalStateException("auth scheme " + aws.smithy.kotlin.runtime.auth.b.a(s) + " not configured for client")
                }
                return (target as aws.sdk.kotlin.services.textract.c).f
            }
        }
    }

    override fun o(): Int {
        return 1
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Forwards the click as menu item id 0 and returns whatever that call reports.
        return (target as O).b.a.onMenuItemSelected(0, item)
    }

    // Encodes the captured image to JPEG bytes and always closes the image afterwards.
    @Throws(Exception::class)
    fun process(input: Any?): Any {
        // Reading the format has its own try, so a failure there still closes the image before
        // rethrowing.
        val request = input as androidx.camera.core.imagecapture.b
        val packet = request.a
        val format = try {
            packet.c
        } catch (e: Throwable) {
            (packet.a as ImageProxy).close()
            throw e
        }
        val image = packet.a
        val result = try {
            // Format 35 goes to processYuv and 256 or 4101 to processJpeg. Any other value throws
            // IllegalArgumentException, and the catch below closes the image.
            if (format != 35) {
                if (format != 256 && format != 4101) {
                    throw IllegalArgumentException("Unexpected format: $format")
                }
                processJpeg(request, format)
            } else {
                processYuv(request)
            }
        } catch (e: Throwable) {
            (packet.a as ImageProxy).close()
            throw e
        }
        (image as ImageProxy).close()
        return result
    }

    override fun r(source: c0?) {
        val mediaPeriod = target as androidx.media3.exoplayer.hls.l
        // Forwards to R with the media period itself, not with the source argument.
        mediaPeriod.R.r(mediaPeriod)
    }

    override fun readFrom(model: ShareModel?): ShareModelBuilder {
        // A null model leaves target untouched and returns this for chaining.
        val container: ShareOpenGraphValueContainer = (model as ShareOpenGraphAction?) ?: return this
        val values = container.a
        // A clone of the values is merged into target, and then og:type is written again
        // explicitly.
        val bundle = values.clone() as Bundle
        (target as Bundle).putAll(bundle)
        val string = values.getString("og:type")
        (target as Bundle).putString("og:type", string)
        return this
    }

    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        // The packed size holds width in the high 32 bits and height in the low 32 bits. A 100x50
        // size inset by left 10, right 10, top 5 and bottom 5 becomes 80x40.
        val drawContext = target as com.facebook.m
        val canvas = drawContext.B()
        val width = Float.fromBits((drawContext.L() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((drawContext.L() and 0xffffffffL).toInt()) - (bottom + top)
        val widthBits = width.toRawBits().toLong()
        val size = (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
        // A negative width or height, from insets larger than the size, is passed to w.a with the
        // message. The new size is still set and o is still called with left and top.
        if (!(Float.fromBits((size shr 32).toInt()) >= 0.0f && Float.fromBits((size and 0xffffffffL).toInt()) >= 0.0f)) {
            w.a("Width and height must be greater than or equal to zero")
        }
        drawContext.Y(size)
        canvas.o(left, top)
    }

    override fun setExtras(bundle: Bundle?) {
        androidx.core.view.d.v(target as ContentInfo.Builder, bundle)
    }

    fun onPrepared() {
        val mediaPeriod = target as androidx.media3.exoplayer.hls.l
        // S counts wrappers still pending, so only the call that brings it to 0 or below builds
        // the track groups.
        if (--mediaPeriod.S > 0) {
            return
        }
        // The first pass only sums group counts to size the array. For example, wrappers with 2
        // and 3 groups give 5 slots, which the second pass fills at indices 0-1 and then 2-4.
        var totalTrackGroupCount = 0
        for (wrapper in mediaPeriod.U) {
            wrapper.b()
            totalTrackGroupCount += wrapper.j0.length
        }
        val trackGroups = arrayOfNulls<TrackGroup>(totalTrackGroupCount)
        var trackGroupIndex = 0
        for (wrapper in mediaPeriod.U) {
            wrapper.b()
            val wrapperTrackGroupCount = wrapper.j0.length
            var i = 0
            while (i < wrapperTrackGroupCount) {
                wrapper.b()
                trackGroups[trackGroupIndex] = wrapper.j0.get(i)
                i++
                trackGroupIndex++
            }
        }
        // T is assigned before R.q is called, so R sees the finished TrackGroupArray.
        mediaPeriod.T = TrackGroupArray(*trackGroups)
        mediaPeriod.R.q(mediaPeriod)
    }

    fun processJpeg(request: androidx.camera.core.imagecapture.b, format: Int): androidx.camera.core.processing.b {
        val packet = request.a
        val image = packet.a as ImageProxy
        // The quirk is read through target, so this works only on an instance built with the F0
        // constructor and type 5.
        val quirk = (target as com.google.firebase.platforminfo.c).a_3 as IncorrectJpegMetadataQuirk?
        var jpegStart = 0
        var bytes: ByteArray
        if (quirk != null) {
            val buffer = image.planes[0].buffer
            val capacity = buffer.capacity()
            bytes = ByteArray(capacity)
            buffer.rewind()
            buffer.get(bytes)
            // Scanning starts at 2, just past the two-byte start-of-image marker that opens the
            // data.
            var searchIndex = 2
            var markerIndex = 2
            // Walks the JPEG segments; without a start-of-scan marker the data is cut at the next start-of-image marker.
            while (true) {
                // As signed bytes, -1, -38 and -40 are 0xFF, 0xDA and 0xD8, so the walk treats a
                // 0xFF byte with room for a marker and length as the start of a segment.
                if (markerIndex + 4 <= capacity && bytes[markerIndex].toInt() == -1) {
                    if (bytes[markerIndex + 1].toInt() != -38) {
                        // The jump adds the big-endian 16-bit length after the marker plus 2 for
                        // the marker bytes. A segment at 2 with length 0x0010 moves the index to
                        // 20.
                        markerIndex += (((bytes[markerIndex + 2].toInt() and 0xff) shl 8) or (bytes[markerIndex + 3].toInt() and 0xff)) + 2
                        continue
                    }
                } else {
                    while (true) {
                        val nextIndex = searchIndex + 1
                        if (nextIndex >= capacity) {
                            // When no second start-of-image is found, the copy below is skipped
                            // and bytes keeps the whole buffer's capacity.
                            jpegStart = -1
                            break
                        }
                        if (bytes[searchIndex].toInt() == -1 && bytes[nextIndex].toInt() == -40) {
                            jpegStart = searchIndex
                            break
                        }
                        searchIndex = nextIndex
                    }
                    if (jpegStart == -1) {
                        break
                    }
                }
                // The copy ends at the buffer's limit, not its capacity. Reaching start-of-scan
                // copies from 0 to the limit, and a found marker copies from that marker onward.
                bytes = Arrays.copyOfRange(bytes, jpegStart, buffer.limit())
                break
            }
        } else {
            val buffer = image.planes[0].buffer
            // Without the quirk the whole buffer is copied up to its capacity, with no trimming.
            bytes = ByteArray(buffer.capacity())
            buffer.rewind()
            buffer.get(bytes)
        }
        val exif = packet.b
        // A null exif fails here, before any result is built.
        Objects.requireNonNull(exif)
        val size = packet.d
        val transform = packet.g
        val captureResult = packet.h
        val cropRect = packet.e
        val rotationDegrees = packet.f
        return androidx.camera.core.processing.b(bytes, exif, format, size, cropRect, rotationDegrees, transform, captureResult)
    }

    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        // The pivot packs x in the high 32 bits and y in the low 32 bits.
        val canvas = (target as com.facebook.m).B()
        val pivotXBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(pivotXBits)
        val pivotYBits = (pivot and 0xffffffffL).toInt()
        // Calls are ordered pivot, then factors, then negated pivot, so reordering the o and a
        // calls changes the resulting transform.
        canvas.o(pivotX, Float.fromBits(pivotYBits))
        canvas.a(scaleX, scaleY)
        canvas.o(-Float.fromBits(pivotXBits), -Float.fromBits(pivotYBits))
    }

    /**
     * Uses the same o call that inset and scale make.
     */
    fun translate(left: Float, top: Float) {
        (target as com.facebook.m).B().o(left, top)
    }

    override fun build(): androidx.core.view.h {
        // Requires target to be a ContentInfo.Builder and wraps its built result twice before
        // returning it.
        return androidx.core.view.h(com.google.android.gms.auth.api.signin.internal.h((target as ContentInfo.Builder).build()))
    }

    companion object {
        @JvmStatic
        @Throws(ImageCaptureException::class)
        fun processYuv(request: androidx.camera.core.imagecapture.b): androidx.camera.core.processing.b {
            val packet = request.a
            val image = packet.a as ImageProxy
            val cropRect: Rect = packet.e
            val jpegBytes = try {
                // Encoding uses the crop rect and packet.f, which processJpeg passes on as the
                // rotation. A CodecFailedException is rewrapped as ImageCaptureException.
                androidx.camera.core.internal.utils.a.c(image, cropRect, request.b, packet.f)
            } catch (e: CodecFailedException) {
                throw ImageCaptureException("Failed to encode the image to JPEG.", e)
            }
            val exif = try {
                // The exif is read back from the freshly encoded bytes, not from the packet, so an
                // IOException there becomes ImageCaptureException.
                val stream = ByteArrayInputStream(jpegBytes)
                androidx.camera.core.impl.utils.i(ExifInterface(stream))
            } catch (e: IOException) {
                throw ImageCaptureException("Failed to extract Exif from YUV-generated JPEG", e)
            }
            // The encoded image is already cropped, so the crop collapses to its origin. A crop of
            // (100,50,740,530) gives size 640x480 and rect (0,0,640,480), and the transform is
            // post-translated by (-100,-50).
            val size = Size(cropRect.width(), cropRect.height())
            val rect = Rect(0, 0, cropRect.width(), cropRect.height())
            val normalizedRect: RectF = u.a
            val matrix = Matrix(packet.g)
            matrix.postTranslate((-cropRect.left).toFloat(), (-cropRect.top).toFloat())
            // The output format is fixed at 256, the same value processJpeg accepts.
            return androidx.camera.core.processing.b(jpegBytes, exif, 256, size, rect, packet.f, matrix, packet.h)
        }
    }
}
