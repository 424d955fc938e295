// Stand-in for the flutter_secure_storage plugin (com.it_nomads.fluttersecurestorage.ciphers.i, a storage cipher factory), which is not served.
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;
import androidx.camera.camera2.internal.b1;

public interface i {
    a b(Context context, b1 config) throws Exception;
}
