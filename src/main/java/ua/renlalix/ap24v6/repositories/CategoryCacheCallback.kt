/*
 * Serves as one of two callbacks on a CategoriesRepository, chosen by mode. Mode 0 reports whether
 * the cached category JSON must be reloaded. Any other mode parses fresh JSON into CategoryModel
 * objects, stores it with its time and language, and publishes the list to the repository's
 * LiveData. The freshness check depends on the time and language that the store step records.
 */
package ua.renlalix.ap24v6.repositories

import ua.renlalix.ap24v6.services.serviceslist.models.CategoryModel
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.p24core.settingsdata.AppSettings

class CategoryCacheCallback(
    val cache: CategoriesRepository,
    val mode: Int
) : Function1<Any?, Any> {
    override fun invoke(param: Any?): Any = when (mode) {
        // Tells whether the cached categories are outdated and must be reloaded
        0 -> {
            val currentTimeMillis = System.currentTimeMillis()
            var reloadNeeded = true
            // For example, with a 60000 ms duration and a last request 30000 ms ago, the cache
            // stays fresh unless the language changed or the JSON is empty.
            if (currentTimeMillis - cache.lastCategoriesRequestTime < cache.cacheDurationMillis) {
                if (cache.lastCategoriesRequestLanguage == AppSettings.instance.language) {
                    val json = cache.categories
                    if (!json.isNullOrEmpty()) {
                        reloadNeeded = false
                    }
                }
            }
            reloadNeeded
        }
        else -> {
            // The param is the raw JSON; if it is null, json!! throws inside the try, and the
            // catch logs the error.
            val json = param as String?
            try {
                // If the conversion throws, the JSON, time and language are not stored.
                val categoryList = JsonConverterFactory.getInstance()
                    .convertToPojoModelList(json!!, CategoryModel::class.java)
                cache.categories = json
                cache.lastCategoriesRequestTime = System.currentTimeMillis()
                cache.lastCategoriesRequestLanguage = AppSettings.instance.language
                cache.categoriesLiveData.value = categoryList
            } catch (e: Exception) {
                cache.logCategoriesError(e)
            }
            Unit
        }
    }
}
