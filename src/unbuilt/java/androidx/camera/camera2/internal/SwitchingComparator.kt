/*
 * Picks one of many orderings from the integer kind and applies it to arguments of unrelated
 * types. Each branch casts both arguments to the type it expects, so passing values that do not
 * match the kind throws ClassCastException. Kind 12 creates nested instances with kinds 14 and 15,
 * so those branches must keep their meaning. Any kind not matched falls through to class-name
 * comparison. The only state is kind, so one instance can be reused for every comparison of that
 * kind.
 */
package androidx.camera.camera2.internal

import android.util.Size

import com.amplifyframework.util.FieldFinder

import java.io.File
import java.lang.reflect.Field
import java.util.Collections
import java.util.Comparator

import kotlin.Pair

import org.apache.tika.language.detect.LanguageDetector
import org.apache.tika.language.translate.Translator
import org.apache.tika.utils.CompareUtils

/**
 * Comparator whose ordering is selected by [kind].
 */
class SwitchingComparator(@JvmField val kind: Int): Comparator<Any?> {
    override fun compare(left: Any?, right: Any?): Int = when(kind){
        // Area is computed as a Long product so large dimensions cannot overflow Int. For example,
        // 1920x1080 gives 2073600 and 1280x720 gives 921600, so the larger size sorts after.
        0 -> compareValuesBy(left as Size, right as Size) { it.width.toLong() * it.height }
        1 -> (left as androidx.camera.core.impl.c).a.compareTo((right as androidx.camera.core.impl.c).a)
        2 -> (left as androidx.compose.runtime.M).b.compareTo((right as androidx.compose.runtime.M).b)
        3 -> {
            val node = left as androidx.compose.ui.node.E
            val otherNode = right as androidx.compose.ui.node.E
            val order = node.i0.p.e0
            val otherOrder = otherNode.i0.p.e0
            // When two nodes have the same e0 value, the results of v() decide the order instead.
            if (order == otherOrder) node.v().compareTo(otherNode.v()) else order.compareTo(otherOrder)
        }
        4 -> {
            // Orders pairs by second minus first. For example, (2,7) has a span of 5 and (4,6) has
            // a span of 2, so the result is 3 and (2,7) sorts after.
            val pair = left as Pair<*, *>
            val otherPair = right as Pair<*, *>
            (pair.second as Number).toInt() - (pair.first as Number).toInt() -
                ((otherPair.second as Number).toInt() - (otherPair.first as Number).toInt())
        }
        5 -> {
            val bytes = left as ByteArray
            val otherBytes = right as ByteArray
            // Length is checked first, so a shorter array sorts before a longer one whatever its
            // contents; [9] comes before [0,0]. Bytes are signed, so -128 minus 1 gives -129 and
            // -128 sorts first.
            if (bytes.size == otherBytes.size) {
                // equal lengths: the first differing byte decides
                var result = 0
                for (index in bytes.indices) {
                    val byte = bytes[index]
                    val otherByte = otherBytes[index]
                    if (byte != otherByte) {
                        result = byte - otherByte
                        break
                    }
                }
                // Stays 0 only when every byte matches.
                result
            } else {
                bytes.size - otherBytes.size
            }
        }
        // Elements are ordered by c, and b breaks ties.
        6 -> compareValuesBy(left as androidx.media3.exoplayer.dash.manifest.b, right as androidx.media3.exoplayer.dash.manifest.b,
            { it.c }, { it.b })
        7 -> androidx.camera.core.internal.j.b((left as androidx.media3.exoplayer.rtsp.j).a.c,
            (right as androidx.media3.exoplayer.rtsp.j).a.c)
        8 -> {
            // Left's i is subtracted from right's, so larger i values sort first.
            val format = left as androidx.media3.common.n
            (right as androidx.media3.common.n).i - format.i
        }
        9 -> {
            val value = left as Int
            val otherValue = right as Int
            // -1 sorts before every other value
            if (value == -1) {
                if (otherValue == -1) {
                    0
                } else {
                    -1
                }
            } else {
                if (otherValue == -1) {
                    1
                } else {
                    // Otherwise this is plain ascending order; 3 against 7 gives -4.
                    value - otherValue
                }
            }
        }
        // Each list is keyed by f of its first element, so an empty list throws.
        10 -> compareValuesBy(left as List<*>, right as List<*>) {
            (it[0] as androidx.media3.exoplayer.trackselection.g).f
        }
        11 -> {
            // Each list is represented by its maximum under the element's natural ordering; an
            // empty list makes Collections.max throw NoSuchElementException.
            val trackScore0 = Collections.max(left as List<androidx.media3.exoplayer.trackselection.f>)
            val trackScore1 = Collections.max(right as List<androidx.media3.exoplayer.trackselection.f>)
            trackScore0.c(trackScore1)
        }
        12 -> {
            val list = left as List<androidx.media3.exoplayer.trackselection.o>
            val otherList = right as List<androidx.media3.exoplayer.trackselection.o>
            // Each list's maximum under kind 14 is compared first. That result is passed to the
            // x.f chain, followed by the two list sizes and then the kind-15 maxima, and e() reads
            // back the answer.
            val firstMax = Collections.max(list, SwitchingComparator(14))
            val secondMax = Collections.max(otherList, SwitchingComparator(14))
            val maxComparison = androidx.media3.exoplayer.trackselection.o.c(firstMax, secondMax)
            com.google.common.collect.x.f(maxComparison)
                .a(list.size, otherList.size)
                .b(Collections.max(list, SwitchingComparator(15)),
                    Collections.max(otherList, SwitchingComparator(15)),
                    SwitchingComparator(15))
                .e()
        }
        13 -> ((left as List<*>)[0] as androidx.media3.exoplayer.trackselection.l)
            .c((right as List<*>)[0] as androidx.media3.exoplayer.trackselection.l)
        14 -> androidx.media3.exoplayer.trackselection.o.c(left as androidx.media3.exoplayer.trackselection.o,
            right as androidx.media3.exoplayer.trackselection.o)
        15 -> {
            val this_ = left as androidx.media3.exoplayer.trackselection.o
            val other = right as androidx.media3.exoplayer.trackselection.o

            // When both e and H are true, p.j_2 is used as is; otherwise its a() form is used. The
            // same ordering is then applied to L and then to K.
            val closestToIdealNumber: com.google.common.collect.c0 =
                if (this_.e && this_.H) {
                    androidx.media3.exoplayer.trackselection.p.j_2
                } else {
                    androidx.media3.exoplayer.trackselection.p.j_2.a()
                }

            com.google.common.collect.z.a
                .b(this_.L, other.L, closestToIdealNumber)
                .b(this_.K, other.K, closestToIdealNumber)
                .e()
        }
        // Ascending by a, computed by subtraction.
        16 -> (left as androidx.media3.exoplayer.upstream.s).a - (right as androidx.media3.exoplayer.upstream.s).a
        17 -> {
            val this_ = left as androidx.media3.exoplayer.upstream.s
            val other = right as androidx.media3.exoplayer.upstream.s
            this_.c.compareTo(other.c)
        }
        18 -> {
            // Right's b is compared with left's, so the order is descending.
            val builder = left as androidx.media3.extractor.text.cea.d
            (right as androidx.media3.extractor.text.cea.d).b.compareTo(builder.b)
        }
        19 -> compareValuesBy(left as androidx.media3.extractor.text.webvtt.e, right as androidx.media3.extractor.text.webvtt.e) { it.a.b }
        20 -> compareValuesBy(left as androidx.media3.extractor.text.webvtt.d, right as androidx.media3.extractor.text.webvtt.d) { it.b }
        21 -> FieldFinder.a(left as Field, right as Field)
        22 -> compareValuesBy(left as com.google.firebase.crashlytics.internal.model.y,
            right as com.google.firebase.crashlytics.internal.model.y) { it.a }
        23 -> {
            // The comparison is reversed, so "b.txt" sorts before "a.txt".
            val file = left as File
            (right as File).name.compareTo(file.name)
        }
        24 -> compareValuesBy(left as File, right as File) {
            // Only the first e characters of each name are compared. A name shorter than e throws
            // StringIndexOutOfBoundsException.
            it.name.substring(0, com.google.firebase.crashlytics.internal.persistence.a.e)
        }
        25 -> CompareUtils.compareClassName(left as LanguageDetector, right as LanguageDetector)
        26 -> CompareUtils.compareClassName(left as Translator, right as Translator)
        else -> CompareUtils.compareClassName(left, right)
    }
}
