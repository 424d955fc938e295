/*
 * Runtime exception that carries the ScreenData it was raised for.
 */
package ua.renlalix.auth.manager

import ua.renlalix.confirmcore.ScreenData

class ScreenDataException(val screenData: ScreenData) : RuntimeException()
