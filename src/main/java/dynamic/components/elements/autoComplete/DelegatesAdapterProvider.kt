package dynamic.components.elements.autoComplete

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Custom delegates are registered before the defaults. AdapterDelegatesManager asks delegates in
 * that order, so under ADD the custom ones win any position they accept.
 */
interface DelegatesAdapterProvider {

    /**
     * ADD - custom delegates will be add to default set
     * REPLACE - default set delegates are replaced to custom
     */
    enum class Politics {
        ADD, REPLACE
    }

    /**
     * Define custom delegates for the adapter
     * @return custom delegates list
     * @param listener AutocompleteAdapterClickListener obj to manage click on item
     */
    fun provideDelegates(listener: AutocompleteAdapterClickListener): List<AdapterDelegate<List<AutocompleteComponentData>>>

    /**
     * Define politics behavior for custom delegates
     */
    fun adapterPolitics(): Politics = Politics.ADD
}
