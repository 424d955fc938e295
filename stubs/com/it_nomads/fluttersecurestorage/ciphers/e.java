// Stand-in for the flutter_secure_storage plugin (com.it_nomads.fluttersecurestorage.ciphers.e, a storage cipher), which is not served. See a.
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;

public final class e implements a {
    public e(Context context) {
    }
}
