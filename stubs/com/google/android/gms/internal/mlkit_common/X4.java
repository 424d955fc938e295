// Stands in for the per-SDK implementation base of androidx.core's WindowInsetsControllerCompat (its inner Impl,
// renamed and moved by the shrinker): the light-appearance switches of the status and navigation bars.
package com.google.android.gms.internal.mlkit_common;

public interface X4 {
    /** Light navigation bar (dark icons) when true. */
    void a(boolean light);

    /** Light status bar (dark icons) when true. */
    void b(boolean light);
}
