/*
 * Adapts two session callbacks to one function type. The constructor taking sessionRef first gives
 * kind 1 and forwards card lists to SettingsCardViewModel. The one taking viewModel first gives
 * kind 0 and forwards auth levels to MainViewModel. Both handlers share the same mutable
 * sessionRef.
 */
package ua.renlalix.ap24v6

import kotlin.jvm.internal.Ref
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.ap24v6.services.cardsetting.SettingsCardViewModel

class MainSessionHandler private constructor(
    val kind: Int,
    val sessionRef: Ref.ObjectRef<AuthLevel?>,
    val viewModel: MainViewModel
) : (Any?) -> Any? {

    constructor(sessionRef: Ref.ObjectRef<AuthLevel?>, viewModel: MainViewModel) : this(1, sessionRef, viewModel)

    constructor(viewModel: MainViewModel, sessionRef: Ref.ObjectRef<AuthLevel?>) : this(0, sessionRef, viewModel)

    override fun invoke(o: Any?): Any? {
        // Any kind other than 0 is treated as a card list.
        return when (kind) {
            0 -> onAuthLevel(o as AuthLevel)
            else -> onCardList(o as List<*>)
        }
    }

    fun onAuthLevel(authLevel: AuthLevel): Any? {
        return MainViewModel.handleAuthLevel(viewModel, sessionRef, authLevel)
    }

    fun onCardList(list: List<*>): Any? {
        return SettingsCardViewModel.handleCardList(sessionRef, viewModel, list)
    }
}
