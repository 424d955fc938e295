package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.scanner

/**
 * The main screen opens the scanner under this name; it is the services scanner screen.
 */
typealias ScannerFragment = ua.renlalix.ap24v6.services.scanner.ScannerFragment
