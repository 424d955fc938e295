/*
 * Keeps the hide-balance flag in SharedPreferences, and every write goes through
 * onAuthStateChanged, which stores the value, calls notifyChanged and pushes true into the cards
 * stream.
 */
package ua.renlalix.ap24v6.auth

import android.content.SharedPreferences
import ua.renlalix.ap24v6.App
import ua.renlalix.core.utils.storage.BooleanPrefDelegate
import ua.renlalix.p24core.cards.repositories.CardsSyncBase

class HideBalanceRepository(
    app: App,
    preffs: SharedPreferences,
) : CardsSyncBase() {

    private var _hideBalance: Boolean by BooleanPrefDelegate(preffs, "hideBalanceKey")

    val hideBalance: Boolean
        get() = _hideBalance

    override fun onAuthStateChanged(isLogged: Boolean) {
        _hideBalance = isLogged
        notifyChanged()
        cardsDataLazy.value.onNext(true)
    }

    /** Stores whether balances are hidden (Flutter's hideBalance) and refreshes the cards. */
    fun setBalanceHidden(hidden: Boolean) = onAuthStateChanged(hidden)

    /**
     * Re-applies the stored flag at construction so the cards stream receives it at once.
     */
    init {
        onAuthStateChanged(hideBalance)
    }
}
