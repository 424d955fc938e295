/*
 * Shows card groups in a vertical list on a screen titled with the credit limit string.
 * onViewCreated creates the adapter and fills it with one CreditLimitIterator per group from the
 * argument, wrapping each card as CardModelWrapper(CardGroupItem(model)). observeLiveData passes
 * the view model's card number and hide-number flag into that same adapter. collectCards publishes
 * a new card state through the shared state flow and then redraws the whole list.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.ViewBindingDelegate
import ua.renlalix.core.utils.bindArg
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.CreditLimitForMoreCreditCardsBinding
import ua.renlalix.ap24v6.gpay.PaddingInsetsListener
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.p24core.cards.models.CardModelWrapper
import ua.renlalix.p24core.cards.ui.CardGroupItem
import ua.renlalix.p24core.fragment.BaseP24Fragment

class CreditLimitForMoreCardsFragment : BaseP24Fragment<CreditLimitForCreditCardsViewModel>() {

    override val resId: Int = R.layout.credit_limit_for_more_credit_cards
    override val viewModelClass = CreditLimitForCreditCardsViewModel::class.java

    private val cardsProvider: CreditLimitForMoreCards by bindArg()
    private val binding: CreditLimitForMoreCreditCardsBinding by ViewBindingDelegate(this, CreditLimitForMoreCreditCardsBinding::class.java)
     /**
      * Holds null until the first collectCards call emits a card state.
      */
     val state = MutableStateFlow<CardStateModel?>(null)
     lateinit var adapter: CreditLimitListAdapter

    override fun observeLiveData() {
        super.observeLiveData()
        // Both observers write to the lateinit adapter, so they rely on onViewCreated having
        // assigned it first.
        observe(viewModel.cardNumberData) {
            adapter.cardNumber = it
        }
        observe(viewModel.hideNumberData) {
            adapter.secureMode = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.creditCardsList.layoutManager = LinearLayoutManager(context)
        ViewCompat.setOnApplyWindowInsetsListener(binding.creditCardsList, PaddingInsetsListener(view, 1))
        adapter = CreditLimitListAdapter(this)
        binding.creditCardsList.adapter = adapter
        // Each inner card list becomes one adapter item; for example, cards [[a, b], [c]] give two
        // CreditLimitIterator entries holding two wrapped cards and one wrapped card.
        adapter.data.addAll(cardsProvider.cards.map {
            CreditLimitIterator(
                it.map { model ->
                    CardModelWrapper(
                        CardGroupItem(
                            model
                        )
                    )
                }
            )
        })
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator()
            .title(R.string.credit_limit)
    }

    /**
     * This is a suspend function because emit suspends; notifyDataSetChanged runs only after the
     * new state is published, so every row is redrawn after the emit.
     */
    internal suspend fun collectCards(cards: CardStateModel) {
        state.emit(cards)
        adapter.notifyDataSetChanged()
    }
}
