// Stand-in for the flutter_secure_storage plug-in's storage options (R8 moved the class to
// androidx.camera.camera2.internal.b1), which is not served. The cipher factories of
// com.it_nomads.fluttersecurestorage.ciphers only pass it on; no member of it is read.
package androidx.camera.camera2.internal;

public final class b1 {
}
