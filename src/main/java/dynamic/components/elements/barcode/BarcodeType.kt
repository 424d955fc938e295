/*
 * Lists the supported barcode kinds, whose names are stored in the view state, and maps each to
 * the matching ZXing format.
 */
package dynamic.components.elements.barcode

import com.google.zxing.BarcodeFormat

enum class BarcodeType {
    qr,
    Code128,
    EAN13,
    EAN8;

    val barcodeFormat: BarcodeFormat
        get() {
            return when (this) {
                qr -> BarcodeFormat.QR_CODE
                Code128 -> BarcodeFormat.CODE_128
                EAN13 -> BarcodeFormat.EAN_13
                EAN8 -> BarcodeFormat.EAN_8
            }
        }
}
