/*
 * Dispatches taps on the main exchange screen by a fixed mode. It can go back through the activity
 * or ask the view model for a manual refresh. Otherwise it subscribes once to online rates and
 * hands the screen fragment and the first page's rate list to a one-shot observer.
 */
package ua.renlalix.ap24v6.currencyexchange.main;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;


import java.util.List;


import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeFragment;
import ua.renlalix.ap24v6.currencyexchange.ExchangeMode;
import ua.renlalix.ap24v6.currencyexchange.ExchangeObserver2;
import ua.renlalix.ap24v6.repositories.CurrencyRatesRepository;
import ua.renlalix.ap24v6.repositories.RepositoryContract;
import ua.renlalix.ap24v6.repositories.ServiceLocator;

import unnamed.LambdaDispatcher;

public final class ExchangeClickListener implements View.OnClickListener {
    public final int mode;
    public final ua.renlalix.ap24v6.currencyexchange.main.CurrencyExchangeFragment fragment;

    public ExchangeClickListener(ua.renlalix.ap24v6.currencyexchange.main.CurrencyExchangeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    // mode 0 goes back, mode 1 refreshes the rates, any other mode observes online rates for the first page's data.
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // getActivity is null while the fragment is detached, and the tap is then ignored.
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            case 1:
                fragment.getViewModel().updateDataManualy();
                break;
            default:
                // The pager adapter is created lazily on first access. get(0) throws
                // IndexOutOfBoundsException when the adapter holds no pages, and a first page of
                // another type skips the action.
                Fragment firstPage = (Fragment) fragment.adapterLazy.getValue().fragments.get(0);
                CurrencyExchangeFragment pageFragment = firstPage instanceof CurrencyExchangeFragment
                        ? (CurrencyExchangeFragment) firstPage : null;
                if (pageFragment != null) {
                    List<Object> data = pageFragment.getCurrencyAdapter().getData();
                    // With no adapter data yet there is nothing to map, so no subscription is
                    // made.
                    if (data != null) {
                        LambdaDispatcher mapper = new LambdaDispatcher(15, this.fragment, data);
                        boolean includeInOut = true;
                        RepositoryContract repository = ServiceLocator.getRepository();
                        LiveData extractLiveData = ((CurrencyRatesRepository) repository).observeRates(ExchangeMode.ONLINE, includeInOut);
                        // The observer removes itself after the first emission; it reads itself
                        // back through this holder.
                        final Observer[] holder = new Observer[1];
                        ExchangeObserver2 observer = new ExchangeObserver2(mapper, extractLiveData, 1,
                                (kotlin.jvm.functions.Function0<Observer>) () -> holder[0]);
                        // The holder must be filled before observeForever, because LiveData
                        // delivers an already set value during that call and the observer would
                        // otherwise read a null self-reference.
                        holder[0] = observer;
                        // observeForever is not bound to a lifecycle, so the subscription lasts
                        // until the observer removes itself.
                        extractLiveData.observeForever(observer);
                    }
                }
                break;
        }
    }
}
