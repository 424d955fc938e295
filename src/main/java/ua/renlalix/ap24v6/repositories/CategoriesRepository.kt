/*
 * Keeps the category list as JSON text in private shared preferences and republishes it, parsed
 * into CategoryModel objects, through one LiveData. Construction and every loadCategories call
 * first publish whatever is stored. loadCategories then asks CategoryCacheCallback with index 0
 * whether to fetch, and hands any fetched result to CategoryCacheCallback with index 1. Stored
 * text that fails to parse is reported to Firebase Analytics instead of published.
 */
package ua.renlalix.ap24v6.repositories

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.google.firebase.analytics.FirebaseAnalytics

import java.util.concurrent.TimeUnit

import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.sessiondata.SessionData
import io.reactivex.Maybe
import io.reactivex.functions.Consumer
import ua.renlalix.ap24v6.flutterbridge.methods.methods.IndexedConsumer
import ua.renlalix.ap24v6.services.serviceslist.models.CategoryModel
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.utils.storage.LongPrefDelegate
import ua.renlalix.core.utils.storage.StringPrefDelegate

class CategoriesRepository : RepositoryListener2 {
    private val sharedPreferences: SharedPreferences =
        App.instance.getSharedPreferences("category_preferences", Context.MODE_PRIVATE)
    /**
     * One day, 86,400,000 ms.
     */
    val cacheDurationMillis = TimeUnit.DAYS.toMillis(1)
    var categories: String by StringPrefDelegate(sharedPreferences, "categories")
    /**
     * Reads as 0 until a request time has been stored.
     */
    var lastCategoriesRequestTime: Long by LongPrefDelegate(sharedPreferences, "lastCategoriesRequestTime", 0L)
    var lastCategoriesRequestLanguage: String by StringPrefDelegate(sharedPreferences, "lastCategoriesRequestLanguage")

    val categoriesLiveData = MutableLiveData<List<CategoryModel>>()

    fun categoriesLiveData(): MutableLiveData<List<CategoryModel>> = categoriesLiveData

    /**
     * Observers see the stored list before any fetch, and LiveData.value may only be set on the
     * main thread, so the repository must be built there.
     */
    init {
        publishCachedCategories()
    }

    fun loadCategories() {
        publishCachedCategories()
        // Skip the update while the stored list is still fresh and in the same language
        if (CategoryCacheCallback(this, 0).invoke(null) as Boolean) {
            // A true result starts the request, and if the Maybe completes empty, neither consumer
            // runs, so storage and LiveData stay unchanged.
            @Suppress("UNCHECKED_CAST")
            (RepositoryCallback(this).invoke(null) as Maybe<String>)
                // The list arrives on the main thread, where the callback stores and publishes it.
                .subscribe(IndexedConsumer(CategoryCacheCallback(this, 1), 24), Consumer {
                    it.printStackTrace()
                })
        }
    }

    /**
     * Sends a getCategoriesError event with the session id, the exception message and the raw
     * stored JSON.
     */
    fun logCategoriesError(e: Exception) {
        Bundle().apply {
            putString("sid", SessionData.sid2())
            putString("error", e.message)
            putString("categories", categories)
            FirebaseAnalytics.getInstance(App.instance).logEvent("getCategoriesError", this)
        }
    }

    fun publishCachedCategories() {
        // Null or empty stored text publishes nothing, and a parse failure leaves the previous
        // LiveData value in place.
        if (!categories.isNullOrEmpty()) {
            try {
                categoriesLiveData.value = JsonConverterFactory.getInstance()
                    .convertToPojoModelList(categories, CategoryModel::class.java)
            } catch (e: Exception) {
                logCategoriesError(e)
            }
        }
    }
}
