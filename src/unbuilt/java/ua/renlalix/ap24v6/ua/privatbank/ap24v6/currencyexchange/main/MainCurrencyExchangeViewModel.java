/*
 * Exposes currency exchange state from a CurrencyExchangeRepository to observers. Construction
 * asks the repository to load exchanges and takes the session state LiveData from the SessionData2
 * instance. saveCurrencies passes the repository's save call to startRequest along with a callback
 * that posts to saveSuccessLiveData. updateDataManualy asks the repository to refresh, and
 * isExchangesPresentData returns the repository's own LiveData.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.currencyexchange.main;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel;
import ua.renlalix.ap24v6.repositories.CurrencyExchangeRepository;
import ua.renlalix.ap24v6.repositories.RepositoryProvider;
import ua.renlalix.core.utils.LiveDataUtils;
import ua.renlalix.core.utils.SingleLiveEvent;
import ua.renlalix.p24core.activity.BaseP24ViewModel;
import ua.renlalix.p24core.sessiondata.SessionDataHolder;
import ua.renlalix.p24core.sessiondata.SessionState;

   public final class MainCurrencyExchangeViewModel extends BaseP24ViewModel {
    private final CurrencyExchangeRepository currencyExchangeRepository;
    private final SingleLiveEvent<Unit> saveSuccessLiveData;
    private final LiveData<SessionState> sessionStateLiveData;

    public MainCurrencyExchangeViewModel() {
        // Mask 1 makes the three-argument constructor use
        // RepositoryProvider.ExchangeRepository.getDefault(), so the null argument is never used.
        this(null, 1, null);
    }

    public MainCurrencyExchangeViewModel(CurrencyExchangeRepository currencyExchangeRepository) {
        super(false, 1, null);
        Intrinsics.checkParameterIsNotNull(currencyExchangeRepository, "currencyExchangeRepository");
        this.currencyExchangeRepository = currencyExchangeRepository;
        this.saveSuccessLiveData = new SingleLiveEvent<Unit>();
        // The session state LiveData is taken from getInstance() rather than created here, so
        // every view model built this way observes that instance's LiveData.
        this.sessionStateLiveData = SessionDataHolder.SessionData2.getInstance().getSessionStateLiveData();
        // The load is started only after every field is assigned, and each new instance starts its
        // own load.
        this.currencyExchangeRepository.loadExchanges();
    }

    // Bit 0 of mask selects the default repository.
    public MainCurrencyExchangeViewModel(CurrencyExchangeRepository currencyExchangeRepository, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? RepositoryProvider.ExchangeRepository
                .getDefault() : currencyExchangeRepository);
    }

    public final SingleLiveEvent<Unit> getSaveSuccessLiveData() {
        return this.saveSuccessLiveData;
    }

    public final LiveData<SessionState> getSessionStateLiveData() {
        return this.sessionStateLiveData;
    }

    public final LiveData<Boolean> isExchangesPresentData() {
        return this.currencyExchangeRepository.isExchangesPresent();
    }

    public final void saveCurrencies(List<CurrencyExchangeModel> currencies) {
        Intrinsics.checkParameterIsNotNull(currencies, "currencies");

        // Serves as the completion callback for startRequest. invoke returns Unit.INSTANCE because
        // Function0 must return a value.
        final class SaveSuccessAction extends Lambda implements Function0 {
            SaveSuccessAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.notifySaveSuccess();
                return Unit.INSTANCE;
            }

            public final void notifySaveSuccess() {
                LiveDataUtils.postEvent(getSaveSuccessLiveData());
            }
        }

        // saveExchanges is called at once to build the request, while the success event is posted
        // only when startRequest invokes the callback.
        this.startRequest(this.currencyExchangeRepository.saveExchanges(currencies), new SaveSuccessAction());
   }

    public final void updateDataManualy() {
        // Unlike saveCurrencies, the refresh does not go through startRequest and posts no event
        // here.
        this.currencyExchangeRepository.refreshData();
    }
}
