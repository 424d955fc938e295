/*
 * Acts as the factory function behind the fragment's lazy values and picks what to build by mode:
 * 0 builds the rate adapter, 1 the view model, and any other value the drag callback.
 */
package ua.renlalix.ap24v6.currencyexchange

import ua.renlalix.ap24v6.currencyexchange.adapter.CurrencyExchangeAdapter
import ua.renlalix.ap24v6.currencyexchange.adapter.ItemDragCallback

internal class CurrencyExchangeInitializer(
    private val fragment: CurrencyExchangeFragment,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        val fragment = this.fragment
        when (mode) {
            0 -> {
                // The fragment fills two adapter parameters. The final flag is false only for the
                // NBU screen.
                return CurrencyExchangeAdapter(
                    fragment,
                    fragment,
                    // A tap on a rate opens the calculator for that pair.
                    co.lordaria.flutter_contacts.crud.models.properties.a(
                        1, fragment, CurrencyExchangeFragment::class.java, "onClickCurrancyExchangeItem",
                        "onClickCurrancyExchangeItem(Lua/renlalix/ap24v6/currencyexchange/CurrencyExchangeModel;)V", 0, 21
                    ),
                    fragment.screenType != ExchangeMode.NBU
                )
            }

            1 -> {
                // Reads the arguments directly rather than screenType, so it does not depend on
                // onAttach having run.
                val screenType =
                    fragment.arguments?.getSerializable("SCREEN_TYPE_ARG") as ExchangeMode
                return CurrencyExchangeViewModel(screenType)
            }

            else -> {
                return ItemDragCallback(fragment)
            }
        }
    }
}
