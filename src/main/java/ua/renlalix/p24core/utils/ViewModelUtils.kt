/*
 * Session and cards helpers for view models; both session checks return true whenever the stored
 * auth level is anything other than FULL.
 */
package ua.renlalix.p24core.utils

import com.google.android.gms.internal.mlkit_vision_text_common.s0
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore

fun BaseViewModel.isSessionExpired(): Boolean = isSessionNoAuth()

fun BaseViewModel.isSessionNoAuth(): Boolean {
    // The cast throws ClassCastException if the provider instance is not a SessionStateStore.
    return (SessionDataProvider.getInstance() as SessionStateStore).getState() != AuthLevel.FULL
}

fun BaseViewModel.updateCards() {
    s0.a(CardsServiceHolder.getCardsService())
}
