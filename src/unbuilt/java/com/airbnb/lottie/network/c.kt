/*
 * Bundles many adapters into one class: each constructor stores one object in b_2 and a kind
 * number in a_3, and each method casts b_2 to the type that method needs. The network-cache
 * methods work together: s turns a URL into a cache file name, z copies a stream into a file with
 * that name under the directory from x, and t looks for cached files under the names built with
 * isTemp false. The stream readers a, l and p all read from the InputStream in b_2, so each call
 * moves that stream forward for the next one. The methods n, onFailure, onSuccess and toString
 * branch on a_3, and the int constructor uses it to choose what b_2 holds.
 */
package com.airbnb.lottie.network

import android.media.MediaCodec
import android.os.Bundle
import android.os.SystemClock
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText

import androidx.appcompat.view.menu.g
import androidx.appcompat.view.menu.h
import androidx.appcompat.view.menu.i
import androidx.appcompat.view.menu.o
import androidx.appcompat.view.menu.q
import androidx.appcompat.widget.A0
import androidx.appcompat.widget.d0
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.core.X
import androidx.camera.core.impl.F0
import androidx.collection.B
import androidx.compose.animation.core.p
import androidx.compose.animation.core.w
import androidx.compose.runtime.T0
import androidx.compose.ui.node.B0
import androidx.concurrent.futures.j
import androidx.emoji2.text.n
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException
import androidx.media3.exoplayer.mediacodec.l

import aws.smithy.kotlin.runtime.http.engine.okhttp.m
import aws.smithy.kotlin.runtime.identity.f

import com.google.android.gms.internal.measurement.x0

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.E

import okhttp3.s

import unnamed.StringHelpers

/**
 * Because every method casts b_2 with as, calling a method meant for a different kind than the one
 * constructed fails with ClassCastException.
 */
class c(@JvmField var b_2: Any?, @JvmField val a_3: Int) :
    d0,
    A0,
    androidx.camera.core.impl.utils.futures.c<Void?>,
    j<Any?>,
    p,
    androidx.media3.exoplayer.drm.c,
    l,
    androidx.media3.exoplayer.text.d,
    f,
    s,
    com.bumptech.glide.integration.webp.c {

    /**
     * The file name is built with isTemp true, while t searches only names built with isTemp
     * false. The use blocks close both the input and the output stream, also when a read or write
     * throws.
     */
    @Throws(IOException::class)
    fun z(url: String, stream: InputStream, extension: b): File {
        val fileName = s(url, extension, true)
        val file = File(x(), fileName)
        stream.use { inputStream ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)
                var read: Int
                // The run block assigns read and then yields it, so the loop ends when read
                // returns -1 at end of stream.
                while (run {
                        read = inputStream.read(buffer)
                        read
                    } != -1
                ) {
                    // Only the first read bytes are written, because the last chunk can be shorter
                    // than the 1024-byte buffer.
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
        }
        return file
    }

    /**
     * Looks for the JSON name first, then ZIP, then GZIP, and returns the first that exists. If
     * both a JSON and a ZIP file exist, the JSON one wins; if none exists it returns null.
     */
    fun t(url: String): File? {
        var file = File(x(), s(url, b.JSON, false))
        if (file.exists()) {
            return file
        }

        file = File(x(), s(url, b.ZIP, false))
        if (file.exists()) {
            return file
        }

        file = File(x(), s(url, b.GZIP, false))
        if (file.exists()) {
            return file
        }
        return null
    }

    /**
     * Runs on every z and t call. A plain file sitting at the directory path is deleted so that
     * mkdirs can create the directory there; the result of mkdirs is not checked.
     */
    fun x(): File {
        val lottie = b_2 as com.airbnb.lottie.d
        val cacheDir = File(lottie.a.cacheDir, "lottie_network_cache")
        if (cacheDir.isFile) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    constructor(config: aws.sdk.kotlin.runtime.auth.credentials.internal.sts.f) :
            this(config, 24)

    constructor(config: aws.sdk.kotlin.services.polly.c) :
            this(config, 25)

    constructor(config: aws.sdk.kotlin.services.translate.c) :
            this(config, 26)

    /**
     * Kinds 12, 15 and 20 get a specific object, and 13 leaves b_2 null. Every other value gets a
     * LinkedHashMap with initial capacity 0, load factor 0.75 and access order on, so iteration
     * follows the order of the last access.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            12 -> b_2 = B0(androidx.compose.ui.node.l.a_3)
            13 -> {}
            15 -> b_2 = AtomicBoolean(false)
            20 -> b_2 = com.google.mlkit.common.sdkinternal.b()
            else -> b_2 = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
        }
    }

    constructor(cameraQuirks: F0) : this(
        cameraQuirks.c(CaptureSessionOnClosedNotCalledQuirk::class.java),
        5
    )

    constructor(text: EditText) : this(x0(text), 16)

    /**
     * A null array gives an empty B(16). Otherwise copyOf makes the list independent of later
     * changes to the caller's array.
     */
    constructor(values: LongArray?) : this(null, 11) {
        val list: B
        if (values != null) {
            val elements = values.copyOf()
            list = B(elements.size)
            // The code treats list.b as the insert position and element count, and list.a as the
            // backing array.
            val start = list.b
            if (start < 0) {
                androidx.collection.internal.a.d("")
            }
            if (elements.size != 0) {
                // Grow the backing array when the copied values do not fit.
                val newSize = elements.size + start
                val content = list.a
                if (content.size < newSize) {
                    // Growth takes the larger of the needed size and 1.5 times the old capacity:
                    // with capacity 4, start 0 and 10 values, max(10, 6) gives 10.
                    list.a = content.copyOf(maxOf(newSize, content.size * 3 / 2))
                }
                val target = list.a
                val size = list.b
                if (start != size) {
                    target.copyInto(target, elements.size + start, start, size)
                }
                elements.copyInto(target, start, 0, elements.size)
                list.b += elements.size
            }
        } else {
            list = B(16)
        }
        b_2 = list
    }

    constructor(hr: aws.smithy.kotlin.runtime.net.b) : this(
        hr,
        27
    )

    /**
     * Reads two bytes big-endian into 0..65535: bytes 0x12 then 0x34 give 0x1234. If both reads
     * hit end of stream and return -1, the masks turn the result into 0xFFFF.
     */
    @Throws(IOException::class)
    public override fun a(): Int {
        var inputStream = this.b_2 as InputStream
        return ((inputStream.read() shl 8) and 0xFF00) or (inputStream.read() and 0xFF)
    }

    /**
     * The parameter named offset goes into the presentation-time position of
     * queueSecureInputBuffer, and the buffer offset is fixed at 0.
     */
    public override fun b(
        bufferIndex: Int,
        cryptoInfo: androidx.media3.decoder.c,
        offset: Long,
        flags: Int,
    ) {
        (this.b_2 as MediaCodec).queueSecureInputBuffer(
            bufferIndex,
            0,
            cryptoInfo.i,
            offset,
            flags
        )
    }

    /**
     * The value from E.B is cast to List<InetAddress> without a check.
     */
    override fun c(hostname: String): List<InetAddress> =
        E.B(kotlin.coroutines.j.a, m(this, hostname, null)) as List<InetAddress>

    override fun d(timelineRequestMessage: o, token: q) {
        val timeline = b_2 as i
        // Clears what is queued on timeline.f before anything new is posted, so only the message
        // posted below stays pending.
        timeline.f.removeCallbacksAndMessages(null)
        val playlistTimestamps: ArrayList<h> = timeline.H
        // Matches by identity (===), not equals. If no entry matches, the method returns with the
        // queue already cleared.
        val index = playlistTimestamps.indexOfFirst(predicate = { it.b === timelineRequestMessage })

        if (index == -1) {
            return
        }

        // Uses the entry after the match, or null when the match is last: with 3 entries and a
        // match at index 2 this is null.
        val previousTimestamp =
            if (index + 1 < playlistTimestamps.size) playlistTimestamps[index + 1] else null
        val message = g(this, previousTimestamp, token, timelineRequestMessage, 0)
        // The message is due 200 ms from now on the uptime clock. It is tagged with
        // timelineRequestMessage so that o can remove it by that token.
        val maxTimeMs = SystemClock.uptimeMillis() + 200
        timeline.f.postAtTime(message, timelineRequestMessage, maxTimeMs)
    }

    /**
     * The buffer offset is fixed at 0, and size bytes are queued.
     */
    public override fun e(
        index: Int,
        size: Int,
        presentationTimeUs: Long,
        flags: Int,
    ) {
        (this.b_2 as MediaCodec).queueInputBuffer(
            index,
            0,
            size,
            presentationTimeUs,
            flags
        )
    }

    /**
     * f, k, flush, i, shutdown and start do nothing. h returns false, getState returns 1 and q
     * returns null, whatever b_2 holds.
     */
    public override fun f(scope: androidx.media3.exoplayer.drm.e?) {}

    public override fun flush() {}

    public override fun g(): UUID {
        return androidx.media3.common.g.a
    }

    /**
     * The index is ignored, so every index returns the same b_2.
     */
    public override operator fun get(index: Int): w {
        return b_2 as w
    }

    public override fun getError(): DrmSessionException? {
        return b_2 as DrmSessionException?
    }

    override fun getState(): Int {
        return 1
    }

    override fun h(): Boolean {
        return false
    }

    override fun i() {
    }

    override fun j(f: androidx.concurrent.futures.i<Any?>?): Any {
        val delegate: androidx.camera.core.impl.utils.futures.d<Any?> =
            b_2 as androidx.camera.core.impl.utils.futures.d<Any?>
        // The condition passed to h.i is that delegate.b is still null; the completer f is stored
        // only after that check.
        androidx.core.util.h.i("The result can only set once!", delegate!!.b == null)
        delegate!!.b = f
        return "FutureChain[$delegate]"
    }

    override fun k(scope: androidx.media3.exoplayer.drm.e?) {}

    /**
     * Returns one byte as 0..255, or -1 at end of stream.
     */
    @Throws(IOException::class)
    override fun l(): Int {
        return (this.b_2 as InputStream).read()
    }

    public override fun m(s: String): Boolean = false

    /**
     * Kind 24 accepts sigv4 and noAuth, and kind 25 accepts only sigv4. Any other kind takes the
     * last branch and casts b_2 to the translate config. For example, kind 25 with
     * "smithy.api#noAuth" throws IllegalStateException.
     */
    override fun n(schemeId: String): aws.smithy.kotlin.runtime.identity.c {
        return when (a_3) {
            24 -> {
                when (schemeId) {
                    "aws.auth#sigv4" -> (this.b_2 as aws.sdk.kotlin.runtime.auth.credentials.internal.sts.f).f
                    "smithy.api#noAuth" -> aws.smithy.kotlin.runtime.http.auth.d.a
                    else -> throw IllegalStateException("auth scheme ${aws.smithy.kotlin.runtime.auth.b.a(schemeId)} not configured for client")
                }
            }

            25 -> {
                when (schemeId) {
                    "aws.auth#sigv4" -> (this.b_2 as aws.sdk.kotlin.services.polly.c).f
                    else -> throw IllegalStateException("auth scheme ${aws.smithy.kotlin.runtime.auth.b.a(schemeId)} not configured for client")
                }
            }

            else -> {
                when (schemeId) {
                    "aws.auth#sigv4" -> (this.b_2 as aws.sdk.kotlin.services.translate.c).f
                    else -> throw IllegalStateException("auth scheme ${aws.smithy.kotlin.runtime.auth.b.a(schemeId)} not configured for client")

                }
            }
        }
    }

    public override fun o(timelineRequestMessage: o, token: q) {
        val timeline = b_2 as i
        // Removes only the messages tagged with this request message, such as the one d posts, and
        // leaves other queued work in place.
        timeline.f.removeCallbacksAndMessages(timelineRequestMessage)
    }

    override fun onFailure(error: Throwable) {
        // Kind 6 closes b_2 on failure. Every other kind logs the hash code of b_2 in hex and
        // treats b_2 as the audio source.
        when (a_3) {
            6 -> {
                (this.b_2 as X).close()
            }

            else -> {
                com.facebook.appevents.codeless.c.a(
                    "Recorder",
                    String.format(
                        "An error occurred while attempting to release audio source: 0x%x",
                        (this.b_2 as androidx.camera.video.internal.audio.d).hashCode()
                    )
                )
            }
        }
    }

    override fun onSuccess(result: Void?) {
        // On success, kind 6 does nothing, and other kinds log the release with the same hash
        // format.
        when (a_3) {
            6 -> {

            }

            else -> {
                com.facebook.appevents.codeless.c.a(
                    "Recorder",
                    String.format(
                        "Released audio source successfully: 0x%x",
                        (this.b_2 as androidx.camera.video.internal.audio.d).hashCode()
                    )
                )
            }
        }
    }

    /**
     * Skips up to 4 bytes. When skip returns 0 or less, one read() decides between end of stream
     * and one more byte consumed.
     */
    @Throws(IOException::class)
    public override fun p(): Long {
        val input = this.b_2 as InputStream
        var byteCount = 4L
        while (byteCount > 0L) {
            var result = input.skip(byteCount)
            if (result <= 0L) {
                if (input.read() == -1) {
                    break
                }
                byteCount--
            } else {
                byteCount -= result
            }
        }
        // Returns how many bytes were actually passed. With 2 bytes left, skip returns 2, the next
        // skip returns 0, read gives -1, and 4 - 2 = 2 is returned.
        return 4L - byteCount
    }

    public override fun q(): androidx.media3.decoder.b? {
        return null
    }

    /**
     * Forwards the Bundle unchanged to the MediaCodec in b_2.
     */
    public override fun setParameters(toolsManagerPermissionsResponse: Bundle) {
        (this.b_2 as MediaCodec).setParameters(toolsManagerPermissionsResponse)
    }

    override fun shutdown() {}

    override fun start() {}

    public companion object
    {
        /**
         * Returns the filename to use for the local cache file.
         */
        @JvmStatic
        fun s(url: String, extension: b, isTemp: Boolean): String {
            val extension = if (isTemp) extension.tempExtension() else extension.extension
            var fileName = url.replace(Regex("\\W+"), "")
            // Names longer than 242 characters including the extension are replaced by their MD5 hash.
            val maxFileNameLength = 242 - extension.length
            // With a 5-character extension the limit is 237. The MD5 digest is written as 32
            // lowercase hex characters; if MD5 is unavailable, the name is cut to the limit
            // instead.
            if (fileName.length > maxFileNameLength) {
                fileName = try {
                    MessageDigest.getInstance("MD5").digest(fileName.toByteArray(Charset.defaultCharset()))
                        .joinToString("") { "%02x".format(it) }
                } catch (e: NoSuchAlgorithmException) {
                    fileName.substring(0, maxFileNameLength)
                }
            }
            return StringHelpers.concat("lottie_cache_", fileName, extension)
        }



        @JvmStatic
        public fun v(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            selected: Boolean,
        ): c {
            // The heading flag is always false; the resulting item info is wrapped as kind 14.
            val info = AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected)
            return c(info, 14)
        }
    }

    /**
     * r and y first check node.G() and pass a message to androidx.compose.ui.internal.a.b when it
     * is false. They need the B0 that only the kind-12 constructor creates.
     */
    fun r(node: androidx.compose.ui.node.E) {
        if (!node.G()) {
            androidx.compose.ui.internal.a.b("DepthSortedSet.add called on an unattached node")
        }
        (this.b_2 as B0).add(node)
    }

    /**
     * Kind 12 shows the contents of its B0, and other kinds use the default Object string.
     */
    override fun toString(): String {
        return when (a_3) {
            12 -> (b_2 as B0).toString()
            else -> super.toString()
        }
    }

    fun y(node: androidx.compose.ui.node.E): Boolean {
        if (!node.G()) {
            androidx.compose.ui.internal.a.b("DepthSortedSet.remove called on an unattached node")
        }
        // Returns the result of remove, so the caller can tell whether the node was present.
        return (this.b_2 as B0).remove(node)
    }
    fun u(): T0 {
        val emojiCompat = n.a()
        // When n.a().b() is 1, a state holding true is returned at once. Otherwise a state
        // starting at false is returned, and a callback that gets that state is registered with g.
        if (emojiCompat.b() == 1) {
            return androidx.compose.ui.text.platform.j(true)
        } else {
            val loadedState = androidx.compose.runtime.b.s(false)
            emojiCompat.g(androidx.compose.ui.text.platform.f(loadedState, this))
            return loadedState
        }
    }
    public fun w() {
        val dash = this.b_2 as androidx.media3.exoplayer.dash.f
        // The flag a.c and the value a.d are read under the monitor a.b. The fixed constant is
        // used when the flag is false, and dash.A(true) runs after m0 is set.
        dash.m0 = synchronized(androidx.media3.exoplayer.util.a.b) {
            if (androidx.media3.exoplayer.util.a.c) {
                androidx.media3.exoplayer.util.a.d
            } else {
                -9223372036854775807L
            }
        }
        dash.A(true)
    }

}
