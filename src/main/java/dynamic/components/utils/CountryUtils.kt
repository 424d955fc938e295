/*
 * Loads countries from the asset country.json and keeps one country per localized name, sorted by
 * the default locale's collation. The result is cached in a volatile field. getCountries serves
 * the cache directly, or on a miss parses on a new thread and calls back from that thread.
 * changeLanguage empties the cache, so the next getCountries reparses and re-sorts for the current
 * locale.
 */
package dynamic.components.utils

import android.content.Context
import dynamic.components.elements.phone.pojo.Country
import java.text.Collator
import java.util.Locale

class CountryUtils {

    companion object {
        @Volatile
        private var countries = arrayListOf<Country>()

        private fun loadCountries(
            context: Context?,
            list: ArrayList<Country>,
            function: (ArrayList<Country>) -> Unit
        ) {
            // With a null context nothing is read and the callback is never called.
            context?.assets?.open("country.json")?.use {
                val size = it.available()
                val buffer = ByteArray(size)
                it.read(buffer)
                val phoneList =
                    GsonParser.instance().parseCollection(String(buffer), Country::class.java)
                val parsedList = ArrayList<Country>(phoneList)

                val grouped = parsedList.groupBy {
                    it.name?.localeName
                }

                val names = grouped.entries
                    .map { entry -> entry.value[0].name?.localeName }
                    .sortedWith(Collator.getInstance(Locale.getDefault()))

                // one country per locale name, in collation order
                names.forEach {
                    // take(1) keeps the first entry in file order among countries that share a
                    // name.
                    list.addAll(grouped[it]?.take(1) ?: listOf())
                }

                countries = list
                function.invoke(list)
            }
        }

        /** Reads the countries from assets/country.json into [list] and hands it to [function]. */
        fun loadCountriesFromAssets(
            context: Context?,
            list: ArrayList<Country>,
            function: (ArrayList<Country>) -> Unit
        ) = loadCountries(context, list, function)

        fun changeLanguage() {
            countries = arrayListOf()
        }

        fun getCountries(context: Context?, function: (ArrayList<Country>) -> Unit) {
            if (countries.isNotEmpty()) {
                // On a cache miss the callback runs on the worker thread, not the caller's.
                function.invoke(countries)
            } else Thread(Runnable { loadCountries(context, arrayListOf(), function) }).start()
        }
    }

}
