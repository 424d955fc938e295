// Stands in for media3's PlaybackInfo as the shrinker renamed it (package-private in the library): the player's
// playback state at one moment. Its users only pass it on, so it shows no members here.
package androidx.media3.exoplayer;

public abstract class d0 {
}
