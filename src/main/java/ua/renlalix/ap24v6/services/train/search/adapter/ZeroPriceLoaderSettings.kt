package ua.renlalix.ap24v6.services.train.search.adapter

/**
 * Read and write access to the show-price-loader-for-zero-price flag.
 */
interface ZeroPriceLoaderSettings {
    var showPriceLoaderForZeroPrice: Boolean
}
