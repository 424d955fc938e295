/*
 * Drives the start of an EDS flow: it sends an info request built from the EdsInfoRequest and
 * turns the result into a StartEdsState on stateLiveData. The three public loaders share loadInfo
 * and differ only in the loading state they post first, the ErrorManager whose handler maps
 * failures to states, and whether progress goes to the base progress data or to a LiveData that
 * nothing else holds. On success the state is EnterPasswordState when keys exist and
 * CreatePasswordState when they do not, and the navigation callbacks then replace it with
 * NavigatingState.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import ua.renlalix.p24core.activity.BaseP24ViewModel;
import ua.renlalix.ap24v6.repositories.RepositoryProvider;
import ua.renlalix.ap24v6.repositories.UserInfoRepository;
import ua.renlalix.core.network.NetworkApi;
import ua.renlalix.core.network.config.NetworkConfig;
import ua.renlalix.core.network.errors.ErrorManager;
import ua.renlalix.core.network.errors.NetworkError;
import ua.renlalix.core.network.helpers.NetworkRequest;
import ua.renlalix.core.utils.DisposableUtils;
import ua.renlalix.core.utils.RxUtils;

public final class StartEdsViewModel extends BaseP24ViewModel {

    /**
     * isAuth compares this constant with equals, so a null action gives false.
     */
    private static final String ACTION_AUTH = "auth";

    private final EdsInfoRequest edsInfoRequest;
    private final UserInfoRepository userInfoRepository;
    private final MutableLiveData<StartEdsState> stateLiveData;
    /**
     * Built once in the constructor and reused by every loadInitialInfo call; the retry loaders
     * build their own handlers instead.
     */
    private final ErrorManager edsErrorHandler;

    public StartEdsViewModel(EdsInfoRequest edsInfoRequest) {
        super(false);
        this.edsInfoRequest = edsInfoRequest;
        userInfoRepository = RepositoryProvider.ExchangeRepository.userInfoRepository();
        stateLiveData = new MutableLiveData<>();
        edsErrorHandler = getErrorManager().withHandler(new StartEdsViewModel$edsErrorHandler$1(this));
        // The observer's onChanged passes false to the progress data through a each time a
        // NetworkError arrives.
        getErrorData().a(new Observer<NetworkError>() {
            @Override
            public final void onChanged(NetworkError error) {
                StartEdsViewModel.this.getProgressData().a(Boolean.valueOf(false));
            }
        });
    }

    public final MutableLiveData<StartEdsState> getStateLiveData() {
        return stateLiveData;
    }

    public final boolean isAuth() {
        return ACTION_AUTH.equals(edsInfoRequest.getAction());
    }

    /**
     * Reloads user info through the base startRequest, passing the shared changeUser$1 callback.
     */
    public final void changeUser() {
        startRequest(userInfoRepository.load(), StartEdsViewModel$changeUser$1.INSTANCE);
    }

    public final void loadInfoAfterNoInternetError() {
        // Both retry loaders post RetryLoadingState and give loadInfo a new local MutableLiveData,
        // so their progress updates never reach the base progress data.
        stateLiveData.postValue(RetryLoadingState.INSTANCE);
        loadInfo(getErrorManager().withHandler(new StartEdsViewModel$loadInfoAfterNoInternetError$1(this)),
                new MutableLiveData<>());
    }

    public final void loadInitialInfo() {
        stateLiveData.postValue(InitialLoadingState.INSTANCE);
        // Only the initial load reports progress through the base progress data and uses the
        // shared edsErrorHandler.
        loadInfo(edsErrorHandler, getProgressData());
    }

    public final void loadInfoAfterServerDoesnRespondError() {
        stateLiveData.postValue(RetryLoadingState.INSTANCE);
        loadInfo(getErrorManager().withHandler(new StartEdsViewModel$loadInfoAfterServerDoesnRespondError$1(this)),
                new MutableLiveData<>());
    }

    private final void loadInfo(ErrorManager errorHandler, MutableLiveData<Boolean> progress) {
        List<Pair<String, Object>> params = Arrays.asList(
                new Pair<String, Object>("action", "info"),
                new Pair<String, Object>("acskClient", edsInfoRequest.getClientId()),
                new Pair<String, Object>("acskInn", edsInfoRequest.getOperationInn()),
                new Pair<String, Object>("acskUserType", edsInfoRequest.getUserType()),
                new Pair<String, Object>("acskKeyType", edsInfoRequest.getKeyType()),
                new Pair<String, Object>("acskAction", edsInfoRequest.getAction()));
        // Parameters without a value are left out of the request body
        Map<String, Object> body = new LinkedHashMap<>();
        for (Pair<String, Object> param : params) {
            // With a null key type, for example, the body holds action, acskClient, acskInn,
            // acskUserType and acskAction in that order, because LinkedHashMap keeps insertion
            // order.
            if (param.getSecond() != null) {
                body.put(param.getFirst(), param.getSecond());
            }
        }
        NetworkApi networkApi = NetworkConfig.INSTANCE.getNetworkApi();
        JSONObject json;
        try {
            // The body map is serialized with the network converter and parsed again into the
            // JSONObject that the request carries.
            json = new JSONObject(networkApi.converter().toJson(body));
        } catch (JSONException e) {
            // sneakyThrow throws the JSONException itself, without wrapping it; the outer throw
            // never runs, but it ends the catch block so that json is definitely assigned below.
            throw StartEdsViewModel.<RuntimeException>sneakyThrow(e);
        }
        Type type = new StartEdsViewModel$loadInfo$$inlined$post$1().getType();
        NetworkRequest request = new NetworkRequest("cloudacsk", null, null, json);
        // execute returns the response body as a Single<String>, with null as its second argument.
        Single<String> response = networkApi.getNetworkConfiguration().execute(request, null);
        StartEdsViewModel$loadInfo$$inlined$post$2 responseParser = new StartEdsViewModel$loadInfo$$inlined$post$2(networkApi, type);
        // map runs the parser on the emitted body, and an exception during parsing becomes an
        // onError signal.
        Single<EdsInfoResponse> parsed = response.map(new StartEdsViewModel$inlined$sam$i$io_reactivex_functions_Function$0(responseParser));
        // Schedulers are applied before attachSessionRetryHelper wraps the Single, and the
        // subscription is made here, so every loader call starts a new request.
        attachSessionRetryHelper(RxUtils.applySchedulers(parsed)).subscribe(new SingleObserver<EdsInfoResponse>() {
            @Override
            public void onSuccess(EdsInfoResponse data) {
                progress.postValue(Boolean.valueOf(false));
                MutableLiveData<StartEdsState> stateLiveData = StartEdsViewModel.this.getStateLiveData();
                StartEdsState state;
                // areKeysExist chooses between entering an existing password and creating one;
                // both states carry navigation args built from the same request and response.
                if (EdsKeysUtils.areKeysExist(data.getKeys())) {
                    state = new EnterPasswordState(new EdsNavigationArgs(StartEdsViewModel.this.edsInfoRequest, data));
                } else {
                    state = new CreatePasswordState(new EdsNavigationArgs(StartEdsViewModel.this.edsInfoRequest, data));
                }
                stateLiveData.postValue(state);
            }

            @Override
            public void onError(Throwable e) {
                // setValue, unlike the postValue calls elsewhere, updates at once and must run on
                // the main thread; the error then goes to this loader's ErrorManager and is
                // reported to the logger.
                progress.setValue(Boolean.valueOf(false));
                errorHandler.handle(e);
                StartEdsViewModel.this.getLogger().report(e);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Adding the disposable to the view model's composite disposable ties the
                // request's lifetime to it; progress is then set to true.
                DisposableUtils.add(StartEdsViewModel.this.getCompositeDisposable(), disposable);
                progress.postValue(Boolean.valueOf(true));
            }
        });
    }

    /**
     * Both navigation callbacks ignore their argument and only post NavigatingState, which
     * replaces the password state.
     */
    public final void onNavigateToCreateEdsPassword(EdsInfoResponse response) {
        stateLiveData.postValue(NavigatingState.INSTANCE);
    }

    public final void onNavigateToEnterEdsPassword(EnterPasswordState state) {
        stateLiveData.postValue(NavigatingState.INSTANCE);
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, leaves the
        // method as it is, and the declared RuntimeException is never returned.
        throw (T) thrown;
    }
}
