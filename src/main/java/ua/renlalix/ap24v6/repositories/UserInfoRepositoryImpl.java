/*
 * Calls the user-info endpoints through the NetworkApi from NetworkConfig and returns Rx types.
 * Logout, temporary-session logout and image delete post an empty JSON object and keep only
 * completion or error. uploadImage compresses, encodes and posts a file, then removes the
 * compressed copy. fetchAppConfig stores the raw text, parses it and saves its settings. init
 * starts a banker-info refresh that waits for a logged-in, authorized session, writes each result
 * to BankerInfoStore and publishes it through bankerInfoCache.
 */
package ua.renlalix.ap24v6.repositories;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24v6.services.userinfo.AppConfigBean;
import ua.renlalix.ap24v6.sessiondata.SessionData;
import ua.renlalix.ap24v6.services.userinfo.UploadImageResponseBean;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.userinfo.models.BankerInfoBean;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.userinfo.models.BankerInfoStore;
import ua.renlalix.ap24v6.user.UserSession;
import ua.renlalix.core.network.NetworkApi;
import ua.renlalix.core.network.NetworkConfiguration;
import ua.renlalix.core.network.config.NetworkConfig;
import ua.renlalix.core.network.helpers.NetworkRequest;
import ua.renlalix.core.utils.RxUtils;
import ua.renlalix.core.utils.SingleLiveEvent;
import ua.renlalix.p24core.sessiondata.SessionDataHolder;
import ua.renlalix.p24core.sessiondata.AuthLevel;

public class UserInfoRepositoryImpl implements UserInfoRepository {
    /**
     * Holds 86,400,000 ms, which refreshBankerInfoIfStale compares with the time since
     * BankerInfoStore's last update.
     */
    private final long oneDayMillis = TimeUnit.DAYS.toMillis(1);
    /**
     * Set by the refresh subscription for each fetched banker info; getBankerInfoCache returns
     * this same instance.
     */
    private final SingleLiveEvent<BankerInfoBean> bankerInfoCache = new SingleLiveEvent<>();

    /**
     * The body is the parser's JSON text of the action, content and file map, read back into a
     * JSONObject, which throws JSONException if that text is not a JSON object.
     */
    private Single<UploadImageResponseBean> uploadImageRequest(String b64Content, String fileName) throws JSONException {
        NetworkApi api = NetworkConfig.INSTANCE.getNetworkApi();
        Map<String, String> params = MapsKt.mapOf(TuplesKt.to("action", "savephoto"), TuplesKt.to("content", b64Content), TuplesKt.to("file", fileName));
        UploadImageConfigurer configurer = UploadImageConfigurer.INSTANCE;
        JSONObject body = params == null ? new JSONObject() : new JSONObject(api.getParser().convertToJsonText(params));
        Type type = new UploadImageResponseType().getType();
        NetworkRequest request = new NetworkRequest("imagesHandler/savephoto", null, null, body);
        NetworkConfiguration network = api.getNetworkConfiguration();
        // The configurer installs the session interceptor for this call only, and the response
        // text is mapped through UploadImageResponseParser into the bean.
        Single<UploadImageResponseBean> map = network.post(request, configurer).map(new TransformMapFunction(0, new UploadImageResponseParser(api, type)));
        return map;
    }

    // Reloads the banker info at most once a day, once a logged-in and authorized session is present
    private void refreshBankerInfoIfStale() {
        long now = System.currentTimeMillis();
        // Checked once per call, not per emission. With a last update 25 hours ago, 90,000,000 >=
        // 86,400,000 and the subscription starts; at 23 hours nothing is subscribed.
        if (now - BankerInfoStore.INSTANCE.getLastUpdateTime() >= oneDayMillis) {
            // Only active states pass. Repeats of the same state are dropped before the
            // authorization check, so only a change of state gets checked again. Each state that
            // passes triggers a fresh fetch.
            SessionDataHolder.Companion.getInstance().observeState()
                    .filter(LoggedInSessionFilter.INSTANCE)
                    .distinctUntilChanged()
                    .filter(AuthorizedSessionFilter.INSTANCE)
                    .flatMapSingle(new Function<AuthLevel, Single<BankerInfoBean>>() {
                        @Override
                        public final Single<BankerInfoBean> apply(AuthLevel it) {
                            // flatMapSingle merges the result of every fetch, even when fetches
                            // overlap.
                            return fetchBankerInfo();
                        }
                    })
                    .subscribe(new Consumer<BankerInfoBean>() {
                        // An error that gets past the fetch's retries ends the whole subscription
                        // and goes to ErrorLogger, so later session changes no longer trigger
                        // fetches.
                        @Override
                        public final void accept(BankerInfoBean it) {
                            BankerInfoStore bankerInfoStore = BankerInfoStore.INSTANCE;
                            // The result is saved to the store before it is published to observers
                            // of the cache.
                            bankerInfoStore.store(it);
                            bankerInfoCache.setValue(it);
                        }
                    }, ErrorLogger.INSTANCE);
        }
    }


    @Override
    public Completable logout() {
        NetworkApi api = NetworkConfig.INSTANCE.getNetworkApi();
        JSONObject params = new JSONObject();
        NetworkRequest request = new NetworkRequest("logout", null, null, params);
        NetworkConfiguration networkConfiguration = api.getNetworkConfiguration();
        Type type = new LogoutType().getType();
        Single map = networkConfiguration.post(request, null).map(new TransformMapFunction(0, new LogoutResponseParser(api, type)));
        Completable ignoreElement = map.ignoreElement();
        return ignoreElement;
    }

    @Override
    public Single<UploadImageResponseBean> uploadImage(final File file) {
        // The holder starts empty and is set by FileToBase64Callable once compression returns. If
        // compression throws first, the deleter finds null and deletes nothing.
        Ref.ObjectRef<File> fileRef = new Ref.ObjectRef<>();
        fileRef.element = null;
        // Compress and encode, then upload under the original file name. The compressed copy is
        // deleted on success and on error.
        Single<UploadImageResponseBean> doOnSuccess = Single
                .fromCallable(new FileToBase64Callable(fileRef, file))
                .flatMap(new Function<String, Single<UploadImageResponseBean>>() {
                    @Override
                    public final Single<UploadImageResponseBean> apply(String it) throws Exception {
                        // The server gets the original file's name, not the compressed copy's.
                        String name = file.getName();
                        return uploadImageRequest(it, name);
                    }
                })
                .doOnSuccess(new TempFileDeleter<>(fileRef))
                .doOnError(e -> new TempFileDeleter<>(fileRef).accept(null));
        // Nothing runs until subscription, and no schedulers are applied here, so compression and
        // encoding run on the subscribing thread unless the caller adds subscribeOn.
        return doOnSuccess;
    }

    @Override
    public Completable logoutTemporarySession() {
        NetworkApi api = NetworkConfig.INSTANCE.getNetworkApi();
        JSONObject params = new JSONObject();
        NetworkRequest request = new NetworkRequest("logout_temporary_session", null, null, params);
        NetworkConfiguration networkConfiguration = api.getNetworkConfiguration();
        Type type = new LogoutTemporarySessionType().getType();
        Single map = networkConfiguration.post(request, null).map(new TransformMapFunction(0, new LogoutTemporarySessionResponseParser(api, type)));
        Completable ignoreElement = map.ignoreElement();
        return ignoreElement;
    }

    @Override
    public SingleLiveEvent<BankerInfoBean> getBankerInfoCache() {
        return this.bankerInfoCache;
    }

    @Override
    public Completable deleteImage() {
        NetworkApi api = NetworkConfig.INSTANCE.getNetworkApi();
        JSONObject params = new JSONObject();
        NetworkRequest request = new NetworkRequest("imagesHandler/delete", null, null, params);
        NetworkConfiguration networkConfiguration = api.getNetworkConfiguration();
        Type type = new DeleteImageType().getType();
        Single map = networkConfiguration.post(request, null).map(new TransformMapFunction(0, new DeleteImageResponseParser(api, type)));
        Completable ignoreElement = map.ignoreElement();
        return ignoreElement;
    }

    @Override
    public Single<AppConfigBean> fetchAppConfig() {
        NetworkApi api = NetworkConfig.INSTANCE.getNetworkApi();
        NetworkRequest request = new NetworkRequest("app/config", null, null);
        NetworkConfiguration networkConfiguration = api.getNetworkConfiguration();
        // The same Type goes to get and to the parser. The raw response is stored before parsing,
        // so it is kept even if parsing fails, and AppConfigSaver runs only after a successful
        // parse.
        Type type = new AppConfigType().getType();
        // The config's text is kept as the log-in keeps it (SessionData.appConfigRaw, which Flutter's getAppConfig gets).
        Single map = networkConfiguration.get(request, null, type).doOnSuccess(raw -> SessionData.INSTANCE.setAppConfigRaw(raw))
                .map(new TransformMapFunction(0, new AppConfigResponseParser(api, type))).doOnSuccess(AppConfigSaver.INSTANCE);
        return map;
    }

    /**
     * GETs the manager endpoint with the user's phone and action get and maps the text into a
     * BankerInfoBean. On error, RetryWhenHandler decides whether to resubscribe, which sends the
     * whole request again.
     */
    public Single<BankerInfoBean> fetchBankerInfo() {
        NetworkApi api = NetworkConfig.INSTANCE.getNetworkApi();
        Map<String, String> params = MapsKt.mapOf(TuplesKt.to("phone", UserSession.INSTANCE.getPhone()), TuplesKt.to("action", "get"));
        NetworkRequest request = new NetworkRequest("manager", null, params);
        NetworkConfiguration networkConfiguration = api.getNetworkConfiguration();
        Type type = new BankerInfoType().getType();
        Single map = networkConfiguration.get(request, null, type).map(new TransformMapFunction(0, new BankerInfoResponseParser(api, type)));
        Single<BankerInfoBean> retryWhen = RxUtils.applySchedulers(map).retryWhen(RetryWhenHandler.INSTANCE);
        return retryWhen;
    }

    @Override
    public void init() {
        // Each call made while the data is stale adds another subscription to the session state.
        refreshBankerInfoIfStale();
    }
}
