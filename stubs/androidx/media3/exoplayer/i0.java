// Stands in for media3's PlaylistTimeline as the shrinker renamed it (the library's own class is package-private and
// final): the timeline of a playlist, made of the timelines of its media source holders in the given shuffle order.
// It is that very timeline, built by the library.
package androidx.media3.exoplayer;

import androidx.media3.exoplayer.source.ForwardingTimeline;
import androidx.media3.exoplayer.source.ShuffleOrder;

import java.util.Collection;
import java.util.List;

public final class i0 extends ForwardingTimeline {

    /** holders are the player's media source holder snapshots. */
    @SuppressWarnings("unchecked")
    public i0(List<?> holders, ShuffleOrder shuffleOrder) {
        super(new PlaylistTimeline((Collection<? extends MediaSourceInfoHolder>) holders, shuffleOrder));
    }
}
