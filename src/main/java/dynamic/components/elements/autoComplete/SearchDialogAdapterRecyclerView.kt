/*
 * Feeds a list of autocomplete items to a RecyclerView by handing each row to a chain of adapter
 * delegates. The constructor either adds the provider's delegates ahead of the four defaults or,
 * for REPLACE, uses only the provider's; the delegates manager then picks, for each position, the
 * first registered delegate that claims it. The search text lives in the delegates themselves and
 * is pushed to them through sendSearchText before the data changes, so rows can highlight the
 * query.
 */
package dynamic.components.elements.autoComplete

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import dynamic.components.elements.autoComplete.letter.SearchLetterAdapterDelegate
import dynamic.components.elements.autoComplete.letter.SearchNoLetterAdapterDelegate
import dynamic.components.elements.autoComplete.manualinput.SearchAddAdapterDelegate
import ua.renlalix.core.base.BaseFragmentHelper

internal class SearchDialogAdapterRecyclerView(
    dataList: List<AutocompleteComponentData>,
    searchText: String,
    clickListener: AutocompleteAdapterClickListener,
    delegatesProvider: DelegatesAdapterProvider? = null
) : BaseFragmentHelper(dataList) {

    private var delegatesManager: AdapterDelegatesManager<List<AutocompleteComponentData>> = AdapterDelegatesManager()

    /**
     * Default delegates are created once and reused whenever setDefaultDelegates runs.
     */
    private val searchLetterAdapterDelegate: SearchLetterAdapterDelegate = SearchLetterAdapterDelegate(clickListener)
    private val searchNoLetterAdapterDelegate: SearchNoLetterAdapterDelegate = SearchNoLetterAdapterDelegate(clickListener)
    private val searchSimpleAdapterDelegate: SearchSimpleAdapterDelegate = SearchSimpleAdapterDelegate(clickListener)
    private val searchAddAdapterDelegate: SearchAddAdapterDelegate = SearchAddAdapterDelegate(clickListener)

    private val customDelegates = mutableListOf<AdapterDelegate<List<AutocompleteComponentData>>>()
    private val defaultDelegates = mutableListOf<AdapterDelegate<List<AutocompleteComponentData>>>()

    init {
        sendSearchText(searchText)

        if (delegatesProvider != null) {
            customDelegates.apply {
                clear()
                // Custom delegates are registered first, so they win over the defaults for any row
                // they claim.
                addAll(delegatesProvider.provideDelegates(clickListener).onEach {
                    delegatesManager.addDelegate(it)
                })
            }

            if (delegatesProvider.adapterPolitics() == DelegatesAdapterProvider.Politics.ADD) {
                setDefaultDelegates()
            }
        } else {
            setDefaultDelegates()
        }
    }

    /**
     * Only delegates implementing SearchTextChangedListener receive the text; the safe cast skips
     * all others.
     */
    private fun sendSearchText(text: String) {
        defaultDelegates.forEach {
            ((it as? SearchTextChangedListener))?.onSearchTextChanged(text)
        }

        customDelegates.forEach {
            ((it as? SearchTextChangedListener))?.onSearchTextChanged(text)
        }
    }

    private fun setDefaultDelegates() {
        defaultDelegates.apply {
            clear()
            add(searchLetterAdapterDelegate)
            add(searchNoLetterAdapterDelegate)
            add(searchAddAdapterDelegate)
            // The simple delegate claims every position, so it must stay last; a delegate added
            // after it would never be chosen.
            add(searchSimpleAdapterDelegate)
        }
        defaultDelegates.onEach {
            delegatesManager.addDelegate(it)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return delegatesManager.getItemViewType(getData() as List<AutocompleteComponentData>, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(getData() as List<AutocompleteComponentData>, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }

    fun updateData(searchText: String, data: List<AutocompleteComponentData>){
        // The text goes out before the list changes so rows bound afterwards highlight the new
        // query.
        sendSearchText(searchText)
        updateListItemsWithNotify(data)
    }
}
