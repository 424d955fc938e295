package ua.renlalix.ap24v6.services.scanner

/**
 * The scanner navigation names the zxing-based scanner ZxingScannerFragment.
 */
typealias ZxingScannerFragment = ScannerFragment2
