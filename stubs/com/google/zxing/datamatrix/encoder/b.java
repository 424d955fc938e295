// Stands in for ZXing's DataMatrix Encoder (com.google.zxing.datamatrix.encoder.Encoder, package-private in the library)
// as the app's merged classes implement it: c encodes the next characters of the context in the encoder's mode.
package com.google.zxing.datamatrix.encoder;

public interface b {

    void c(c context);
}
