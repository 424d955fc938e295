/*
 * Serializable input for a form command, with an optional alternate command and timer.
 */
package ua.renlalix.confirmcore.base.interfaces

import java.io.Serializable

interface InputModel : Serializable {

    val cmd: String

    val alternateCmd: String?

    val alternateCmdTimer: Long
}
