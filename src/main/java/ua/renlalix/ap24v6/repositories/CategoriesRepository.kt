package ua.renlalix.ap24v6.repositories

import android.content.SharedPreferences
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.google.firebase.analytics.FirebaseAnalytics

import java.util.concurrent.TimeUnit

import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.ap24v6.services.serviceslist.models.CategoryModel
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.utils.storage.LongPrefDelegate
import ua.renlalix.core.utils.storage.StringPrefDelegate

/**
 * Keeps the category list as JSON in its own preferences file, so a list from an earlier run can
 * be shown before fresh session data arrives.
 */
class CategoriesRepository : RepositoryListener2 {
    private val sharedPreferences: SharedPreferences =
        App.instance.getSharedPreferences("category_preferences", 0)
    /**
     * A stored list counts as fresh for one day, which is 86,400,000 ms.
     */
    private val cacheDurationMillis = TimeUnit.DAYS.toMillis(1)
    var categories: String? by StringPrefDelegate(sharedPreferences, "categories")
        private set
    /**
     * With the 0 default, the first age check sees the whole epoch as the age, so the first list
     * is always accepted.
     */
    private var lastCategoriesRequestTime: Long by LongPrefDelegate(sharedPreferences, "lastCategoriesRequestTime", 0L)
    private var lastCategoriesRequestLanguage: String? by StringPrefDelegate(sharedPreferences, "lastCategoriesRequestLanguage")

    val categoriesLiveData = MutableLiveData<List<CategoryModel>>()

    fun categoriesLiveData(): MutableLiveData<List<CategoryModel>> = categoriesLiveData

    init {
        // Observers get the cached list as soon as the repository exists, without waiting for
        // loadCategories.
        publishCachedCategories()
    }

    fun loadCategories() {
        publishCachedCategories()
        // Only the first session state is read. Later state changes are not seen until
        // loadCategories is called again.
        SessionDataProvider.getInstance().observeState()
            .map { it.getCategories() }
            .firstElement()
            // Skip the update while the stored list is still fresh and in the same language
            .filter {
                // Stored at 10:00 and checked at 09:59 the next day in the same language, the list
                // is skipped. A language change forces an update at any age.
                System.currentTimeMillis() - lastCategoriesRequestTime >= cacheDurationMillis
                        || lastCategoriesRequestLanguage != it.requestLanguage
            }
            .map {
                // The JSON is written before the time and language. If conversion throws, the old
                // timestamp stays and the next call tries again.
                categories = JsonConverterFactory.getInstance().convertToJsonText(it.categories)
                lastCategoriesRequestTime = System.currentTimeMillis()
                lastCategoriesRequestLanguage = it.requestLanguage
                it.categories
            }
            .subscribe({
                // LiveData.setValue must run on the main thread, so this subscriber has to be
                // delivered there.
                categoriesLiveData.value = it
            }, {
                // Failures are only printed, and the list published earlier stays in the LiveData.
                it.printStackTrace()
            })
    }

    fun logCategoriesError(e: Exception) {
        Bundle().apply {
            putString("sid", SessionData.sid2())
            putString("error", e.message)
            // The raw cached JSON goes with the event, so the report shows the exact text that
            // failed to parse.
            putString("categories", categories)
            FirebaseAnalytics.getInstance(App.instance).logEvent("getCategoriesError", this)
        }
    }

    fun publishCachedCategories() {
        // A null or empty cache publishes nothing, and the LiveData keeps its previous value.
        if (!categories.isNullOrEmpty()) {
            try {
                categoriesLiveData.value = JsonConverterFactory.getInstance()
                    .convertToPojoModelList(categories, CategoryModel::class.java)
            } catch (e: Exception) {
                // A parse failure is logged, not thrown, so the constructor never fails on a
                // corrupt cache. The bad text stays until a fresh list overwrites it.
                logCategoriesError(e)
            }
        }
    }
}
