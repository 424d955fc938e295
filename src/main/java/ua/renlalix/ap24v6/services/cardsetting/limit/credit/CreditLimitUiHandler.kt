/*
 * Reacts to values sent to a CreditLimitWithoutCardsFragment, with variant deciding how. Variant 0
 * renders a CreditLimitWithoutCardState into the card view and the limit text, and adds an extra
 * caption for gold cards. Any other variant shows the value as a snackbar message. In that case it
 * also stores a main-looper Handler on the fragment and posts fragment.hideRunnable after a
 * computed duration.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import android.os.Handler
import android.os.Looper
import com.google.android.material.snackbar.Snackbar
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.repositories.ProviderFactory
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.p24core.cards.utils.formatToCurrency
import ua.renlalix.p24core.cards.utils.toCard

internal class CreditLimitUiHandler(
    private val fragment: CreditLimitWithoutCardsFragment,
    private val variant: Int
) : Function1<Any?, Unit> {

    override fun invoke(param: Any?) {
        when (variant) {

            0 -> {
                // Variant 0 expects a CreditLimitWithoutCardState; any other value throws on this
                // cast.
                val state = param as CreditLimitWithoutCardsViewModel.CreditLimitWithoutCardState

                // Заполняем данные карты
                fragment.binding.homeCardView.bindCard(
                    state.cardModel.toCard(),
                    1,
                    null,
                    onClick = { ProviderFactory(22).invoke() }
                )

                // Устанавливаем сумму к доступному кредиту
                fragment.binding.sumCreditText.text = fragment.context?.getString(
                    R.string.credit_limit_to,
                    state.creditLimit.formatToCurrency("UAH")
                )

                // Для GOLD карты показываем дополнительный текст
                if (fragment.viewModel.isGold) {
                    // The caption is replaced only for gold cards; otherwise the layout's own text
                    // stays.
                    fragment.binding.cardUniversalText.text =
                        fragment.context?.getString(R.string.credit_limit_card_universal_gold)
                }
            }

            else -> {
                val message = param as String?

                val snackbarHelper = SnackbarHelper(fragment.view ?: return, message!!, Snackbar.LENGTH_LONG)
                snackbarHelper.show()

                // This value, taken from SnackbarHelper for the message text, is the delay in
                // milliseconds before hideRunnable runs.
                val duration = SnackbarHelper.calculateDuration(null, message)

                // Создаем Handler в main looper
                val handler = Handler(Looper.getMainLooper())
                // Storing the handler on the fragment keeps the pending post reachable through
                // fragment.handler.
                fragment.handler = handler

                // Запускаем отложенное скрытие
                handler.postDelayed(fragment.hideRunnable, duration.toLong())
            }
        }
    }
}
