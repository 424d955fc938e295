package ua.renlalix.ap24v6.services.scanner

/**
 * One scanned code: its text and whether it came from a gallery image rather than the camera.
 */
data class ScanResult(val rawValue: String, val isFromGallery: Boolean)
