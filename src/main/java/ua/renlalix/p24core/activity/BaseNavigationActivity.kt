package ua.renlalix.p24core.activity

/**
 * An activity whose view model's navigation commands open fragments in its fragmentsContainerId; a pay activity, as the
 * services it hosts need (the signature's eds_sign, the basket's confirmation through its PayHelper).
 */
abstract class BaseNavigationActivity : BasePayActivity()
