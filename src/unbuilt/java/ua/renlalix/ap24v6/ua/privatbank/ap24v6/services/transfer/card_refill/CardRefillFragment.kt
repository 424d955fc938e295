/*
 * Shows a card refill transfer screen whose destination card is fixed by the fragment arguments.
 * The arguments are parsed lazily into CardRefillArgs, either from a serialized bundle entry or
 * from JSON, and they seed CardRefillViewModel with the destination card and tip amounts. The view
 * model publishes toolbar text and screen flags through two LiveData values, and the observers
 * here apply them to the toolbar, card views and money view. On the next button, the views and a
 * fixed destination component are packed into P2pNextData for the shared P2P view model.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.transfer.card_refill

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import dynamic.components.ValidatableComponent
import dynamic.components.elements.money.MoneyComponentViewImpl
import lib.base.common.json.JsonConverter
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.NavigationHelper
import ua.renlalix.ap24v6.ViewIds
import ua.renlalix.ap24v6.services.templates.models.CardIdAndNumber
import ua.renlalix.ap24v6.services.transfer.P2pFragment
import ua.renlalix.ap24v6.services.transfer.P2pNextData
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.P2pScreen
import ua.renlalix.ap24v6.views.BottomButtonView
import ua.renlalix.core.navigation.InputModelRequiredException
import ua.renlalix.core.toolbar.ToolbarConfig
import ua.renlalix.core.utils.getTextString
import ua.renlalix.core.utils.setMargins
import ua.renlalix.core.utils.toVisibility
import ua.renlalix.p24core.cards.P24CardsView
import ua.renlalix.p24core.cards.ui.CardsComponentData
import java.io.Serializable

class CardRefillFragment : P2pFragment() {

    /**
     * Invoking this lambda forces the lazy inputModel, so missing or unreadable arguments throw at
     * that point.
     */
    override val initViewModel: () -> CardRefillViewModel = {
        CardRefillViewModel(
            CardIdAndNumber(inputModel.desCardId, inputModel.destCardNumber),
            inputModel.tipsList
        )
    }

    override val layoutId: Int = 1

    private val viewModel: CardRefillViewModel
        get() = p2pViewModel as CardRefillViewModel

    companion object {
        /**
         * The destination card is required, while the source card, amount and comment are
         * optional, and transfers are marked allowed. The amount goes through toBigDecimalOrNull,
         * so "12.50" becomes 12.50, while an empty or non-numeric string such as "abc" becomes
         * null instead of throwing.
         */
        class CardRefillArgs(
            cardNumberFrom: CardIdAndNumber?,
            val cardNumberTo: CardIdAndNumber,
            amount: String?,
            comment: String?,
            val tipsList: List<Float>
        ) :
            P2pFragment.InputModel(
                destCardNumber = cardNumberTo.number,
                amount = amount?.toBigDecimalOrNull(),
                comment = comment,
                srcCardNumber = cardNumberFrom?.number,
                srcCardId = cardNumberFrom?.id,
                desCardId = cardNumberTo.id,
                transferAllowed = true
            ), Serializable
    }

    // Read from the serialized argument first, then fall back to its JSON form
    val inputModel: CardRefillArgs by lazy {
        // With no bundle at all this throws IllegalStateException rather than
        // InputModelRequiredException.
        val bundle = arguments ?: throw IllegalStateException("bundle data is empty")
        val json = bundle.getString("input_data_json")
        bundle.getSerializable("input_data")?.let { return@lazy it as CardRefillArgs }
        // A null or empty JSON string counts as missing input, and so does a null parser result
        // below.
        if (json == null || json.isEmpty()) {
            throw InputModelRequiredException(javaClass, CardRefillArgs::class.java)
        }
        JsonConverter.instance.parser.fromJson(json, CardRefillArgs::class.java)
            ?: throw InputModelRequiredException(javaClass, CardRefillArgs::class.java)
    }

    override fun setupObservers() {
        super.setupObservers()

        // The subtitle is set only when it is non-null. The archive menu, which navigates to the
        // P2P screen, is added only when hasViewTemplate is true, and the view model in this
        // package passes false. Nothing happens without a context or a ToolbarConfig toolbar.
        observe(viewModel.toolbarData) { twoKeys ->
            context?.let { context ->
                (toolbar as? ToolbarConfig)?.apply {
                    setTitle(twoKeys.title)
                    twoKeys.subTitle?.let { s ->
                        setSubtitle(s)
                    }
                    if (twoKeys.hasViewTemplate) {
                        addMenu(
                            context, R.menu.archive,
                            Toolbar.OnMenuItemClickListener {
                                NavigationHelper.getNavigator(this@CardRefillFragment).navigate(
                                    P2pScreen().build()
                                )
                                true
                            }
                        )
                    }
                }
            }
        }

        observe(viewModel.additionalP2pData) {
            updateState(it.isState)
            // The visibility of cardTo follows isEnabledCardFrom, and the view is then filled with
            // the fixed destination card from the arguments.
            requireView().findViewById<P24CardsView>(ViewIds.cardTo).toVisibility(it.isEnabledCardFrom)
            requireView().findViewById<P24CardsView>(ViewIds.cardTo).onChanged(
                inputModel.cardNumberTo.id,
                cardNumber = inputModel.cardNumberTo.number
            )

            // Null tips leave the money view unchanged.
            it.tipsList?.let { tips ->
                requireView().findViewById<MoneyComponentViewImpl>(ViewIds.moneyView)
                    .setStateTips(tips)
            }

            // When isHideLabelComment is true, the source card view gets the xxLarge top margin
            // instead of the normal one.
            requireView().findViewById<P24CardsView>(ViewIds.cardFrom).setMargins(
                top = resources.getDimensionPixelSize(if (it.isHideLabelComment) dynamic.components.R.dimen.p24_margin_xxLarge else dynamic.components.R.dimen.p24_margin_normal))

            requireView().findViewById<P24CardsView>(ViewIds.cardFrom).setup {
                applyCardsDefaults(this)
                val filter = cardsView
                // Preselects initialAmountCardId, converted to a string, before the filter is
                // installed.
                filter.setSelectedCards(listOf(it.initialAmountCardId.toString()), false)
                setCardsFilter(filter)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // No view edits the destination, so it is wrapped in a component that returns the card
        // from the arguments and always validates.
        requireView().findViewById<BottomButtonView>(ViewIds.bNext).setOnClickListener {
            p2pViewModel.onButtonNextClicked(P2pNextData(
                cardFrom = requireView().findViewById(ViewIds.cardFrom),
                cardTo = object : ValidatableComponent<CardsComponentData> {
                    override fun getData(): CardsComponentData {
                        return CardsComponentData(
                            inputModel.cardNumberTo.number, id = inputModel.cardNumberTo.id
                        )
                    }

                    override fun validate(): Boolean {
                        return true
                    }
                },
                money = requireView().findViewById(ViewIds.moneyView),
                comment = requireView().findViewById<AppCompatEditText>(ViewIds.edtDestination).getTextString()
            ))
        }
    }
}
