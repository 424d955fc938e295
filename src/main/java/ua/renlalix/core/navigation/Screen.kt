package ua.renlalix.core.navigation

/** A destination that is a screen (the older name of [Destination]). */
interface Screen : Destination

/** A destination a service is opened by. */
interface NavKey : Destination
