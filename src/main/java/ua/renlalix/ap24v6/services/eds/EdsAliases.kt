package ua.renlalix.ap24v6.services.eds

/*
 * Other names the screens use for the shared dispatchers of this package.
 */

/** The offer and face-pay settings screens read their input model through this extractor. */
typealias ValueProvider = InputModelExtractor

/** The face-pay settings screen names its input model extractor SuspendFetcher. */
typealias SuspendFetcher = InputModelExtractor

/** The offer screen observes its added-to-favourites event through this dispatcher. */
typealias ValueObserver = ServiceHolder

/** The tickets redirect opens its link through this dispatcher. */
typealias EdsCallback = ServiceHolder
