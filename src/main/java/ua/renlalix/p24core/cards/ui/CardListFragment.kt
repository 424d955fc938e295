package ua.renlalix.p24core.cards.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dynamic.components.elements.button.ButtonComponentViewImpl
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.gpay.PaddingInsetsListener
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationCallback
import ua.renlalix.ap24v6.utils.DefaultScreenCallback
import ua.renlalix.core.base.MultiCallback
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.orFalse
import ua.renlalix.core.utils.orZero
import ua.renlalix.p24core.cards.ui.adapters.CardAdapter
import ua.renlalix.p24core.fragment.BaseP24Fragment
import ua.renlalix.pbthemes.ThemeUtilsPb

class CardListFragment : BaseP24Fragment<BaseCheckCardViewModel>() {
    companion object {
        @JvmField
        var utils: DefaultScreenCallback? = null
    }

    override val viewModelClass = BaseCheckCardViewModel::class.java
    override val initViewModel: () -> BaseCheckCardViewModel = CardListFragmentSupplier(this, 1)
    override val resId = R.layout.recycler_view_layout

    /**
     * Created once with the fragment and kept across view recreations; onViewCreated attaches it
     * to each new RecyclerView.
     */
    val adapter = CardAdapter(
        CardListFragmentSupplier(this, 2),
        RemoteIdentificationCallback(
            1,
            this,
            CardListFragment::class.java,
            "onCardSelected",
            "onCardSelected(Lua/renlalix/p24core/cards/ui/CardHolder;)V",
            0,
            24
        )
    )
    val lazyValue = lazy(CardListFragmentSupplier(this, 0))
    val handler = Handler(Looper.getMainLooper())
    /**
     * Assigned in onViewCreated; reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var errorView: View
    lateinit var pullToRefresh: SwipeRefreshLayout
    lateinit var repeatButton: ButtonComponentViewImpl

    /**
     * A hide request always closes a showing progress dialog first. Otherwise, once data is
     * present, progress uses the pull-to-refresh spinner so the list stays visible; with no data
     * the base dialog is used.
     */
    private fun updateProgress(isShowing: Boolean) {
        if (!isShowing && progressDialogController?.isShowing.orFalse()) {
            super.onProgress(false)
            return
        }
        if (viewModel.isDataPresent) {
            pullToRefresh.isRefreshing = isShowing
        } else {
            super.onProgress(isShowing)
        }
    }

    override fun observeLiveData() {
        observe(viewModel.cardsData, CardListObserver(this, 0))
        observe(viewModel.errorHolderData, CardListObserver(this, 1))
        observe(viewModel.isAuthData, CardListObserver(this, 2))
        observeNullable(viewModel.cancelAuthData, CardListObserver(this, 3))
    }

    /**
     * Posted through the main-looper handler, so updateProgress runs on the UI thread after the
     * caller returns.
     */
    override fun onProgress(isShowing: Boolean) {
        handler.post { updateProgress(isShowing) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerView)
        ViewCompat.setOnApplyWindowInsetsListener(recyclerView, PaddingInsetsListener(view, 6))
        errorView = view.findViewById(R.id.vError)
        pullToRefresh = view.findViewById(R.id.pullToRefresh)
        repeatButton = view.findViewById(R.id.bRepeat)
        recyclerView.adapter = adapter
        repeatButton.setOnClickListener(CardListClickListener(this, 1))
        // For a StaticCheckCardViewModel the layout is disabled and the return exits onViewCreated
        // itself, so the colours and refresh listener are never set; setup that must always run
        // belongs above this block.
        with(pullToRefresh) {
            if (viewModel is StaticCheckCardViewModel) {
                isEnabled = false
                return
            }
            // orZero falls back to colour 0 when the fragment has no context.
            setProgressBackgroundColorSchemeColor(
                context?.let { ThemeUtilsPb.getColorByAttr(it, R.attr.pb_foregroundColor_attr) }.orZero()
            )
            setColorSchemeColors(
                context?.let { ThemeUtilsPb.getColorByAttr(it, R.attr.pb_primaryColor_attr) }.orZero()
            )
            setOnRefreshListener(MultiCallback(this@CardListFragment, 22))
        }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider =
        StandardToolbarCoordinator()
            .title(R.string.all_cards)
            .navigationClickListener(CardListClickListener(this, 0))
}
