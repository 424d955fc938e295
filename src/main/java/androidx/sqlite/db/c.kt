/*
 * Immutable holder that bundles a context, an optional name, an a object and a boolean flag.
 */
package androidx.sqlite.db

import android.content.Context

class c(
    @JvmField val a: Context,
    @JvmField val b: String?,
    @JvmField val c: androidx.camera.camera2.internal.concurrent.a,
    @JvmField val d: Boolean
)
