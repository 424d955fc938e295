/*
 * Drives a RecyclerView whose rows depend on param. With param 0, each row is a credit limit group
 * shown as a card swiper plus the highest limit in that group. With param 1, each row is a train
 * seat with its price and a delete icon. Setting cardNumber or secureMode to a non-null value
 * launches AdapterRefreshCollector in the listener fragment's lifecycleScope. The holder type,
 * binding and listener cast all switch on param, so the constructor that is called fixes
 * everything the adapter does.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.flutterbridge.methods.methods.ActionDispatcher
import ua.renlalix.ap24v6.services.trainseatchoose.BuySeatsDialog
import ua.renlalix.ap24v6.services.trainseatchoose.adapters.SeatViewHolder
import ua.renlalix.ap24v6.services.trainseatchoose.models.BuySeatModel
import ua.renlalix.core.base.BaseFragmentHelper
import ua.renlalix.core.utils.orZero
import ua.renlalix.p24core.cards.utils.formatToCurrency

/**
 * Serves two lists. The listener constructor sets param 0 for credit limit cards. The list
 * constructor sets param 1 for train seats, and its listener must be assigned separately as the
 * BuySeatsDialog before views are created.
 */
class CreditLimitListAdapter : BaseFragmentHelper {

    // 0 - карты кредитного лимита, иначе - выбранные места в поезде
    private val param: Int
    /**
     * Typed Any because it holds either a CreditLimitForMoreCardsFragment or a BuySeatsDialog;
     * every use casts it to the type its param expects.
     */
    var listener: Any? = null

    /** A card number just loaded for a card: the rows are bound again with it shown. */
    var cardNumber: CardNumberData? = null
        set(value) {
            field = value
            // Assigning null only clears the field; nothing is refreshed.
            value?.let(::refreshCards)
        }

    /** The card whose number is hidden again: the rows are bound again without it. */
    var secureMode: CardNumberData? = null
        set(value) {
            field = value
            value?.let(::refreshCards)
        }

    private fun refreshCards(data: CardNumberData) {
        // Precondition: listener must be a CreditLimitForMoreCardsFragment, otherwise this cast
        // throws.
        val fragment = listener as CreditLimitForMoreCardsFragment
        // The refresh runs in the fragment's lifecycleScope, so it is cancelled once the
        // fragment's lifecycle is destroyed.
        fragment.lifecycleScope.launch { AdapterRefreshCollector(fragment, data).run() }
    }

    constructor(list: List<Any?>) : super(list) {
        param = 1
    }

    constructor(listener: CreditLimitForMoreCardsFragment) : super() {
        param = 0
        this.listener = listener
    }

    /**
     * Both branches count rows: param 0 reads getData() directly and param 1 goes through the base
     * class.
     */
    override fun getItemCount(): Int {
        return when (param) {
            0 ->{
                getData().size
            }
            else ->{
                super.getItemCount()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (param) {
            0 ->{
                val cardHolder = holder as CreditLimitCardViewHolder
                // Each row is one CreditLimitIterator, holding a group of cards and the position
                // of the card to show first.
                val positionInfo = getData()[position] as CreditLimitIterator

                // Picks the card with the largest limit, counting a null limit as zero. For limits
                // 5000, null and 12000 the 12000 card wins; an empty group gives null.
                val cardModel = positionInfo.items
                    .maxByOrNull { it.cardModel.card?.limit.orZero() }
                    ?.cardModel

                cardHolder.swiper.apply {
                    bindAdapter(cardHolder.listener)

                    val infoLimit = cardModel?.card?.limit
                    val infoCurrency = cardModel?.card?.currency

                    cardHolder.infoText.text =
                        when {
                            // Example: a limit of 15000.9 is cut to 15000 by toInt(), printed in
                            // groups of three with the uk-UA grouping separator, and followed by
                            // the currency.
                            infoLimit != null -> {
                                val numberFormat = DecimalFormat(
                                    "###,###,###",
                                    DecimalFormatSymbols(Locale("uk", "UA"))
                                ).apply {
                                    roundingMode = RoundingMode.DOWN
                                }

                                "${numberFormat.format(infoLimit.toInt())} $infoCurrency"
                            }
                            // Without a limit only the currency is shown; with neither, the text
                            // is cleared.
                            infoCurrency != null -> infoCurrency
                            else -> ""
                        }

                    // The group's cards are appended to the swiper's own adapter list.
                    adapter.getData().addAll(positionInfo.items)

                    // The swiper starts at the group's stored position. Page changes are reported
                    // through an ActionDispatcher built on the same CreditLimitIterator.
                    val defaultCardPosition = positionInfo.position
                    val pageChangeListener = ActionDispatcher(positionInfo, 19)
                    binding.creditCardsRecycler.scrollToPosition(defaultCardPosition)
                    this.pageChangeListener = pageChangeListener

                    val recycler = binding.creditCardsRecycler
                    // Removing the listener before adding it keeps scrollListener registered only
                    // once, even when this holder is bound again.
                    recycler.removeOnScrollListener(scrollListener)
                    recycler.addOnScrollListener(scrollListener)
                }
            }
            else ->{
                val seatHolder = holder as SeatViewHolder
                val item = getData()[position] as BuySeatModel

                val seatText = seatHolder.seatText
                // The seat title is built from the car number, the selected seat and the seat type
                // with its first letter capitalized.
                seatText.text = seatText.context.getString(
                    R.string.buy_seat_title,
                    item.carDetailBean.number.toString(),
                    item.selectedSeat,
                    item.type.capitalize()
                )
                // The price is always formatted as UAH, whatever the seat.
                seatHolder.priceText.text = item.carDetailBean.price.formatToCurrency("UAH")
                seatHolder.deleteIcon.setOnClickListener(com.amplifyframework.devmenu.b(25, seatHolder, item))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (param) {
            0 ->{
                val layout = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.credit_limit_recycler_view_custom,
                        parent,
                        false
                    )
                // The credit limit row receives the fragment as its listener; this cast throws if
                // listener holds anything else.
                val listener = this.listener as CreditLimitForMoreCardsFragment

                CreditLimitCardViewHolder(layout, listener)
            }
            else ->{
                val inflater = LayoutInflater.from(parent.context)
                val listener = this.listener as BuySeatsDialog
                val view = inflater.inflate(R.layout.item_buy_train_ticket_info, parent, false)

                SeatViewHolder(view, listener)
            }
        }
    }
}
