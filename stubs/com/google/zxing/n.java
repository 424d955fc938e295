// Stands in for the Writer of ZXing as the app's merged copy of it was left (com.google.zxing.Writer, shrunk to the one
// encode form the app calls): encodes contents as a barcode of the given format into a matrix of at least the given
// size, with encoding hints.
package com.google.zxing;

import com.google.zxing.common.b;
import java.util.Map;

public interface n {

    b n(String contents, BarcodeFormat format, int width, int height, Map<?, ?> hints);
}
