// Stands in for ExoPlayerImplInternal.MoveMediaItemsMessage of media3 as the shrinker renamed it (private in the
// library): the request, sent to the playback thread, to move the media items fromIndex until toIndex to newFromIndex.
package androidx.media3.exoplayer;

import androidx.media3.exoplayer.source.ShuffleOrder;

public final class I {
    public final int fromIndex;
    public final int toIndex;
    public final int newFromIndex;
    public final ShuffleOrder shuffleOrder;

    public I(int fromIndex, int toIndex, int newFromIndex, ShuffleOrder shuffleOrder) {
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        this.newFromIndex = newFromIndex;
        this.shuffleOrder = shuffleOrder;
    }
}
