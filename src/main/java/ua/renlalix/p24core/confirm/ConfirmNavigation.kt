package ua.renlalix.p24core.confirm

/** The app's handler of where a confirm flow leads once it ends; the app's module provides it. */
interface ConfirmNavigationProvider

/** A confirm flow that ends by opening the service [serviceId]. */
class ConfirmServiceAction(val serviceId: String) : ConfirmListener

/** A confirm flow that ends by opening [url]. */
class ConfirmDeeplinkAction(val url: String) : ConfirmListener
