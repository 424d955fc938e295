// Stand-in for an obfuscated class of the flutter_secure_storage plugin (com.it_nomads.fluttersecurestorage.d),
// which is not served: it holds the method call result that an error is sent to.
package com.it_nomads.fluttersecurestorage;

import io.flutter.plugin.common.MethodChannel;

public final class d {
    public final MethodChannel.Result a;

    public d(MethodChannel.Result result) {
        this.a = result;
    }
}
