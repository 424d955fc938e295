/*
 * Helpers for the wallet part of the home screen: a set-overlap test and a card-list title chosen
 * by content mode.
 */
package ua.renlalix.ap24v6.services.home

import android.content.Context

import ua.renlalix.ap24.R

/**
 * Stops at the first element of the set that the list contains; returns false when either one is
 * empty.
 */
fun Set<String>.containsAny(list: List<String>): Boolean {
    for (e: String in this) {
        if (list.contains(e)) {
            return true
        }
    }

    return false
}

/**
 * ONLY_CARDS and EMPTY_LIST get the cards-only title, and the four other listed modes get the
 * cards-and-account title.
 */
fun cardsTitle(cardType: HomeContentMode, context: Context): String = when (cardType) {
    HomeContentMode.ONLY_CARDS,
    HomeContentMode.EMPTY_LIST -> context.getString(R.string.wallet_all_cards)
    HomeContentMode.ONLY_ENVELOPE,
    HomeContentMode.CARDS_ACCOUNTS,
    HomeContentMode.CARDS_ENVELOPES,
    HomeContentMode.CARDS_ACCOUNTS_ENVELOPES -> context.getString(R.string.wallet_all_cards_and_bank_account)
}
