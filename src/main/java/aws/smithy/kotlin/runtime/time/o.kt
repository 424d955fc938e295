@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package aws.smithy.kotlin.runtime.time

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import com.google.android.gms.internal.mlkit_vision_text_common.a0
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.mobipay.MobiPayFragment
import ua.renlalix.ap24v6.services.templates.models.CardIdAndNumber
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeader
import ua.renlalix.ap24v6.services.transfer.P2pFragment
import ua.renlalix.ap24v6.services.transfer.P2pFragmentAction
import ua.renlalix.ap24v6.services.transfer.P2pFragmentCallback2
import ua.renlalix.ap24v6.services.transfer.P2pViewModel
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.utils.safeLet
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.cards.ui.CardInfo2
import ua.renlalix.p24core.cards.utils.toCard

/**
 * Two-argument callback shared by several call sites: [a] selects the behaviour,
 * [b_2] and [c] hold the values captured for it.
 */
class o(@JvmField val a: Int, @JvmField val b_2: Any?, @JvmField val c: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * The changed argument is not kept; this constructor always selects mode 6, storing the format
     * in b_2 and the callback in c.
     */
    constructor(format: com.google.zxing.b, onResult: Function1<*, *>, changed: Int) : this(6, format, onResult)

    /**
     * Each branch casts p1, p2, b_2 and c to its own types, so a mismatch between a and the stored
     * values throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (a) {
        0 -> {
            val str = p1 as String
            val index = p2 as Int
            val result = (b_2 as Function2<String, Int, ParseResult<*>>).invoke(str, index)
            // The position from the inner result is kept as is; only its value passes through the
            // mapping in c.
            ParseResult(result.pos, (c as Function1<Any?, Any?>).invoke(result.result))
        }
        1 -> {
            val element = p2 as CoroutineContext.Element
            // Post-increment gives this element the current slot and advances the counter, so
            // successive calls fill consecutive positions; more elements than the array holds
            // throws.
            val slot = (c as Ref.IntRef).element++
            (b_2 as Array<CoroutineContext>)[slot] = element
            Unit
        }
        2 -> {
            val card = p1 as CardIdAndNumber
            val phone = p2 as String
            val cardModel = (CardsServiceHolder.cardsService as CardsRepository).findCardById(card.id)
            val targetFragment = b_2 as MobiPayFragment
            // A card missing from the repository is treated as not hidden and shown with its id
            // and number.
            if (cardModel != null && cardModel.isHiddenDebit) {
                // For a hidden debit card, the id and number are blanked rather than shown.
                targetFragment.binding?.cardsView?.setCard(cardId = null, cardNumber = null, isHiddenDebit = true)
            } else {
                targetFragment.binding?.cardsView?.setCard(
                    cardId = card.id,
                    cardNumber = card.number,
                    isClearNumber = false,
                )
            }
            targetFragment.phoneComponent.selectedPhone(phone)

            val template = (c as TemplateHeader).template
            safeLet(
                template?.amount,
                template?.currency,
                aws.smithy.kotlin.runtime.collections.q(targetFragment, 15),
            )

            targetFragment.viewModel.checkCommissionInfo(card.id)
            Unit
        }
        3 -> {
            val uri = p1 as Uri
            val mimeType = p2 as String
            val intent = Intent("android.intent.action.SEND").apply {
                type = mimeType
                putExtra("android.intent.extra.STREAM", uri)
                putExtra(
                    "android.intent.extra.TEXT",
                    (c as ArrayList<*>).joinToString("\n"),
                )
                // grants the receiver read access to the shared uri
                addFlags(1)
            }
            val context = b_2 as Context
            context.startActivity(
                Intent.createChooser(
                    intent,
                    context.getString(R.string.share),
                ),
            )
            Unit
        }
        4 -> {
            val from = p1 as CardIdAndNumber
            val to = p2 as CardIdAndNumber
            val cardModel = (CardsServiceHolder.cardsService as CardsRepository).findCardById(from.id)
            val targetFragment = b_2 as P2pFragment
            // A missing binding or view yields false, not null.
            val isForeign = targetFragment.binding?.cardTo?.isForeignCard(to.id) == true
            if (cardModel != null && cardModel.isHiddenDebit) {
                targetFragment.binding?.cardFrom?.setCard(cardId = null, cardNumber = null, isHiddenDebit = true)
            } else {
                targetFragment.binding?.cardFrom?.setCard(
                    cardId = from.id,
                    cardNumber = from.number,
                    subtitle = "",
                )
            }
            targetFragment.updateGreetingVisibility(cardModel?.toCard(), false)
            targetFragment.updateCardDebitState(cardModel?.toCard())

            val cardToFio = targetFragment.binding?.cardTo?.getFioValue()
            // The name is reset only when one is present, so an empty field is left alone.
            if (!cardToFio.isNullOrEmpty()) {
                targetFragment.binding?.cardTo?.setFio("")
            }
            targetFragment.viewModel.toggleForeignFieldVisibility(isForeign)

            targetFragment.binding?.cardTo?.setCard(
                cardId = to.id,
                cardNumber = to.number,
                subtitle = "",
                listener = P2pFragmentAction(targetFragment, 12),
            )
            val toId = to.id
            // The comment field is shown only when the target card has no id.
            targetFragment.animateCommentVisibility(toId.isNullOrEmpty(), false)
            val binding = targetFragment.binding
            val template = (c as TemplateHeader).template
            binding?.edtDestination?.setText(template?.options?.details)
            // The destination text above came from the template, so it is marked as not entered by
            // the user.
            targetFragment.viewModel.setDestinationChangedByUser(false)

            // In this mode the safeLet result, cast to Boolean?, is what invoke returns.
            safeLet(
                template?.amount,
                template?.currency,
                P2pFragmentCallback2(targetFragment, 0),
            ) as Boolean?
        }
        5 -> {
            val first = p1 as String
            val second = p2 as String
            P2pViewModel.storeCheckNameResult(
                b_2 as CardInfo2,
                c as P2pViewModel,
                first,
                second,
            )
        }
        6 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            // The changed value is fixed here, not taken from the constructor.
            val changed = androidx.compose.runtime.updateChangedFlags(1)
            a0.a(
                b_2 as com.google.zxing.b,
                c as Function1<*, *>,
                composer,
                changed,
            )
            Unit
        }
        else -> {
            // Any a outside 0 to 6 lands here.
            val snackbar = p1 as com.google.android.material.snackbar.Snackbar
            val group = p2 as ViewGroup
            SnackbarHelper.attachToParent(
                b_2 as SnackbarHelper,
                c as ViewGroup,
                snackbar,
                group,
            )
        }
    }
}
