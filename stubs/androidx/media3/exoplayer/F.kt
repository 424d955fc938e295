// Stands in for media3's ExoPlayerImpl as the shrinker left it (renamed F, extending the merged base player y): the
// members that moving media items uses. The player itself is the library's; these are its internal parts.
package androidx.media3.exoplayer

import androidx.camera.video.internal.encoder.y
import androidx.media3.common.Timeline
import androidx.media3.common.util.HandlerWrapper
import androidx.media3.exoplayer.source.ShuffleOrder

abstract class F(role: Int) : y(i = role) {

    /** The playback thread's part of the player: H posts messages to it. */
    abstract class Internal {
        abstract val H: HandlerWrapper
    }

    /** The media source holder snapshots of the playlist, in playlist order. */
    abstract val Q: MutableList<Any>

    /** Operations sent to the playback thread and not yet acknowledged. */
    abstract var g0: Int

    abstract val k0_2: ShuffleOrder

    /** The current playback info. */
    abstract val G0: d0

    abstract val M_2: Internal

    /** Throws unless called on the application thread. */
    abstract fun T0()

    /** The current timeline. */
    abstract fun p0(): Timeline

    /** The window index of info. */
    abstract fun q0(info: d0): Int

    /** The content position of info, in milliseconds. */
    abstract fun j0(info: d0): Long

    /** Where playback goes on in the new timeline: the period uid and position, null when it ends. */
    abstract fun s0(oldTimeline: Timeline, newTimeline: Timeline, windowIndex: Int, contentPositionMs: Long): android.util.Pair<Any, Long>?

    /** info masked with timeline and the position that s0 gave. */
    abstract fun x0(info: d0, timeline: Timeline, periodPosition: android.util.Pair<Any, Long>?): d0

    /** Makes newInfo the current playback info and tells the listeners what changed. */
    abstract fun R0(
        newInfo: d0, timelineChangeReason: Int, positionDiscontinuity: Boolean, positionDiscontinuityReason: Int,
        discontinuityWindowStartPositionUs: Long, oldMaskingMediaItemIndex: Int, repeatCurrentMediaItem: Boolean,
    )
}
