package ua.renlalix.ap24v6.services.home.remoteidentification

import androidx.core.view.d0

import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.gms.internal.mlkit_vision_common.q3
import com.google.android.gms.internal.mlkit_vision_text_common.V
import com.google.android.gms.internal.mlkit_vision_text_common.z0

import kotlin.jvm.internal.FunctionReferenceImpl as j

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.main.launchers.launchService
import ua.renlalix.ap24v6.services.mobipay.MobiPayEvent
import ua.renlalix.ap24v6.services.mobipay.MobiPayFragment
import ua.renlalix.ap24v6.services.mobipay.ShowLimits
import ua.renlalix.ap24v6.services.train.search.TrainSearchFragment
import ua.renlalix.ap24v6.services.transfer.P2pFragment
import ua.renlalix.ap24v6.wallet.Wallet
import ua.renlalix.ap24v6.wallet.WalletAddType
import ua.renlalix.ap24v6.wallet.WalletFragment
import ua.renlalix.ap24v6.wallet.WalletViewModel
import ua.renlalix.ap24v6.wallet.getGroupCardId
import ua.renlalix.ap24v6.wallet.groups.WalletGroupFragment
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.logger.Logger
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.navigateTo
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.QueryParamsError
import ua.renlalix.core.utils.setDrawables
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.CardsAnalytics
import ua.renlalix.p24core.cards.CardsViewAction
import ua.renlalix.p24core.cards.CardsViewCallback
import ua.renlalix.p24core.cards.P24CardsView
import ua.renlalix.p24core.cards.ui.BankCardType
import ua.renlalix.p24core.cards.ui.BaseManualInputItemView
import ua.renlalix.p24core.cards.ui.CardChooserFragment
import ua.renlalix.p24core.cards.ui.CardItem
import ua.renlalix.p24core.cards.ui.EmptyCardType
import ua.renlalix.p24core.cards.ui.ManualInputCardItemView
import ua.renlalix.p24core.cards.ui.OtherCardType
import ua.renlalix.p24core.cards.ui.SimpleInputCardView
import ua.renlalix.p24core.cards.ui.adapters.ManualInputType
import ua.renlalix.p24core.cards.utils.SelectedCardStore

// Bound function reference; callbackIndex selects which target member is invoked on the receiver.
class RemoteIdentificationCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val callbackIndex: Int
) : j(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * Each branch casts receiver and p0 to fixed types, so a callbackIndex paired with the wrong
     * receiver or argument fails with ClassCastException. Action branches return Unit; validator
     * branches return Boolean.
     */
    override fun invoke(p0: Any?): Any? {
        return when (callbackIndex) {
            // Indices 0, 1 and 2 behave identically: p0 must be a Throwable and is logged through
            // the receiving Logger.
            0 -> {
                (receiver as Logger).e(p0 as Throwable)
                Unit
            }
            1 -> {
                (receiver as Logger).e(p0 as Throwable)
                Unit
            }
            2 -> {
                (receiver as Logger).e(p0 as Throwable)
                Unit
            }
            3 -> {
                val event = p0 as MobiPayEvent
                val fragment = receiver as MobiPayFragment
                // Other events are ignored. The null-safe binding access makes this a no-op once
                // the view binding is gone.
                if (event is ShowLimits) {
                    fragment.binding?.rangeView?.show()
                    fragment.binding?.rangeView?.setMin(event.limits.min)
                    fragment.binding?.rangeView?.setMax(event.limits.max)
                }
                Unit
            }
            4 -> {
                (receiver as TrainSearchFragment).onError(p0 as Message)
                Unit
            }
            5 -> {
                val fullName = p0 as String
                receiver as P2pFragment
                // Only separators, Cyrillic and Latin characters; at least two parts of two or more characters
                if (!fullName.all {
                        q3.c(it) || Character.UnicodeBlock.of(it) == Character.UnicodeBlock.CYRILLIC ||
                                Character.UnicodeBlock.of(it) == Character.UnicodeBlock.BASIC_LATIN
                    }) {
                    false
                } else {
                    // Only the first separator character found is used to split. With "Ivan
                    // Petrov" the parts are ["Ivan", "Petrov"], which passes. "A Bob" fails on the
                    // one-letter part. A doubled separator yields an empty part and fails. An
                    // empty string passes the character check but has no separator, so it is
                    // rejected.
                    val separator = fullName.firstOrNull { q3.c(it) }
                    if (separator == null) {
                        false
                    } else {
                        // Trimming happens after the separator is chosen, so a leading or trailing
                        // separator does not produce an empty part.
                        val parts = fullName.trim().split(separator)
                        parts.size >= 2 && parts.all { it.length >= 2 }
                    }
                }
            }
            6 -> {
                (receiver as WalletFragment).onProgressChanged(p0 as Boolean)
                Unit
            }
            7 -> {
                WalletFragment.openCard(receiver as WalletFragment, p0 as CardItem)
                Unit
            }
            8 -> {
                (receiver as WalletFragment).onCardSelected(p0 as CardItem)
                Unit
            }
            9 -> {
                val item = p0 as CardItem
                val fragment = receiver as WalletFragment
                val activity = fragment.requireActivity()
                val params = V.a(hashMapOf("iban" to item.card.iban))
                // If the params can't be built, the service is launched with an empty string
                // instead.
                launchService(activity, "openbanking.add_account", params ?: "")
                Unit
            }
            10 -> {
                (receiver as WalletFragment).onProgressChanged(p0 as Boolean)
                Unit
            }
            11 -> {
                (receiver as WalletFragment).onCardSelected(p0 as CardItem)
                Unit
            }
            12 -> {
                val item = p0 as CardItem
                val fragment = receiver as WalletFragment
                X3.b(fragment).navigateTo(
                    Wallet.group,
                    WalletGroupFragment.CardsGroupInputModel(
                        item.card.id,
                        getGroupCardId(item.card),
                        (fragment.viewModel as WalletViewModel).sortMode
                    )
                )
                Unit
            }
            13 -> {
                val type = p0 as WalletAddType
                val fragment = receiver as WalletFragment
                // The add options are hidden for every type, but only COMMON navigates further.
                fragment.hideAddOptions()
                when (type) {
                    WalletAddType.COMMON -> X3.b(fragment).go(Wallet.add_card)
                    else -> Unit
                }
                Unit
            }
            14 -> {
                (receiver as WalletFragment).onProgressChanged(p0 as Boolean)
                Unit
            }
            15 -> {
                WalletFragment.openCard(receiver as WalletFragment, p0 as CardItem)
                Unit
            }
            16 -> {
                (receiver as BaseFragment<*>).onProgress(p0 as Boolean)
                Unit
            }
            17 -> {
                (receiver as BaseFragment<*>).onError(p0 as Message)
                Unit
            }
            18 -> {
                (receiver as BaseFragment<*>).onQueryParamsErrorHandler(p0 as QueryParamsError)
                Unit
            }
            19 -> {
                val itemView = p0 as BaseManualInputItemView
                val cardsView = receiver as P24CardsView
                // The item view and pager are handled this way only for FULL manual input while
                // the first page is shown.
                if (cardsView.isManualInputType == ManualInputType.FULL && cardsView.viewPager.currentItem == 0) {
                    z0.a(itemView)
                    z0.a(cardsView.viewPager)
                }
                if (cardsView.focusOnAdd) {
                    itemView.focusInput()
                }
                itemView.setImeActionFromLastFieldListener(CardsViewAction(cardsView, 5))
                itemView.addInputListener(CardsViewCallback(cardsView, 1))
                cardsView.listeners?.onManualInputAdded?.invoke()
                val requestFocusEnabled = cardsView.listeners?.isRequestFocusEnabled
                // The validation focus setting is applied only when listeners supply a value;
                // otherwise the view keeps its own default.
                if (requestFocusEnabled != null) {
                    itemView.setRequestFocusEnabledOnValidation(requestFocusEnabled)
                }
                if (itemView is SimpleInputCardView) {
                    itemView.setOnHeightChangeListener(CardsViewCallback(cardsView, 2))
                    itemView.setOnContactClick(CardsViewAction(cardsView, 0))
                    itemView.setOnEmptyFioIconListener(CardsViewAction(cardsView, 1))
                    itemView.setOnFioClick(CardsViewAction(cardsView, 2))
                    itemView.setDismissListener(CardsViewAction(cardsView, 3))
                    val contactInfo = cardsView.contactInfo
                    if (contactInfo != null) {
                        cardsView.setContact(contactInfo)
                    }
                    // The "cI" tag marks input that came with an input source; without one the tag
                    // is cleared to null.
                    itemView.setAnalyticTag(if (cardsView.inputSource != null) "cI" else null)
                }
                Unit
            }
            20 -> (receiver as ManualInputCardItemView).isNumberValid(p0 as String)
            21 -> ManualInputCardItemView.isDateValid(receiver as ManualInputCardItemView, p0 as String)
            22 -> {
                val value = p0 as String
                receiver as ManualInputCardItemView
                // This is an exact-length check: "12" and "1234" both fail. Index 23 applies the
                // same rule.
                value.length == 3
            }
            23 -> {
                val value = p0 as String
                receiver as ManualInputCardItemView
                value.length == 3
            }
            24 -> {
                val item = p0 as CardItem
                val fragment = receiver as CardChooserFragment
                val analytics = fragment.analytics.value as CardsAnalytics?
                if (analytics != null) {
                    AnalyticsProvider.click(analytics.clickTag)
                }
                // requireArguments throws if the fragment has no arguments. A missing "view id"
                // key reads as 0.
                val viewId = fragment.requireArguments().getInt("view id")
                // This overwrites any earlier choice for the same view id before returning.
                SelectedCardStore.selectedCards[viewId] = item.card.id
                fragment.navigateBack()
                Unit
            }
            25 -> {
                val number = p0 as String
                val inputView = receiver as SimpleInputCardView
                // Spaces are removed before classification. For "4111 1111" the digits are
                // "41111111"; the first digit '4' is in "4569", so the type is BankCardType with
                // the card icon. For "3111" it is OtherCardType with no icon.
                val digits = number.replace(" ", "")
                val cardType: d0 = if (digits.isEmpty()) {
                    EmptyCardType()
                } else if ("4569".contains(digits.first())) {
                    BankCardType(digits, R.drawable.ic_card)
                } else {
                    OtherCardType(digits, null)
                }
                val binding = inputView.binding
                val inputType = binding.cardInput.inputType
                val cardInput = binding.cardInput
                // 3 is the phone keypad input type
                if (inputType != 3) {
                    cardInput.inputType = 3
                }
                // The mask is reset only when the card type's mask differs, so typing within one
                // type keeps the current mask watcher.
                if (cardType.g() != cardInput.maskTextWatcher?.mask) {
                    cardInput.setMask(cardType.g())
                }
                cardInput.setDrawables(cardType.f())
                (inputView.validationFor(number).validator as (String) -> Boolean).invoke(number)
            }
            else -> {
                // Every index not listed above, including any above 25, ends up in this full-name
                // check.
                val fullName = p0 as String
                val inputView = receiver as SimpleInputCardView
                // Cyrillic is accepted only when the view allows it
                if (!fullName.all {
                        // With Cyrillic disallowed, "Іван Петров" is rejected and only Basic Latin
                        // names like "Ivan Petrov" pass.
                        q3.c(it) || if (inputView.isCyrillicAllowed) {
                            Character.UnicodeBlock.of(it) == Character.UnicodeBlock.CYRILLIC ||
                                    Character.UnicodeBlock.of(it) == Character.UnicodeBlock.BASIC_LATIN
                        } else {
                            Character.UnicodeBlock.of(it) == Character.UnicodeBlock.BASIC_LATIN
                        }
                    }) {
                    false
                } else {
                    val separator = fullName.firstOrNull { q3.c(it) }
                    if (separator == null) {
                        false
                    } else {
                        val parts = fullName.trim().split(separator)
                        parts.size >= 2 && parts.all { it.length >= 2 }
                    }
                }
            }
        }
    }
}
