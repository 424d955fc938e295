package ua.renlalix.ap24v6.repositories

import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ua.renlalix.ap24v6.services.train.models.TrainTicketsExtendedRouteSearchBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsRouteSearchBean
import ua.renlalix.ap24v6.services.train.search.adapter.SearchItem

/** The train search steps by their numbers: RepositoryCallback's kinds 13 and 18 to 20. */
typealias ResponseHandler = RepositoryCallback

/** The "search" answer of the train tickets service. */
class TrainSearchTypeToken : TypeToken<TrainTicketsRouteSearchBean>()

/** The "extendedSearch" answer (routes with a change) of the train tickets service. */
class TrainExtendedSearchTypeToken : TypeToken<TrainTicketsExtendedRouteSearchBean>()

/** Parses the train search answer: [fn] turns the response text into its bean. */
class MapFunctionAdapter(val kind: Int, private val fn: (String) -> Any?) : Function<String, Any> {
    override fun apply(value: String): Any = fn(value)!!
}

/** Hands each parsed train search answer to [fn] (which prepares it for the list). */
class ConsumerAdapter(val kind: Int, private val fn: (Any?) -> Any?) : Consumer<Any> {
    override fun accept(value: Any) {
        fn(value)
    }
}

/** Turns a prepared train search answer into the rows of the search list. */
class FunctionAdapter(private val fn: (Any?) -> Any?, val kind: Int) : Function<Any, List<SearchItem>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): List<SearchItem> = fn(value) as List<SearchItem>
}
