package ua.renlalix.ap24v6.services.scanner

/**
 * An activity that hosts the scanner; when isOutsideUsage holds, a scan goes back to the caller
 * instead of being opened in the app.
 */
interface ScannerHost {
    fun isOutsideUsage(): Boolean
}
