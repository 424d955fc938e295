// Stand-in for the flutter_secure_storage plugin (com.it_nomads.fluttersecurestorage.ciphers.a, its storage cipher), which is not served.
// Only the Dart side stores through it, and no Dart code runs here, so it has no operations.
package com.it_nomads.fluttersecurestorage.ciphers;

public interface a {
}
