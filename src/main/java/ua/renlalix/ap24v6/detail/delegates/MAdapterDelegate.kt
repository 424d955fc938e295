package ua.renlalix.ap24v6.detail.delegates

/** The train route list's name for [MultiScreenAdapterDelegate]. */
fun <T : Any> MAdapterDelegate(variant: Int) = MultiScreenAdapterDelegate<T>(variant)
