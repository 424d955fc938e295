package ua.renlalix.p24core.activity

/**
 * Implemented by owners of a PayHelper, which also supplies result launchers.
 */
interface PayHelperOwner {
    val payHelper: PayHelper
}
