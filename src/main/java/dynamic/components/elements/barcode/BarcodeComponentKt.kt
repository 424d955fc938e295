/*
 * Helpers that size the barcode and turn stored type values back into BarcodeType, falling back to
 * qr.
 */
package dynamic.components.elements.barcode

import android.content.Context

import dynamic.components.utils.LogUtils

internal fun Double.inToPx(context: Context): Double {
    // Inches times dots per inch; 1.0 at 320 dpi gives 320.0.
    return this * context.resources.displayMetrics.densityDpi
}

internal fun Int.toBarcodeFormat(): BarcodeType {
    // Ordinals 0 to 3 map to qr, Code128, EAN13 and EAN8; any other value gives qr.
    return (BarcodeType.values().firstOrNull { it.ordinal == this } ?: BarcodeComponent.DEFAULT_BARCODE_TYPE)
}

internal fun String.toBarcodeType(): BarcodeType {
    return try {
        BarcodeType.valueOf(this)
    } catch (e: Exception) {
        LogUtils.log(e)
        BarcodeComponent.DEFAULT_BARCODE_TYPE
    }
}
