// Stands in for media3's Player interface as the shrinker renamed it (androidx.media3.common.I), which the merged base
// player y implements; none of its members is used under this name.
package androidx.media3.common;

public interface I {
}
