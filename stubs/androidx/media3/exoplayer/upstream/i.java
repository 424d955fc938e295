// Stands in for a merged four-int holder (androidx.media3.exoplayer.upstream.i): the bounds of the camera preview,
// a width, b height, c left, d top.
package androidx.media3.exoplayer.upstream;

public final class i {
    public int a;
    public int b;
    public int c;
    public int d;
}
