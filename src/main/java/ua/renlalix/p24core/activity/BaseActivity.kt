package ua.renlalix.p24core.activity

/** The base of the app's activities, as the main screen names it. */
typealias BaseActivity<VM> = BaseP24Activity<VM>
