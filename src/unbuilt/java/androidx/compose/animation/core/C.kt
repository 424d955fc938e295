/*
 * Runs one of thirty small actions against a single captured object, chosen by a branch number
 * that is fixed when the object is built. The two typed constructors pin the branch: 11 for a
 * composition and 25 for a graphics source. The general constructor takes the number directly.
 * invoke casts the captured object to the type its branch expects and returns that branch's
 * result. Branches that act only through side effects return Unit or a fixed true.
 */
package androidx.compose.animation.core

import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.o0
import androidx.compose.runtime.E0
import androidx.compose.runtime.J0
import androidx.compose.runtime.u0
import com.google.android.gms.internal.measurement.x0
import com.google.android.gms.internal.mlkit_vision_common.C3
import com.google.android.gms.internal.mlkit_vision_common.n3
import java.io.File
import java.math.BigInteger
import kotlin.jvm.internal.Lambda

/**
 * Several zero-argument lambdas merged into one class: [a] selects the body to run and
 * [b_2] is the object that body works on.
 */
class C : Lambda<Any?>, Function0<Any?> {
    /**
     * Fixed at construction: values 0 through 28 pick a numbered branch of invoke, and any other
     * value falls to the final else branch.
     */
    @JvmField
    val a: Int

    @JvmField
    val b_2: Any?

    constructor(composition: androidx.compose.runtime.o, extra: androidx.compose.runtime.Y) : super(0) {
        // Pins branch 11, which passes the composition to o.b with two null arguments; the second
        // constructor parameter is not stored.
        a = 11
        b_2 = composition
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (a) {
        0 -> e.h((b_2 as kotlinx.coroutines.A).coroutineContext)
        1 -> {
            (b_2 as androidx.compose.foundation.z).n.invoke()
            true
        }
        2 -> ((b_2 as androidx.compose.foundation.L).n as androidx.compose.ui.focus.w).p0(7)
        3 -> {
            val node = b_2 as o0
            // The lookup result is stored in L even when null, and M is rebuilt from its four
            // fields or set to null, so both fields match after each call.
            val config = androidx.compose.ui.node.l.h(node, androidx.compose.foundation.g0.a) as androidx.compose.foundation.o?
            node.L = config
            var effect: androidx.compose.foundation.n? = null
            if (config != null) {
                effect = androidx.compose.foundation.n(config.a, config.b, config.c_2, config.d)
            }
            node.M = effect
            Unit
        }
        4 -> {
            // Items that are instances of i become null; any other item is cast to K.
            val item = (b_2 as kotlinx.coroutines.channels.c).a()
            (if (item !is kotlinx.coroutines.channels.i) item else null) as androidx.compose.foundation.gestures.K?
        }
        5 -> {
            val node = b_2 as androidx.compose.foundation.text.modifiers.h
            // M is cleared before l0 runs on the node; branch 6 follows the same order for the
            // other node type.
            node.M = null
            androidx.compose.foundation.text.modifiers.h.l0(node)
            true
        }
        6 -> {
            val node = b_2 as androidx.compose.foundation.text.modifiers.k
            node.M = null
            androidx.compose.foundation.text.modifiers.k.l0(node)
            true
        }
        7 -> {
            val ripple = b_2 as androidx.compose.material.ripple.a
            val toggled = !((ripple.K as J0).value as Boolean)
            (ripple.K as J0).value = toggled
            Unit
        }
        8 -> {
            androidx.compose.ui.node.l.k(b_2 as androidx.compose.material.ripple.b)
            Unit
        }
        9 -> (b_2 as androidx.compose.runtime.Z).value as androidx.compose.material.ripple.g
        10 -> n3.b(((b_2 as Function0<*>).invoke() as Number).toFloat(), 0.0f, 1.0f)
        11 -> {
            androidx.compose.runtime.o.b(b_2 as androidx.compose.runtime.o, null, null)
            Unit
        }
        12 -> {
            val owner = b_2 as androidx.compose.runtime.g0
            // Groups the owner's entries by key: the key is an O pair when entry.b is set,
            // otherwise entry.a alone. The map is presized to the entry count.
            val map = androidx.collection.L(owner.a.size)
            val entries = owner.a
            val count = entries.size
            for (index in 0 until count) {
                val entry = entries[index] as androidx.compose.runtime.P
                var value: Any = entry
                val key: Any = if (entry.b != null) {
                    androidx.compose.runtime.O(entry.a, entry.b)
                } else {
                    entry.a
                }
                // f returns the slot of an existing key, or a negative value whose bitwise inverse
                // is the insertion slot; for example, -4 means absent with insertion at 3.
                val slot = map.f(key)
                val absent = slot < 0
                val existing: Any? = if (absent) null else map.c[slot]
                if (existing != null) {
                    // A key seen more than once collects its entries in a list.
                    if (existing is androidx.collection.G) {
                        existing.a(value)
                        value = existing
                    } else {
                        // On the second hit, the stored entry and the new one become a two-element
                        // list; later hits append to it, so three entries with one key end as a
                        // list of three.
                        val list = androidx.collection.G(2)
                        list.a(existing)
                        list.a(value)
                        value = list
                    }
                }
                if (absent) {
                    val insertAt = slot.inv()
                    map.b[insertAt] = key
                    map.c[insertAt] = value
                } else {
                    map.c[slot] = value
                }
            }
            androidx.compose.runtime.collection.a(map)
        }
        13 -> {
            val recomposer = b_2 as u0
            val continuation: kotlinx.coroutines.j?
            synchronized(recomposer.b_2) {
                // The continuation is taken while holding the recomposer's lock but resumed only
                // after the lock is released, so the resumed code does not run while b_2 is held.
                continuation = recomposer.u()
                // A state that compares at or below ShuttingDown throws, and by then u() has
                // already been called.
                if ((recomposer.t.value as androidx.compose.runtime.o0)
                        .compareTo(androidx.compose.runtime.o0.ShuttingDown) <= 0
                ) {
                    throw kotlinx.coroutines.E.a("Recomposer shutdown; frame clock awaiter will never resume", recomposer.d)
                }
            }
            if (continuation != null) {
                (continuation as kotlinx.coroutines.l).resumeWith(Unit)
            }
            Unit
        }
        14 -> {
            val entry = b_2 as androidx.compose.runtime.saveable.b
            val saver = entry.a
            // A null d throws IllegalArgumentException before the saver is called.
            val value = entry.d ?: throw IllegalArgumentException("Value should be initialized")
            saver.d(entry, value)
        }
        15 -> {
            do {
                val observer = b_2 as androidx.compose.runtime.snapshots.s
                synchronized(observer.g) {
                    // c blocks reentry: a nested call during a pass skips the work, and the
                    // finally resets c even if a callback throws.
                    if (!observer.c) {
                        observer.c = true
                        try {
                            val scopeMaps = observer.f
                            val items = scopeMaps.a
                            val count = scopeMaps.c
                            for (index in 0 until count) {
                                val scopeMap = items[index] as androidx.compose.runtime.snapshots.r
                                val invalidated = scopeMap.g
                                val elements = invalidated.b
                                val metadata = invalidated.a_3
                                // Each metadata Long covers a group of eight slots, one byte per
                                // slot, read lowest byte first by shifting 8 bits per slot; a byte
                                // below 128 marks a slot whose element is visited.
                                val lastGroup = metadata.size - 2
                                // Walks the occupied slots recorded in the set's metadata words.
                                if (lastGroup >= 0) {
                                    var group = 0
                                    while (true) {
                                        var word = metadata[group]
                                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                            // slots is 8 for every group before lastGroup and 7
                                            // for lastGroup: when group equals lastGroup, the
                                            // inverse of 0 is -1, its top bit gives 1, and 8 - 1 =
                                            // 7.
                                            val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                            for (slot in 0 until slots) {
                                                if ((word and 0xffL) < 128L) {
                                                    val element = elements[(group shl 3) + slot]
                                                    scopeMap.a.invoke(element)
                                                }
                                                word = word shr 8
                                            }
                                            if (slots != 8) {
                                                break
                                            }
                                        }
                                        if (group == lastGroup) {
                                            break
                                        }
                                        group++
                                    }
                                }
                                // Runs on each set after all of that set's elements have gone to
                                // callback a.
                                invalidated.b()
                            }
                        } finally {
                            observer.c = false
                        }
                    }
                }
            } while (androidx.compose.runtime.snapshots.s.a(b_2 as androidx.compose.runtime.snapshots.s))
            Unit
        }
        16 -> {
            val vectorState = b_2 as androidx.compose.ui.graphics.vector.y
            val version = vectorState.j
            val counter: E0 = vectorState.g
            // Bumps the counter only while it still equals version j: with j = 5 and counter 5 it
            // becomes 6, and a repeat call finds 6 differs from 5 and does nothing.
            if (version == counter.g()) {
                counter.j(counter.g() + 1)
            }
            Unit
        }
        17 -> (b_2 as androidx.compose.ui.input.nestedscroll.d).d
        18 -> (b_2 as androidx.compose.ui.input.nestedscroll.h).l0()
        19 -> {
            val layoutState = (b_2 as androidx.compose.ui.layout.X).a()
            val root = layoutState.a_3
            val childCount = (root.p() as androidx.compose.runtime.collection.b).a.c
            // Acts only when N differs from the root's current child count: every node stored in e
            // gets d set to true, then the root goes to U unless r() reports true.
            if (layoutState.N != childCount) {
                val nodes = layoutState.e
                val values = nodes.c
                val metadata = nodes.a_3
                val lastGroup = metadata.size - 2
                // Marks every stored node by walking the occupied slots of the map.
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var word = metadata[group]
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            val slots = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slots) {
                                if ((word and 0xffL) < 128L) {
                                    (values[(group shl 3) + slot] as androidx.compose.ui.layout.v).d = true
                                }
                                word = word shr 8
                            }
                            if (slots != 8) {
                                break
                            }
                        }
                        if (group == lastGroup) {
                            break
                        }
                        group++
                    }
                }
                if (!root.r()) {
                    androidx.compose.ui.node.E.U(root, false, 7)
                }
            }
            Unit
        }
        20 -> {
            val delegate = (b_2 as androidx.compose.ui.node.E).i0
            // p is flagged on every call, and q only when present.
            delegate.p.Z = true
            val lookahead = delegate.q
            if (lookahead != null) {
                lookahead.T = true
            }
            Unit
        }
        21 -> {
            val scope = androidx.compose.ui.node.h0.h0_2
            (b_2 as Function1<Any?, Any?>).invoke(scope)
            scope.P = scope.K.g(scope.M, scope.O, scope.N)
            Unit
        }
        22 -> {
            val dispatcher = b_2 as androidx.compose.ui.spatial.a
            // g is cleared before dispatch, and the trace section is closed in finally so it stays
            // balanced even if a() throws.
            dispatcher.g = null
            Trace.beginSection("OnPositionedDispatch")
            try {
                dispatcher.a()
            } finally {
                Trace.endSection()
            }
            Unit
        }
        23 -> {
            // Looks the service up through the context of the View held by the captured object;
            // the cast fails if the result is not an InputMethodManager.
            val systemService = ((b_2 as com.orhanobut.logger.c).b_2 as View).context.getSystemService("input_method")
            systemService as InputMethodManager
        }
        24 -> {
            val view = (b_2 as x0).b_2 as View
            BaseInputConnection(view, false)
        }
        25 -> {
            b_2 as androidx.compose.ui.graphics.j
            throw NullPointerException()
        }
        26 -> {
            val span = b_2 as androidx.compose.ui.text.platform.style.b
            if (((span.b_2 as J0).value as androidx.compose.ui.geometry.e).a != 9205357640488583168L) {
                val sizeState = span.b_2
                if (!androidx.compose.ui.geometry.e.e(((sizeState as J0).value as androidx.compose.ui.geometry.e).a)) {
                    val size = ((sizeState as J0).value as androidx.compose.ui.geometry.e).a
                    throw NullPointerException()
                }
            }
            null
        }
        27 -> {
            val file = (b_2 as androidx.compose.foundation.s).invoke() as File
            // Only files for which k.b returns preferences_pb pass; any other file throws before u
            // receives its absolute form.
            if (kotlin.io.k.b(file) != "preferences_pb") {
                val message = "File extension for file: $file" +
                    " does not match required extension for Preferences file: preferences_pb"
                throw IllegalStateException(message)
            }
            val absoluteFile = file.absoluteFile
            com.bumptech.glide.load.model.c.u(absoluteFile)
        }
        28 -> {
            val version = b_2 as androidx.window.core.k
            // Packs three integers into one value, each in its own 32-bit field: with 1, 2 and 3
            // the result is 2^64 + 2 * 2^32 + 3.
            BigInteger.valueOf(version.a.toLong()).shiftLeft(32)
                .or(BigInteger.valueOf(version.b.toLong())).shiftLeft(32)
                .or(BigInteger.valueOf(version.c.toLong()))
        }
        else -> {
            val kind = kotlinx.serialization.descriptors.b.b
            val typeParameters = emptyArray<kotlinx.serialization.descriptors.e>()
            val serializer = b_2 as kotlinx.serialization.c
            // Builds the descriptor from the fixed class name, kind b, no type parameters, and the
            // value kotlinx.serialization.b returns for the captured serializer and 1.
            C3.b(
                "com.amplifyframework.predictions.aws.models.liveness.LivenessResponseStream",
                kind,
                typeParameters,
                kotlinx.serialization.b(serializer, 1),
            )
        }
    }

    /**
     * Pins branch 25; the Long argument is not stored.
     */
    constructor(source: androidx.compose.ui.graphics.u, extra: Long) : super(0) {
        a = 25
        b_2 = source
    }

    /**
     * Stores kind as the branch number exactly as given, with no range check.
     */
    constructor(target: Any?, kind: Int) : super(0) {
        a = kind
        b_2 = target
    }
}
