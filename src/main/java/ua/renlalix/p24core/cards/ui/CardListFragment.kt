/*
 * Shows all cards in a list with pull-to-refresh and hands the picked card back to the cards view
 * that opened it. The view model's LiveData feeds four CardsCallback observers. Progress requests
 * are posted to the main thread and go either to the refresh spinner or to the progress dialog.
 * Views are bound in onViewCreated, so the lateinit fields are unset before it runs.
 */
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
import ua.renlalix.p24core.cards.CardItemData
import ua.renlalix.p24core.cards.P24CardsView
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
        /**
         * Static, so it is shared by every instance of the fragment.
         */
        @JvmField
        var utils: DefaultScreenCallback? = null
    }

    override val viewModelClass = BaseCheckCardViewModel::class.java
    override val initViewModel: () -> BaseCheckCardViewModel =
        { CheckCardArgsLambda(this, 1).invoke() as BaseCheckCardViewModel }
    override val resId = R.layout.recycler_view_layout

    val adapter = CardAdapter({ CheckCardArgsLambda(this, 2).invoke() }, ::onCardSelected)
    /**
     * Computed once, on first read.
     */
    val lazyValue = lazy { CheckCardArgsLambda(this, 0).invoke() as CardItemData? }
    val handler = Handler(Looper.getMainLooper())
    lateinit var recyclerView: RecyclerView
    lateinit var errorView: View
    lateinit var pullToRefresh: SwipeRefreshLayout
    lateinit var repeatButton: ButtonComponentViewImpl

    private fun updateProgress(isShowing: Boolean) {
        // A hide request while the dialog is showing only dismisses the dialog, even when data is
        // already present.
        if (!isShowing && progressDialogController?.isShowing.orFalse()) {
            super.onProgress(false)
            return
        }
        // With data on screen the swipe spinner shows progress; on first load, with nothing to
        // show, the dialog does. For example, a refresh after cards arrived only toggles
        // isRefreshing.
        if (viewModel.isDataPresent()) {
            pullToRefresh.isRefreshing = isShowing
        } else {
            super.onProgress(isShowing)
        }
    }

    override fun observeLiveData() {
        viewModel.cardsData.observe(CardsCallback(this, 0))
        viewModel.errorHolderData.observe(CardsCallback(this, 1))
        viewModel.isAuthData.observe(CardsCallback(this, 2))
        // A nullable observer, so a null cancel value still reaches CardsCallback kind 3.
        viewModel.cancelAuthData.observeNullable(CardsCallback(this, 3))
    }

    override fun onProgress(isShowing: Boolean) {
        // Posting to the main looper makes updateProgress run on the main thread, whatever thread
        // calls this.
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
        repeatButton.setOnClickListener(CardsClickListener(this, 1))
        with(pullToRefresh) {
            // A static view model disables refreshing and returns early, leaving the spinner
            // colours and the refresh listener unset.
            if (viewModel is StaticCheckCardViewModel) {
                isEnabled = false
                return
            }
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
            .navigationClickListener(CardsClickListener(this, 0))

    /**
     * Selects [item]'s card in the cards view that opened this list (its id is the "view id"
     * argument), found among the cards that view shows, as its cards source reports a selection
     * (the cards repository holds none before the log-in), then closes the list.
     */
    private fun onCardSelected(item: CardGroupItem) {
        // Without arguments the id is 0; if no P24CardsView has that id nothing is selected, but
        // the list still closes.
        val viewId = arguments?.getInt("view id") ?: 0
        activity?.findViewById<P24CardsView>(viewId)?.let { cardsView ->
            cardsView.setSelectedCardId(item.selectedCard.id)
        }
        navigateBack()
    }
}
