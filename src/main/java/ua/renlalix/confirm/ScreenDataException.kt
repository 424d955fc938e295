/*
 * Unchecked exception that carries the related ScreenData and has no message.
 */
package ua.renlalix.confirm

import ua.renlalix.confirmcore.ScreenData

class ScreenDataException(val screenData: ScreenData) : RuntimeException()
