package ua.renlalix.p24core.fragment


/** The base of the app's screens, as the transfer screen names it. */
typealias P24BaseFragment<VM> = BaseP24Fragment<VM>

