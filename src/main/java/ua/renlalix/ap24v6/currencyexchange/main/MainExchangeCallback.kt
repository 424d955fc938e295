/*
 * Each subclass is a function passed to observe in CurrencyExchangeFragment and applies one
 * LiveData value to the fragment it holds. Rate presence toggles the error view and tabs, a
 * successful save leaves edit mode, and a session change is posted to the UI thread.
 */
package ua.renlalix.ap24v6.currencyexchange.main

import ua.renlalix.core.utils.show
import ua.renlalix.p24core.sessiondata.AuthLevel
import dynamic.components.elements.edittext.DispatchRunnable

sealed class MainExchangeCallback<T>(
    protected val owner: CurrencyExchangeFragment
) : (T) -> Unit {
    class OnIsExchangesPresent(owner: CurrencyExchangeFragment) :
        MainExchangeCallback<Boolean>(owner) {
        override fun invoke(data: Boolean) {
            with(owner) {
                binding?.errorView?.show(!data)
                toolbarCoordinator?.tabLayout?.show(data)
            }
        }
    }

    class OnSaveSuccess(owner: CurrencyExchangeFragment) :
        MainExchangeCallback<Unit>(owner) {
        override fun invoke(data: Unit) {
            with(owner) {
                setEditMode(false)
            }
        }
    }

    class OnSessionStateChangeSignal(owner: CurrencyExchangeFragment) :
        MainExchangeCallback<AuthLevel>(owner) {
        override fun invoke(data: AuthLevel) {
            // Dropped when the fragment has no activity.
            owner.activity?.runOnUiThread(DispatchRunnable(7, data, owner))
        }
    }
}
