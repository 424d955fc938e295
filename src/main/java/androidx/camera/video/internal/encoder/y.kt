/*
 * An abstract holder whose integer role, fixed by the constructor, decides what the untyped
 * backing field holds. Depending on the role, backing can be codec capabilities, a
 * case-insensitive multi-value map, a bounded deque, a Bundle, a read-write lock, a memo HashMap,
 * a measurement object M, a layout manager, or a Timeline.Window. Every member that reads backing
 * first casts it to the type its role expects, so calling it on an instance of another role fails
 * with a cast exception. The header-style methods F, H, Y, Z, N and J all go through L, which
 * creates one list per name on demand. V does not touch backing at all; it treats this as the
 * player class F.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(aws.smithy.kotlin.runtime.InternalApi::class)

package androidx.camera.video.internal.encoder

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.media.MediaCodecInfo
import android.os.Bundle
import android.view.View
import androidx.media3.exoplayer.F
import androidx.media3.exoplayer.d0
import androidx.media3.exoplayer.i0
import com.facebook.share.model.ShareModelBuilder
import com.google.android.gms.internal.mlkit_vision_common.f4
import com.google.android.gms.measurement.internal.G
import com.google.android.gms.measurement.internal.I0
import com.google.android.gms.measurement.internal.J
import com.google.android.gms.measurement.internal.M
import com.google.android.gms.measurement.internal.P0
import java.util.ArrayDeque
import java.util.Arrays
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.locks.ReentrantReadWriteLock
import ua.renlalix.p24core.cards.ui.pager.ViewPagerLayoutManager

/**
 * Each instance plays one role, chosen by role in the constructor; a member only works when backing
 * holds the type it casts to.
 */
abstract class y : androidx.media3.common.I, com.airbnb.lottie.model.animatable.e, ShareModelBuilder<com.facebook.share.model.ShareModel, y>,
    com.google.android.gms.measurement.internal.W, com.google.maps.android.clustering.algo.a,
    ua.renlalix.ap24v6.main.delegates.base.DefaultActivityDelegate {
    /**
     * Chooses which constructor branch filled backing; toString also checks it, printing backing
     * as a list only for role 5.
     */
    @JvmField
    val role: Int

    // Backing object; its type depends on role
    @JvmField
    var backing: Any? = null

    abstract fun I(target: androidx.camera.camera2.internal.concurrent.a)

    /**
     * Builds the value for a key that M has not cached yet; M calls it while holding the cache's
     * lock.
     */
    abstract fun K(key: Any?): Any?

    abstract fun O(): String?

    abstract fun P(view: View?): Int

    abstract fun Q(view: View?): Int

    abstract fun R(): Int

    abstract fun S(): Int

    abstract fun T(): Int

    abstract fun X(index: Int, value: Long, flag: Boolean)

    /**
     * Leaves backing null, so every member that casts backing fails until something assigns it.
     */
    constructor(i: Int, flag: Boolean) {
        role = i
    }

    @Throws(InvalidConfigException::class)
    constructor(capabilities: MediaCodecInfo, mime: String?) {
        role = 0
        // getCapabilitiesForType throwing for an unsupported type, or requireNonNull rejecting a
        // null result, both surface as InvalidConfigException naming the mime.
        try {
            val codecCapabilities: MediaCodecInfo.CodecCapabilities? = capabilities.getCapabilitiesForType(mime)
            Objects.requireNonNull(codecCapabilities)
            backing = codecCapabilities
        } catch (e: RuntimeException) {
            throw InvalidConfigException("Unable to get CodecCapabilities for mime: $mime", e)
        }
    }

    /**
     * Stores data unchanged, for example the keyframe list read by A and C, or the values list
     * printed by toString for role 5.
     */
    constructor(data: Any?, i: Int) {
        role = i
        backing = data
    }

    constructor(measurement: M?) {
        role = 9
        // Rejects a null measurement before it is stored, so the accessors that cast backing to M
        // can dereference it.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(measurement)
        backing = measurement
    }

    constructor(layoutManager: ViewPagerLayoutManager?) {
        role = 13
        Rect()
        backing = layoutManager
    }

    constructor(i: Int) {
        role = i
        // Roles with no branch here, including 0, 5 and 9, get a Timeline.Window.
        when (i) {
            4 -> {
                backing = aws.smithy.kotlin.runtime.collections.CaseInsensitiveMap<MutableList<Any?>>()
            }
            6 -> {
                val chars: CharArray = com.bumptech.glide.util.o.a
                // Initial capacity 20 matches the cap that W enforces.
                backing = ArrayDeque<Any?>(20)
            }
            7 -> {
                backing = Bundle()
            }
            10 -> {
                backing = ReentrantReadWriteLock()
            }
            11 -> {
                backing = HashMap<Any?, Any?>()
            }
            else -> {
                backing = androidx.media3.common.Timeline.Window()
            }
        }
    }

    /**
     * Takes the write lock of a role-10 instance; each call must be balanced by a0 on the same
     * thread.
     */
    open fun U() {
        (backing as ReentrantReadWriteLock).writeLock().lock()
    }

    open fun a0() {
        (backing as ReentrantReadWriteLock).writeLock().unlock()
    }

    // Moves the item at fromIndex to toIndex and forwards the change to the internal player
    open fun V(fromIndex: Int, toIndex: Int) {
        // Moves a single item, because the range is fromIndex until endIndex (fromIndex + 1).
        if (fromIndex != toIndex) {
            val endIndex = fromIndex + 1
            val player = this as F
            player.T0()
            androidx.media3.common.util.Assertions.checkArgument(fromIndex >= 0 && fromIndex <= endIndex && toIndex >= 0)
            val list = player.Q
            val size = list.size
            val min = Math.min(endIndex, size)
            // Clamps the target so the moved range still fits; e.g. size 5, from 1, to 9 gives min
            // 2 and newIndex min(9, 5 - 1) = 4.
            val newIndex = Math.min(toIndex, size - (min - fromIndex))
            // Does nothing when fromIndex is past the end or when the clamped target equals the
            // source.
            if (fromIndex < size && fromIndex != min && fromIndex != newIndex) {
                val snapshot = player.p0()
                player.g0++
                androidx.media3.common.util.Util.moveItems(list, fromIndex, min, newIndex)
                val reordered = i0(list, player.k0_2)
                val info: d0 = player.G0
                val newInfo: d0 = player.x0(info, reordered, player.s0(snapshot, reordered, player.q0(info), player.j0(player.G0)))
                val sourceOrder = player.k0_2
                val internal = player.M_2
                val message = androidx.media3.exoplayer.I(fromIndex, min, newIndex, sourceOrder)
                // Posts message 19, carrying the range and the new order, to handler H of M_2
                // after the local list has already been reordered.
                internal.H.obtainMessage(19, message).sendToTarget()
                player.R0(newInfo, 0, false, 5, -9223372036854775807L, -1, false)
            }
        }
    }

    open fun W(bitmap: com.bumptech.glide.load.engine.bitmap_recycle.i?) {
        // Offers the entry only while fewer than 20 are pooled; extra entries are dropped rather
        // than queued.
        val pool = backing as ArrayDeque<Any?>
        if (pool.size < 20) {
            pool.offer(bitmap)
        }
    }

    open fun Y(name: String, value: Any?) {
        // Replaces every value stored under name with this single value.
        val list = L(1, name)
        list.clear()
        list.add(value)
    }

    open fun M(key: Any?): Any? {
        val cache = backing as HashMap<Any?, Any?>
        synchronized(cache) {
            // Uses containsKey rather than a null check, so a null returned by K is cached as well
            // and K runs at most once per key.
            if (!cache.containsKey(key)) {
                val created = K(key)
                cache[key] = created
                return created
            }
            return cache[key]
        }
    }

    open fun F(value: Any?, name: String) {
        // Appends without clearing, so repeated calls build up several values under one name.
        L(1, name).add(value)
    }

    open fun H(name: String, values: Iterable<*>) {
        // Sizes a new list from the collection's size, or 2 for a plain Iterable; an existing list
        // keeps its own capacity.
        val collection = if (values is Collection<*>) values else null
        val list = L(collection?.size ?: 2, name)
        for (value in values) {
            list.add(value)
        }
    }

    open fun G(valuesMap: aws.smithy.kotlin.runtime.collections.ValuesMap<*>) {
        // Passes each name and its value list to the callback built by q from this instance.
        valuesMap.forEach(aws.smithy.kotlin.runtime.collections.q(this, 0) as (String, List<*>) -> Unit)
    }

    open fun J(name: String): Boolean {
        return (backing as Map<String?, Any?>).containsKey(name)
    }

    /**
     * Returns the list stored under name, creating an empty list with initialSize capacity on the
     * first request.
     */
    open fun L(initialSize: Int, name: String?): MutableList<Any?> {
        val map = backing as MutableMap<String?, MutableList<Any?>>
        var list = map[name]
        if (list == null) {
            list = ArrayList(initialSize)
            map[name] = list
        }
        return list
    }

    /**
     * Returns null both when the name is absent and when its list is empty.
     */
    open fun N(name: String?): Any? {
        val list = (backing as Map<String?, Any?>)[name] as List<*>?
        if (list != null) {
            return list.firstOrNull()
        }
        return null
    }

    override fun A(): List<*>? {
        return backing as List<*>?
    }

    override fun C(): Boolean {
        val keyframes = backing as List<*>
        // True when there are no keyframes, or there is exactly one and it is static.
        return keyframes.isEmpty() || keyframes.size == 1 && (keyframes[0] as com.airbnb.lottie.value.Keyframe<*>).isStatic()
    }

    fun b() {
    }

    override fun onResume() {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
    }

    override fun onNewIntent(intent: Intent?) {
    }

    override fun onDestroy() {
    }

    override fun n(): com.google.android.gms.common.util.Clock? {
        return (backing as M).O
    }

    override fun o(): Context? {
        return (backing as M).a_3
    }

    override fun D(): P0? {
        return (backing as M).f
    }

    /**
     * These accessors pass the field through M.d before returning it, while g, b0 and c use M.j.
     */
    open fun c0(): com.google.android.gms.measurement.internal.w? {
        val helper = (backing as M).N
        M.d(helper)
        return helper
    }

    open fun d0(): I0? {
        val helper = (backing as M).M
        M.d(helper)
        return helper
    }

    open fun e0(): G? {
        val helper = (backing as M).H
        M.d(helper)
        return helper
    }

    override fun g(): com.google.android.gms.measurement.internal.x? {
        val helper = (backing as M).J
        M.j(helper)
        return helper
    }

    open fun E(bundle: Bundle) {
        // Stores the result of O() under the compat-template key.
        bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", O())
    }

    open fun Z(contentType: String?) {
        // Leaves an existing Content-Type alone, so Z("a") after Y("Content-Type", "b") keeps "b".
        if (!(backing as Map<String?, Any?>).containsKey("Content-Type")) {
            Y("Content-Type", contentType)
        }
    }

    open fun b0() {
        val scheduler = (backing as M).K
        M.j(scheduler)
        scheduler.b0()
    }

    override fun c(): J? {
        val scheduler = (backing as M).K
        M.j(scheduler)
        return scheduler
    }

    override fun toString(): String {
        when (role) {
            5 -> {
                // Role 5 yields "values=[...]", or an empty string when the list is empty.
                val sb = StringBuilder()
                val values = backing as List<*>
                if (!values.isEmpty()) {
                    sb.append("values=")
                    sb.append(Arrays.toString(values.toTypedArray()))
                }
                return sb.toString()
            }
            else -> return super.toString()
        }
    }

    fun v(config: Configuration?, fragment: androidx.fragment.app.FragmentActivity?) {
        f4.a(config, fragment)
    }
}
