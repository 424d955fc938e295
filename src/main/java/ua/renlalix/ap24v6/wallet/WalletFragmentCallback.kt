/*
 * Serves as one callback type for the wallet screen's observed values, with the type code picking
 * how the incoming value is cast and used. It shows snackbars, rebuilds the adapter's card
 * sections from a CardGroups value, sets the toolbar title from a content mode, switches the
 * screen into or out of sort mode, and drives the progress dialog. Sort mode passes through here
 * twice: code 3 clears the view model's flag, and code 4 reacts to the flag by swapping the
 * toolbar and updating the card and envelope delegates. The value must have the type its branch
 * casts to, or the cast throws.
 */
package ua.renlalix.ap24v6.wallet

import android.view.MenuInflater
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.home.HomeContentMode
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.p24core.cards.ui.CardGroupItem
import ua.renlalix.ap24v6.services.home.cardsTitle
import ua.renlalix.pbthemes.ThemeUtilsPb

class WalletFragmentCallback(private val fragment: WalletFragment, private val type: Int) :
    (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (type) {
            0 -> {
                val message = value as String
                val snackbarMessage = SnackbarMessage(2, null, message)
                SnackbarHelper(fragment.requireView(), snackbarMessage).show()
            }
            1 -> {
                val cards = value as CardGroups
                val isJunior13 = fragment.viewModel.isJunior13()
                val isOpenBankingAvailable = fragment.viewModel.isOpenBankingAvailable()
                val common = WalletFragment.cardsOfGroup(WalletGroupType.COMMON, cards)
                val hidden = WalletFragment.cardsOfGroup(WalletGroupType.HIDDEN, cards)
                // When isJunior13 is true, both envelope lists stay empty and no envelope
                // placeholder is made.
                val envelopes = if (isJunior13) {
                    ArrayList()
                } else {
                    WalletFragment.cardsOfGroup(WalletGroupType.ENVELOPE, cards)
                }
                val openBanking = if (isOpenBankingAvailable) {
                    WalletFragment.cardsOfGroup(WalletGroupType.OPEN_BANKING, cards)
                } else {
                    ArrayList()
                }
                val envelopesHidden = if (isJunior13) {
                    ArrayList()
                } else {
                    WalletFragment.cardsOfGroup(WalletGroupType.ENVELOPE_HIDDEN, cards)
                }
                val bills = WalletFragment.cardsOfGroup(WalletGroupType.BILL, cards)
                // Placeholder sections are shown when the corresponding section has no cards
                val emptyOpenBanking = if (isOpenBankingAvailable && openBanking.isEmpty()) {
                    arrayListOf(CardGroupItem())
                } else {
                    ArrayList()
                }
                // The envelope placeholder needs both envelope lists empty: with isJunior13 false,
                // no visible envelopes and two hidden ones, it stays empty.
                val emptyEnvelope = if (envelopes.isEmpty() && envelopesHidden.isEmpty() && !isJunior13) {
                    arrayListOf(CardGroupItem())
                } else {
                    ArrayList()
                }
                // The pair order fixes the section order in the adapter, and the filter drops
                // every empty list. A placeholder survives only as its one-item list, so with open
                // banking available and no accounts, OPEN_BANKING is dropped and
                // EmptyOpenBankingModel takes its slot.
                val items = listOf(
                    WalletGroupType.COMMON to common,
                    WalletGroupType.ENVELOPE to envelopes,
                    WalletGroupType.OPEN_BANKING to openBanking,
                    WalletGroupType.EMPTY_OPEN_BANKING to emptyOpenBanking,
                    WalletGroupType.BILL to bills,
                    WalletGroupType.HIDDEN to hidden,
                    WalletGroupType.ENVELOPE_HIDDEN to envelopesHidden,
                    WalletGroupType.EMPTY_ENVELOPE to emptyEnvelope
                )
                    .filter { it.second.isNotEmpty() }
                    .map { (groupType, groupCards) ->
                        when (groupType) {
                            // COMMON, BILL and HIDDEN share one model that keeps the group type;
                            // the placeholder models take no cards.
                            WalletGroupType.COMMON -> WalletCardGroupModel(groupType, groupCards)
                            WalletGroupType.ENVELOPE -> EnvelopeModel(groupCards)
                            WalletGroupType.OPEN_BANKING -> OpenBankingModel(groupCards)
                            WalletGroupType.EMPTY_OPEN_BANKING -> EmptyOpenBankingModel()
                            WalletGroupType.BILL -> WalletCardGroupModel(groupType, groupCards)
                            WalletGroupType.HIDDEN -> WalletCardGroupModel(groupType, groupCards)
                            WalletGroupType.EMPTY_ENVELOPE -> EmptyEnvelopeModel()
                            WalletGroupType.ENVELOPE_HIDDEN -> EnvelopeHiddenModel(groupCards)
                        }
                    }
                    .toMutableList()
                // The built list replaces whatever the adapter held before.
                fragment.delegationAdapter.setItems(items)
            }
            2 -> {
                val contentMode = value as HomeContentMode
                val title = cardsTitle(contentMode, fragment.requireContext())
                // The title is stored on the fragment even when the view binding is gone; the
                // collapsing toolbar is set only while the binding exists.
                fragment.toolbarTitle = title
                val binding = fragment.binding
                if (binding != null) {
                    binding.collapsingToolbar.title = title
                }
            }
            // Ignores the value and just clears the view model's sort flag.
            3 -> fragment.viewModel.sortMode = false
            4 -> {
                val sortMode = value as Boolean
                if (sortMode) {
                    val binding = fragment.binding
                    if (binding != null) {
                        val backgroundColor = ThemeUtilsPb.getColorByAttr(
                            fragment.context,
                            R.attr.pb_secondaryBackgroundColor_attr
                        )
                        val toolbar = binding.toolbar
                        // Clearing first keeps the normal menu's items from staying next to the
                        // apply item.
                        toolbar.menu.clear()
                        MenuInflater(fragment.context).inflate(R.menu.wallet_sort_apply, toolbar.menu)
                        binding.appBar.setBackgroundColor(backgroundColor)
                        val collapsingToolbar = binding.collapsingToolbar
                        // Scrim colour 0 is fully transparent.
                        collapsingToolbar.setStatusBarScrimColor(0)
                        collapsingToolbar.title = fragment.context?.getString(R.string.sort_cards_title) ?: ""
                        toolbar.setNavigationContentDescription(
                            fragment.context?.getString(R.string.reset_talk_back) ?: ""
                        )
                        toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp_core)
                        toolbar.setNavigationOnClickListener(WalletToolbarClickListener(fragment, 0))
                        toolbar.menu.findItem(R.id.sort_apply)
                            .setOnMenuItemClickListener(SortMenuItemClickListener(fragment))
                    }
                } else {
                    fragment.restoreToolbar()
                }
                // Both delegates get the new mode, and so does every holder each one lists, so
                // rows already on screen switch too.
                val groupCardsDelegate = fragment.groupCardsDelegate
                groupCardsDelegate.isSortMode = sortMode
                for (holder in groupCardsDelegate.viewHolders) {
                    holder.cardsAdapter.setSortMode(sortMode)
                }
                // Visible and hidden envelopes share this delegate; in sort mode their drag
                // handles show.
                val envelopeDelegate = fragment.envelopeDelegate
                envelopeDelegate.groupVisible = sortMode
                for (holder in envelopeDelegate.viewHolders) {
                    holder.adapter.setEnvelopesVisible(sortMode)
                }
                val binding = fragment.binding
                if (binding != null) {
                    // Pull-to-refresh stays off for as long as sort mode lasts.
                    binding.pullToRefresh.isEnabled = !sortMode
                }
            }
            5 -> {
                val isLoading = value as Boolean
                if (isLoading) {
                    fragment.showProgressDialog()
                } else {
                    fragment.hideProgressDialog()
                }
                // The refresh spinner is only ever turned off here, when loading ends; a load
                // starting does not show it.
                if (!isLoading) {
                    fragment.binding?.pullToRefresh?.isRefreshing = isLoading
                }
            }
            else -> {
                // Any other code shows a generic failure message and ignores the value.
                val message = fragment.requireContext()
                    .getString(dynamic.components.R.string.operation_failed_please_try_again_later)
                val snackbarMessage = SnackbarMessage(message, null, 2)
                SnackbarHelper(fragment.requireView(), snackbarMessage).show()
            }
        }
        // The result is always Unit; callers get nothing back from any branch.
        return Unit
    }
}
