package ua.renlalix.ap24v6.services.scanner

import java.io.Serializable

/**
 * The scanner screen's input model: opening the scanner with it carries no options.
 */
class ScannerInputModel : Serializable
