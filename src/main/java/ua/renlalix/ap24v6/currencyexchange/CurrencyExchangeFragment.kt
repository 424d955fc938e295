/*
 * Hosts one exchange-rate list screen, whose mode (cash, online or NBU) comes from fragment
 * arguments. The adapter, view model and drag callback are built lazily by
 * CurrencyExchangeInitializer in modes 0, 1 and 2. Two CurrencyExchangeObserver instances feed
 * LiveData back into the fragment's fields and adapter. onAttach must run before currencyAdapter
 * is first read, because building the adapter reads screenType. Progress changes go both to the
 * parent exchange fragment's progress bar and to the adapter's hint highlighting.
 */
package ua.renlalix.ap24v6.currencyexchange

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.currencyexchange.adapter.CurrencyExchangeAdapter
import ua.renlalix.ap24v6.currencyexchange.adapter.ExchangeFooterMarker
import ua.renlalix.ap24v6.currencyexchange.adapter.ExchangeItemMarker
import ua.renlalix.ap24v6.currencyexchange.adapter.ExchangeRowMarker
import ua.renlalix.ap24v6.currencyexchange.adapter.ItemDragCallback
import ua.renlalix.ap24v6.currencyexchange.main.CurrencyExchangeFragment as MainCurrencyExchangeFragment
import ua.renlalix.ap24v6.databinding.CurrencyExchangeFragmentBinding
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.invisible
import ua.renlalix.core.utils.show
import unnamed.FragmentViewBindingDelegate

class CurrencyExchangeFragment : BaseFragment<CurrencyExchangeViewModel>(),
    ExchangeFooterMarker, ExchangeItemMarker, ExchangeRowMarker {

    override val resId: Int = R.layout.currency_exchange_fragment

    override val viewModelClass: Class<CurrencyExchangeViewModel> =
        CurrencyExchangeViewModel::class.java

    override fun provideToolbar(): ToolbarCoordinatorProvider? = null

    val binding: CurrencyExchangeFragmentBinding? by
        FragmentViewBindingDelegate(this, CurrencyExchangeFragmentBinding::class.java)

    /**
     * Typed as Lazy<Any> because the initializer returns Any. currencyAdapter casts the value, and
     * the first access builds it through initializer mode 0.
     */
    private val adapterLazy: Lazy<Any> = lazy(CurrencyExchangeInitializer(this, 0))

    val currencyAdapter: CurrencyExchangeAdapter
        get() = adapterLazy.value as CurrencyExchangeAdapter

    var swipeHelper: ItemTouchHelper? = null

    var screenType: ExchangeMode? = null

    val allItems = ArrayList<Any?>()

    /**
     * Receives incoming rate lists in place of the adapter while usesLocalList is true.
     */
    val displayedItems = ArrayList<Any?>()

    /**
     * Last value passed to onProgress. The rate-list observer copies it into highlightHint for
     * each new list.
     */
    var progressVisible = false

    /**
     * When true, new rate lists go only into displayedItems and the adapter is left untouched.
     */
    var usesLocalList = false

    override val viewModelInitializer: () -> Any = CurrencyExchangeInitializer(this, 1)

    /** The drag callback of the rate rows; its dragEnabled is on while the list is edited. */
    @Suppress("UNCHECKED_CAST")
    val pagerAdapterLazy: Lazy<ItemDragCallback> = lazy(CurrencyExchangeInitializer(this, 2)) as Lazy<ItemDragCallback>

    @Suppress("UNCHECKED_CAST")
    override val initViewModel: (() -> CurrencyExchangeViewModel)? get() =
        viewModelInitializer as () -> CurrencyExchangeViewModel

    companion object {
        /**
         * Stores the mode under SCREEN_TYPE_ARG, the key read by onAttach and by initializer mode
         * 1.
         */
        fun newInstance(screenType: ExchangeMode?): CurrencyExchangeFragment {
            val fragment = CurrencyExchangeFragment()
            val args = Bundle()

            args.putSerializable("SCREEN_TYPE_ARG", screenType)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Expects the argument set by newInstance, since the value is cast to a non-null
        // ExchangeMode.
        screenType = arguments?.getSerializable("SCREEN_TYPE_ARG") as ExchangeMode
    }

    override fun observeLiveData() {
        observe(viewModel.currencyLiveData, CurrencyExchangeObserver(this, 0))
        observe(viewModel.isCashPresentData, CurrencyExchangeObserver(this, 1))
    }

    override fun onProgress(enable: Boolean) {
        // If the parent is not the main exchange fragment, the ?. chain finds no progress bar and
        // only the adapter is updated.
        progressVisible = enable
        (parentFragment as? MainCurrencyExchangeFragment)
            ?.binding
            ?.progressBar
            ?.visibility = if (enable) View.VISIBLE else View.INVISIBLE

        currencyAdapter.highlightHint = enable
        // Redraws every row so the new hint state shows at once.
        currencyAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Maps the mode to a branch code: CASH gives 1, ONLINE gives 2, and anything else,
        // including null, gives -1.
        val dragDirs = when (screenType) {
            ExchangeMode.CASH -> 1
            ExchangeMode.ONLINE -> 2
            else -> -1
        }

        binding?.currencyList?.apply {
            layoutManager = LinearLayoutManager(this@CurrencyExchangeFragment.context)
        }

        binding?.currencyList?.adapter = currencyAdapter

        // Only the cash list gets an ItemTouchHelper, so only its rows can be dragged. Its
        // purchase and sale labels keep their layout visibility.
        if (dragDirs == 1) {
            swipeHelper =
                ItemTouchHelper(pagerAdapterLazy.value)
                    .apply { attachToRecyclerView(binding?.currencyList) }
        } else if (dragDirs != 2) {
            // Any mode other than CASH or ONLINE hides the purchase and sale labels.
            binding?.let {
                it.purchaseText.invisible()
                it.saleText.invisible()
            }
        }
        else {
            // Online mode shows both labels plus the info message card.
            binding?.let {
                it.purchaseText.show()
                it.saleText.show()
                it.infoMessCard.show()
            }
        }
    }
}
