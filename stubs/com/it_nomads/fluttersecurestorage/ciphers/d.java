// Stand-in for the flutter_secure_storage plugin (com.it_nomads.fluttersecurestorage.ciphers.d, a storage cipher), which is not served. See a.
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;
import androidx.camera.camera2.internal.b1;

public final class d implements a {
    public d(Context context, b1 config) {
    }
}
