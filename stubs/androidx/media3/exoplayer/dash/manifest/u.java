// Stand-in for the geolocator plug-in's notification icon resource (AndroidIconResource; R8 moved it to
// androidx.media3.exoplayer.dash.manifest.u), which is not served. com.zalvevio.geolocator.location.b, the
// foreground notification options, only holds it; no member of it is read.
package androidx.media3.exoplayer.dash.manifest;

public final class u {
}
