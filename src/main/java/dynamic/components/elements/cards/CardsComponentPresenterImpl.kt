/*
 * Filters a model's card list by the rules in a CardsComponentViewState and hands the result to
 * the view, then reports the selected card and checks that one is chosen. Filtering reads the
 * state from componentView on every call, so whenever the view's state changes the list must be
 * filtered and pushed again. A custom filter in the state, when set, decides alone; otherwise
 * every field-based rule must pass, followed by a minimum-balance check.
 */
package dynamic.components.elements.cards

import dynamic.components.elements.baseelement.BaseComponentElementPresenterImpl
import dynamic.components.properties.validateable.ValidateableHelper

open class CardsComponentPresenterImpl(
        view: CardsComponentContract.View?,
        componentModel: CardsComponentModelImpl
) : BaseComponentElementPresenterImpl<CardsComponentContract.View,
        CardsComponentViewState>(view), CardsComponentContract.Presenter {

    /** With the state the component shows: the view takes it when it holds another one. */
    constructor(
            view: CardsComponentContract.View?,
            componentModel: CardsComponentModelImpl,
            viewState: CardsComponentViewState?
    ) : this(view, componentModel) {
        if (viewState != null && view != null && view.viewState !== viewState) {
            view.viewState = viewState
            // The init block already filtered with the view's old state, so this run repeats the
            // filtering with the new one.
            componentView.updateData(getFilteredCards(componentModel.list))
        }
    }

    init {
        // Runs before the secondary constructor body, so it uses whatever state the view holds at
        // that moment.
        componentView.updateData(getFilteredCards(componentModel.list))
    }

    private fun getFilteredCards(list: ArrayList<Card>?): ArrayList<Card> {
        return getFilteredCards(list, true)
    }

    override fun getSelectedCardId(): String {
        // Returns an empty string when no card is selected.
        return componentView.selectedCard?.id ?: ""
    }

    fun getFilteredCards(list: ArrayList<Card>?, filterBalance: Boolean): ArrayList<Card> {
        val filteredCards: ArrayList<Card> = ArrayList()
        // A null list gives an empty result, and the input order is kept.
        list?.forEach {
            if (isConditionPass(it, componentView.viewState, filterBalance)) {
                filteredCards.add(it)
            }
        }
        return filteredCards
    }

    override fun needValidateField(): Boolean {
        return ValidateableHelper.needValidateField(this)
    }

    override fun validate(): Boolean {
        // Valid only when a card is selected.
        return ValidateableHelper.onValidate(componentView.selectedCard != null, this, componentView)
    }


    companion object {

        private fun checkConditions(card: Card, state: CardsComponentViewState?, filterBalance: Boolean): Boolean {
            // With no state, every card passes, the balance check included.
            if (state == null) return true

            val conditionPass = isSuitableCondition(state.ccys, card.currency) &&
                    isSuitableCondition(state.states, card.state) &&
                    isSuitableCondition(state.contracts, card.contract) &&
                    isSuitableCondition(state.products, card.product) &&
                    isSuitableCondition(state.cardGroups, card.group?.toString()) &&
                    isSuitableCondition(state.cardIds, card.id) &&
                    state.foreignCardsPredicate.filter(card) &&
                    checkExcludedFlag(state.isExcludeThirdPersonCard, card.isThirdPersonCard) &&
                    checkExcludedFlag(state.isExcludeThirdPersonContract, card.isThirdPersonContract) &&
                    checkExcludedFlag(state.isExcludeHiddenCredit, card.isHiddenCredit) &&
                    checkPayAvailableFlag(state, card)

            if (!conditionPass) return false

            val filterCondition = if (filterBalance) {
                // A missing balance is taken as 0.0 before it is compared with minAmount.
                val filteredBalance = Card.getDoubleValue((card.balance ?: 0.0).toString())
                val percent = state.minAmount
                filteredBalance >= percent
            } else {
                true
            }

            return filterCondition
        }


        private fun checkPayAvailableFlag(state: CardsComponentViewState, card: Card): Boolean {
            // Debit states need cards that can pay; all other states need cards that can receive.
            return if (state.isDebit) {
                card.isPayAvailable
            } else {
                card.isReceiveAvailable
            }
        }

        private fun checkExcludedFlag(isExcludeFlag: Boolean, isCardPropertyExcluded: Boolean): Boolean {
            // Drops a card only when the state excludes the property and the card has it.
            return !(isExcludeFlag && isCardPropertyExcluded)
        }

        private fun isSuitableCondition(fb: FilterBean?, value: String?): Boolean {
            // An unset rule or a card without the value passes; otherwise membership must match
            // isInclude, so with isInclude false and list [USD] a USD card fails and a UAH card
            // passes.
            return if (fb == null || value == null) true else fb.list.contains(value) == fb.isInclude
        }

        fun isConditionPass(card: Card, state: CardsComponentViewState?, filterBalance: Boolean): Boolean {
            // filter returns a non-null Boolean, so the fallback runs only when the state or its
            // custom filter is null; a custom filter therefore also replaces the balance check.
            return state?.customFilter?.filter(card) ?: checkConditions(card, state, filterBalance)
        }
    }


    override fun getComponentView(): CardsComponentContract.View {
        // Throws when the base returns no view, which the init block would hit during
        // construction.
        return super.getComponentView() ?: throw Exception("ComponentView in null")
    }
}
