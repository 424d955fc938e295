package ua.renlalix.p24core.activity

/**
 * An activity whose view model's navigation commands open fragments in its fragmentsContainerId: a pay screen, so the
 * services it opens find its pay helper (basket and service confirmations), its confirmation results and its errors.
 */
abstract class BaseNavigationActivity : BasePayActivity()
