/*
 * Holds a submitted command's fields; the no-arg constructor supplies empty defaults.
 */
package ua.renlalix.confirmcore.base

open class BaseSubmitBean(
    var cmd: String,
    var fingerprint: String,
    var lat: Double,
    var lon: Double,
    var action: String
) {
    constructor(): this("", "", 0.0, 0.0, "")
}
