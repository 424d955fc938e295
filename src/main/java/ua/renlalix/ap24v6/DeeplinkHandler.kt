package ua.renlalix.ap24v6

import ua.renlalix.p24core.activity.BasePayActivity

/**
 * Opens the deeplinks that a finished confirm flow leads to, from the pay screen [activity] that
 * the app module's factory builds it for.
 */
class DeeplinkHandler(val activity: BasePayActivity)
