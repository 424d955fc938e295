package ua.renlalix.ap24v6.network

/**
 * The confirm entry point the app binds in DI (ConfirmImpl under p24core's ConfirmResult); the
 * payment screens hand it to the confirmation start as its owner.
 */
typealias ConfirmService = ua.renlalix.p24core.confirm.ConfirmResult

/** The confirm entry point the settings screen hands to the confirmation start as its owner. */
object ConfirmStarter : ua.renlalix.p24core.confirm.ConfirmResult
