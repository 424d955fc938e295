/*
 * Serves three unrelated roles, and the six fields change meaning with the constructor used. Built
 * with one initial value, it is an observable holder: c is a lock, d holds the value, e maps
 * observers to their R0 entries, f is the set of entries, a counts versions and b marks a dispatch
 * in progress. In that role k sets values, while e, b and j manage observers. Built with a path,
 * it wraps a MediaMuxer that f creates lazily, gated by start and stop flags in e and f. Built
 * from Compose vectors, only i is meaningful.
 */
package androidx.camera.core.impl

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import com.google.common.util.concurrent.ListenableFuture
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class t0 private constructor(
    var c: Any?,
    var b: Boolean,
    var a: Int,
    var d: Any?,
    var e: Any?,
    val f: Any?
) : w0, com.llfbandit.record.record.container.b {
    /**
     * Registration replaces any earlier entry for the same observer through j while holding c, and
     * the new entry's a(0) is invoked only after the lock is released.
     */
    override fun e(executor: Executor, observer: v0) {
        val notifier: R0 = synchronized(c!!) {
            j(observer)
            val newListener: R0 = R0(
                d as AtomicReference<Any?>,
                executor,
                observer)
            (e as MutableMap<v0?, R0>).put(
                observer,
                newListener)
            (f as MutableSet<R0>).add(newListener)
            newListener
        }
        notifier.a(0)
    }

    override fun f(mediaFormat: MediaFormat): Int {
        // Tracks can be added only before start. The muxer is created on first use from the path
        // in c and the format in a, and -1 comes back once started or stopped.
        if (!(e as AtomicBoolean).get() && !(f as AtomicBoolean).get()) {
            val muxer = (d as MediaMuxer?) ?: MediaMuxer(
                c as String,
                a)
            d = muxer
            return muxer.addTrack(mediaFormat)
        }
        return -1
    }

    override fun g(
        trackIndex: Int,
        buffer: ByteBuffer,
        info: MediaCodec.BufferInfo
    ): ByteArray {
        com.google.android.gms.internal.mlkit_vision_common.C.b(
            buffer,
            info)
        throw NullPointerException()
    }

    override fun a(): Boolean = false

    override fun h(): Boolean = b

    override fun b(observer: v0) {
        synchronized(c!!) {
            j(observer)
            return
        }
    }

    /**
     * stop runs first, and clearing d makes the null-safe muxer calls in start, stop and c skip
     * the released muxer.
     */
    override fun release() {
        stop()
        (d as MediaMuxer?)?.release()
        d = null
    }

    override fun start() {
        val started: AtomicBoolean = e as AtomicBoolean
        // The flags e and f are one-way: start works only while neither is set, and once stop sets
        // f it never works again.
        if (!started.get() && !(f as AtomicBoolean).get()) {
            started.set(true)
            (d as MediaMuxer?)?.start()
        }
    }

    override fun stop() {
        val started: AtomicBoolean = e as AtomicBoolean
        if (started.get()) {
            val stopped: AtomicBoolean = f as AtomicBoolean
            if (!stopped.get()) {
                // Stopping takes effect only once, and only after start.
                started.set(false)
                stopped.set(true)
                (d as MediaMuxer?)?.stop()
            }
        }
    }

    constructor (path: String, initialized: Boolean, outputFormat: Int) : this(
        path,
        initialized,
        outputFormat,
        null as Any?,
        AtomicBoolean(false),
        AtomicBoolean(false))

    /**
     * Sets up a fresh lock, no dispatch running, version 0, the value reference, the observer map,
     * and a copy-on-write set that can be iterated outside the lock.
     */
    constructor (initialValue: Any?) : this(
        Any(),
        false,
        0,
        AtomicReference(initialValue),
        HashMap<Any?, Any?>(),
        CopyOnWriteArraySet<Any?>())

    /**
     * The arguments are stored out of order: node in c, flag in b, offset in a, the two vectors in
     * d and e, and chain in f.
     */
    constructor(
        chain: androidx.compose.ui.node.a0,
        node: androidx.compose.ui.l,
        offset: Int,
        leftVector: androidx.compose.runtime.collection.e,
        rightVector: androidx.compose.runtime.collection.e,
        flag: Boolean
    ) : this(node, flag, offset, leftVector, rightVector, chain)

    /**
     * The offset a is added to both indices, so with a = 2, i(0, 1) compares element 2 of d with
     * element 3 of e. Identical elements or elements of the same runtime class count as a match.
     */
    fun i(leftIndex: Int, rightIndex: Int): Boolean {
        val leftElement: androidx.compose.ui.k = (d as androidx.compose.runtime.collection.e).a[leftIndex + a] as androidx.compose.ui.k
        val rightElement: androidx.compose.ui.k = (e as androidx.compose.runtime.collection.e).a[a + rightIndex] as androidx.compose.ui.k
        return leftElement == rightElement || leftElement::class.java == rightElement::class.java
    }

    override fun c(
        trackIndex: Int,
        buffer: ByteBuffer,
        bufferInfo: MediaCodec.BufferInfo
    ) {
        // Samples are written only between start and stop.
        if ((e as AtomicBoolean).get()) {
            val stopped: AtomicBoolean = f as AtomicBoolean
            if (!stopped.get()) {
                (d as MediaMuxer?)?.writeSampleData(trackIndex, buffer, bufferInfo)
            }
        }
    }

    /**
     * Callers e and b hold c around this call, and a missing observer leaves the map and set
     * unchanged.
     */
    fun j(observer: v0?) {
        val removed: R0? = (e as MutableMap<v0?, R0>).remove(observer)
        if (removed != null) {
            removed.c.set(false)
            (f as MutableSet<R0>).remove(removed)
        }
        return
    }

    override fun d(): ListenableFuture<Any?> {
        val value: Any? = (d as AtomicReference<*>).get()
        if (value is i) {
            var error: Throwable?
            error = value.a
            return androidx.camera.core.impl.utils.futures.n(error, 1) as ListenableFuture<Any?>
        }
        return androidx.camera.core.impl.utils.futures.l.e(value) as ListenableFuture<Any?>
    }

    fun k(value: Any?) {
        var version: Int
        var iterator: Iterator<R0>
        synchronized(c!!) {
            val oldValue: Any? = (d as AtomicReference<Any?>).getAndSet(value)
            // Objects.equals treats two nulls as equal, so setting the same value again neither
            // bumps the version nor notifies.
            if (Objects.equals(oldValue, value)) {
                return
            }
            version = a + 1
            a = version
            // If another thread is already dispatching, this call only bumps the version and
            // returns, and that thread picks up the newer value in its loop.
            if (b) {
                return
            }
            b = true
            iterator = (f as CopyOnWriteArraySet<R0>).iterator()
        }
        // Keep notifying until no newer value was set during dispatch.
        while (true) {
            if (iterator.hasNext()) {
                iterator.next().a(version)
                continue
            }
            // Example: thread A sets x and dispatches version 1. Thread B then sets y, raising a
            // to 2, and returns at the busy check. A sees 2 != 1 and notifies every entry again
            // with version 2 before clearing b.
            synchronized(c!!) {
                if (a == version) {
                    b = false
                    return
                }
                iterator = (f as CopyOnWriteArraySet<R0>).iterator()
                version = a
            }
        }
    }
}
