package ua.renlalix.ap24v6.detail.delegates

/** The train route list's name for [MultiScreenAdapterDelegate]. */
typealias MAdapterDelegate<T> = MultiScreenAdapterDelegate<T>
