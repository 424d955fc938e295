/*
 * Builds and sends the requests of a multi-step authentication flow over one shared NetworkApi and
 * returns each server reply as an RxJava Single. Most form submits follow one path. The form's
 * fields are merged with command, fingerprint, location and action fields into an ordered map.
 * That map is serialized to JSON by the API's converter and posted through the network
 * configuration. The reply is then mapped back by a parser class paired with a Gson type token.
 * The constructor registers a params listener that puts the instance's nullable timestamp into the
 * query map as "ts" whenever it is non-null. Card PIN submits first wait on a pin-block
 * Completable.
 */
package ua.renlalix.auth;

import android.location.Location;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import ua.renlalix.auth.socialemail.bean.EmailSocialSubmitBean;
import ua.renlalix.auth.socialemail.bean.FacebookTokenSubmitBean;
import ua.renlalix.core.network.NetworkApi;
import ua.renlalix.core.network.NetworkConfiguration;
import ua.renlalix.core.network.helpers.MutableRequestParams;
import ua.renlalix.core.network.helpers.RequestData;
import ua.renlalix.core.utils.location.LocationProvider;

/**
 * Implements AuthApi. Its mutable state is the timestamp and the NetworkApi reference. Both are
 * read when a request is built or its params are filled, so a change affects only later requests.
 */
public final class AuthApiImpl implements AuthApi {

    @Deprecated
    public static final Companion Companion = new Companion(null);
    /**
     * Null means no "ts" query is added. A non-null value is sent on each request made after it is
     * set, because the listener reads it afresh every time.
     */
    @Nullable
    private Long timestamp;
    /**
     * Not final, because attachTimestampListener replaces it. Every request method reads it,
     * directly or through getNetworkApi, while building its request.
     */
    private NetworkApi networkApi;

    public AuthApiImpl(@NotNull NetworkApi networkApi) {
        this.networkApi = networkApi;
        // Runs in the constructor so the listener is in place before any request method can be
        // called.
        attachTimestampListener(this.networkApi);
    }

    @NotNull
    public static final NetworkApi getNetworkApi(AuthApiImpl impl) {
        return impl.networkApi;
    }

    @NotNull
    public static final Companion getCompanion() {
        return Companion;
    }

    @NotNull
    public final Single<String> sendStatusRequest(@NotNull String loginArg) {
        NetworkApi networkApi = this.networkApi;
        // A one-entry map, for example "login" -> "alice" for the argument "alice".
        Map<String, Object> queries = MapsKt.mapOf(TuplesKt.to("login", loginArg));
        // The anonymous TypeToken subclass captures String. getType returns it for both requestGet
        // and the parser.
        Type type = new StatusResponseType().getType();
        // bit 3 of the mask leaves the request body at its default
        RequestData requestData = new RequestData(null, null, queries, null);
        NetworkConfiguration configuration = networkApi.getNetworkConfiguration();
        // Unlike requestPost elsewhere in this class, requestGet is also given the target type.
        Single<String> response = configuration.requestGet(requestData, null, type);
        Function1 parser = new StatusResponseParser(networkApi, type);
        // RxFunctionAdapter lets the Kotlin Function1 parser serve as the map step, so the parse
        // runs once per emitted reply and an exception thrown there becomes an error of the
        // Single.
        return response.map(new RxFunctionAdapter(parser));
    }

    @Override
    @NotNull
    public Single<ResponseBean> sendAction(@NotNull String oldCommandString, @NotNull String alternateCommandString) {
        try {
            NetworkApi networkApi = this.networkApi;
            Map<String, Object> params = MapsKt.mapOf(TuplesKt.to("action", alternateCommandString));
            // The converter turns the map into JSON text, which JSONObject parses back. For
            // example, "cancel" gives {"action":"cancel"}.
            JSONObject body = params == null ? new JSONObject() : new JSONObject(networkApi.getJsonConverter().toJson(params));
            // ActionResponseType captures ResponseBean, the type that fromJson builds from the
            // reply.
            Type type = new ActionResponseType().getType();
            RequestData requestData = new RequestData(null, null, null, body);
            // No cmd, fingerprint, location or timestamp fields are added here, unlike the form
            // submits.
            Single<String> response = networkApi.getNetworkConfiguration().requestPost(requestData, null);
            Function1 parser = new ActionResponseParser(networkApi, type);
            return response.map(new RxFunctionAdapter(parser));
        } catch (Throwable thrown) {
            // An exception raised while building the request, such as a JSONException from the
            // JSONObject constructor, is thrown unchanged rather than wrapped. The caller receives
            // it synchronously, not as an error of the Single.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @NotNull
    public Single<ResponseBean> submitCardPin(@NotNull String cardId, @NotNull String pincode, @NotNull String pref) {
        try {
            // Built before the request, but reached through andThen, so it is subscribed only when
            // the caller subscribes to the returned Single.
            Completable pinBlock = createPinBlock(pincode, pref);
            String command = AuthCommand.show_pin_form.name();
            Map<String, Object> params = MapsKt.mapOf(TuplesKt.to("card_id", cardId));
            getCompanion();
            // the form's own fields plus the fields every form submit carries
            Map<String, Object> requestParams = new LinkedHashMap<>();
            // The LinkedHashMap keeps insertion order, so form fields come first and the shared
            // fields follow. A form field keyed cmd, fingerprint, lat, lon, action or timestamp
            // would be replaced by the later put.
            if (!params.isEmpty()) {
                requestParams.putAll(params);
            }
            // name() returns the declared identifier, so cmd becomes "show_pin_form" here.
            requestParams.put("cmd", command);
            requestParams.put("fingerprint", "");
            // The location is read now, while the request is built, not when the Single is
            // subscribed. If it is null, getLatitude throws NullPointerException, and the catch
            // passes that to the caller synchronously.
            Location location = LocationProvider.getLocation();
            requestParams.put("lat", location.getLatitude());
            requestParams.put("lon", location.getLongitude());
            requestParams.put("action", "submit");
            requestParams.put("timestamp", "submit");
            NetworkApi networkApi = getNetworkApi(this);
            // The map goes through the converter to JSON text and back into a JSONObject, because
            // RequestData takes its body as a JSONObject.
            JSONObject body = new JSONObject(networkApi.getJsonConverter().toJson(requestParams));
            Type type = new PinFormType().getType();
            RequestData requestData = new RequestData(null, null, null, body);
            Single<String> response = networkApi.getNetworkConfiguration().requestPost(requestData, null);
            Function1 parser = new PinFormParser(networkApi, type);
            Single<ResponseBean> result = response.map(new RxFunctionAdapter(parser));
            // andThen yields a Single that emits only the parsed reply. The Completable adds
            // ordering and errors, no value.
            return pinBlock.andThen(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @NotNull
    public Single<ResponseBean> sendStaticPasswordForm(@NotNull String password, boolean asLegalPerson) {
        try {
            String command = AuthCommand.show_static_password_form.name();
            Map<String, Object> params = MapsKt.mapOf(TuplesKt.to("static_password", password), TuplesKt.to("as_legal_person", Boolean.valueOf(asLegalPerson)));
            getCompanion();
            Map<String, Object> requestParams = new LinkedHashMap<>();
            if (!params.isEmpty()) {
                requestParams.putAll(params);
            }
            requestParams.put("cmd", command);
            requestParams.put("fingerprint", "");
            Location location = LocationProvider.getLocation();
            requestParams.put("lat", location.getLatitude());
            requestParams.put("lon", location.getLongitude());
            requestParams.put("action", "submit");
            requestParams.put("timestamp", "submit");
            NetworkApi networkApi = getNetworkApi(this);
            JSONObject body = new JSONObject(networkApi.getJsonConverter().toJson(requestParams));
            Type type = new StaticPasswordFormType().getType();
            RequestData requestData = new RequestData(null, null, null, body);
            Single<String> response = networkApi.getNetworkConfiguration().requestPost(requestData, null);
            Function1 parser = new StaticPasswordFormParser(networkApi, type);
            return response.map(new RxFunctionAdapter(parser));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    public final Long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Takes effect from the next request, because applyTimestamp reads the field on every call.
     * Passing null stops the "ts" query from being added.
     */
    public final void setTimestamp(@Nullable Long l) {
        this.timestamp = l;
    }

    /**
     * Replaces the stored NetworkApi before registering, so the listener goes on the new API's
     * configuration. Each call adds one more listener and nothing here removes one, so a second
     * call on the same API registers a second listener that puts the same "ts" value.
     */
    public final void attachTimestampListener(@NotNull NetworkApi networkApi) {
        this.networkApi = networkApi;
        // adds the stored timestamp as the "ts" query of every request
        final class TimestampParamsListener extends Lambda implements Function1 {
            TimestampParamsListener() {
                // Arity 1 for the Kotlin Lambda base, matching the single MutableRequestParams
                // argument.
                super(1);
            }

            public final void applyTimestamp(@NotNull MutableRequestParams mutableRequestParams) {
                // Read through the getter on every call rather than captured when the listener is
                // registered.
                Long l = getTimestamp();
                if (l != null) {
                    // Unboxing is done only after the null check. Unboxing a null Long would throw
                    // NullPointerException.
                    long value = (long) l;
                    mutableRequestParams.getQueries().put("ts", value);
                }
            }

            @Override
            public Object invoke(Object arg) {
                applyTimestamp((MutableRequestParams) arg);
                // Function1 must return a value, so Unit.INSTANCE is returned for a call that has
                // no result.
                return Unit.INSTANCE;
            }
        }
        // This registration is the only link between the timestamp field and outgoing requests.
        // Without it, setTimestamp would not reach any request.
        this.networkApi.getNetworkConfiguration().addRequestParamsListener(new TimestampParamsListener());
    }

    @NotNull
    public final Single<ResponseBean> sendCancelAuthRequest() {
        try {
            NetworkApi networkApi = this.networkApi;
            // Mask 1 has bit 0 set, and 1 & 1 = 1 is non-zero, so the action becomes "cancel" and
            // the null argument is discarded.
            AuthCancelBean bean = new AuthCancelBean(null, 1, null);
            JSONObject body = new JSONObject(networkApi.getJsonConverter().toJson(bean));
            Type type = new CancelAuthResponseType().getType();
            RequestData requestData = new RequestData(null, null, null, body);
            Single<String> response = networkApi.getNetworkConfiguration().requestPost(requestData, null);
            Function1 parser = new CancelAuthResponseParser(networkApi, type);
            return response.map(new RxFunctionAdapter(parser));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @NotNull
    public Single<ResponseBean> sendSmsPassword(@NotNull String smsIncomingPassword) {
        try {
            String command = AuthCommand.show_sms_form.name();
            Map<String, Object> params = MapsKt.mapOf(TuplesKt.to("sms_incoming_password", smsIncomingPassword));
            getCompanion();
            Map<String, Object> requestParams = new LinkedHashMap<>();
            if (!params.isEmpty()) {
                requestParams.putAll(params);
            }
            requestParams.put("cmd", command);
            requestParams.put("fingerprint", "");
            Location location = LocationProvider.getLocation();
            requestParams.put("lat", location.getLatitude());
            requestParams.put("lon", location.getLongitude());
            requestParams.put("action", "submit");
            requestParams.put("timestamp", "submit");
            NetworkApi networkApi = getNetworkApi(this);
            JSONObject body = new JSONObject(networkApi.getJsonConverter().toJson(requestParams));
            Type type = new SmsFormType().getType();
            RequestData requestData = new RequestData(null, null, null, body);
            Single<String> response = networkApi.getNetworkConfiguration().requestPost(requestData, null);
            Function1 parser = new SmsFormParser(networkApi, type);
            return response.map(new RxFunctionAdapter(parser));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public Single<ResponseBean> sendEmailPassword(@NotNull String email, @NotNull String password) {
        try {
            String command = AuthCommand.show_email_password_form.name();
            Map<String, Object> params = MapsKt.mapOf(TuplesKt.to("email", email), TuplesKt.to("password", password));
            getCompanion();
            Map<String, Object> requestParams = new LinkedHashMap<>();
            if (!params.isEmpty()) {
                requestParams.putAll(params);
            }
            requestParams.put("cmd", command);
            requestParams.put("fingerprint", "");
            Location location = LocationProvider.getLocation();
            requestParams.put("lat", location.getLatitude());
            requestParams.put("lon", location.getLongitude());
            requestParams.put("action", "submit");
            requestParams.put("timestamp", "submit");
            NetworkApi networkApi = getNetworkApi(this);
            JSONObject body = new JSONObject(networkApi.getJsonConverter().toJson(requestParams));
            Type type = new EmailPasswordFormType().getType();
            RequestData requestData = new RequestData(null, null, null, body);
            Single<String> response = networkApi.getNetworkConfiguration().requestPost(requestData, null);
            Function1 parser = new EmailPasswordFormParser(networkApi, type);
            return response.map(new RxFunctionAdapter(parser));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @NotNull
    public Single<ResponseBean> sendGoToChangePassword() {
        try {
            String command = AuthCommand.show_static_password_form.name();
            // An empty map makes the isEmpty guard skip putAll, so the body holds only the shared
            // fields.
            Map<String, Object> params = MapsKt.emptyMap();
            Map<String, Object> requestParams = new LinkedHashMap<>();
            if (!params.isEmpty()) {
                requestParams.putAll(params);
            }
            requestParams.put("cmd", command);
            requestParams.put("fingerprint", "");
            Location location = LocationProvider.getLocation();
            requestParams.put("lat", location.getLatitude());
            requestParams.put("lon", location.getLongitude());
            requestParams.put("action", "go_to_change_password");
            requestParams.put("timestamp", "go_to_change_password");
            NetworkApi networkApi = getNetworkApi(this);
            JSONObject body = new JSONObject(networkApi.getJsonConverter().toJson(requestParams));
            Type type = new GoToChangePasswordType().getType();
            RequestData requestData = new RequestData(null, null, null, body);
            Single<String> response = networkApi.getNetworkConfiguration().requestPost(requestData, null);
            Function1 parser = new GoToChangePasswordParser(networkApi, type);
            return response.map(new RxFunctionAdapter(parser));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public Single<ResponseBean> sendChangePassword(@NotNull String password) {
        try {
            String command = AuthCommand.show_change_password_form.name();
            Map<String, Object> params = MapsKt.mapOf(TuplesKt.to("password", password));
            getCompanion();
            Map<String, Object> requestParams = new LinkedHashMap<>();
            if (!params.isEmpty()) {
                requestParams.putAll(params);
            }
            requestParams.put("cmd", command);
            requestParams.put("fingerprint", "");
            Location location = LocationProvider.getLocation();
            requestParams.put("lat", location.getLatitude());
            requestParams.put("lon", location.getLongitude());
            requestParams.put("action", "submit");
            requestParams.put("timestamp", "submit");
            NetworkApi networkApi = getNetworkApi(this);
            JSONObject body = new JSONObject(networkApi.getJsonConverter().toJson(requestParams));
            Type type = new ChangePasswordFormType().getType();
            RequestData requestData = new RequestData(null, null, null, body);
            Single<String> response = networkApi.getNetworkConfiguration().requestPost(requestData, null);
            Function1 parser = new ChangePasswordFormParser(networkApi, type);
            return response.map(new RxFunctionAdapter(parser));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public Completable createPinBlock(@NotNull String pincode, @NotNull String pref) {
        return AuthApi.DefaultImpls.createPinBlock(this, pincode, pref);
    }

    @Override
    @NotNull
    public Single<ResponseBean> sendIvr3Digits(@NotNull String ivr3Digits) {
        try {
            String command = AuthCommand.show_ivr_3digits_form.name();
            Map<String, Object> params = MapsKt.mapOf(TuplesKt.to("ivr_3digits", ivr3Digits));
            getCompanion();
            Map<String, Object> requestParams = new LinkedHashMap<>();
            if (!params.isEmpty()) {
                requestParams.putAll(params);
            }
            requestParams.put("cmd", command);
            requestParams.put("fingerprint", "");
            Location location = LocationProvider.getLocation();
            requestParams.put("lat", location.getLatitude());
            requestParams.put("lon", location.getLongitude());
            requestParams.put("action", "submit");
            requestParams.put("timestamp", "submit");
            NetworkApi networkApi = getNetworkApi(this);
            JSONObject body = new JSONObject(networkApi.getJsonConverter().toJson(requestParams));
            Type type = new Ivr3DigitsFormType().getType();
            RequestData requestData = new RequestData(null, null, null, body);
            Single<String> response = networkApi.getNetworkConfiguration().requestPost(requestData, null);
            Function1 parser = new Ivr3DigitsFormParser(networkApi, type);
            return response.map(new RxFunctionAdapter(parser));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @NotNull
    public Single<ResponseBean> sendEmailForm(@NotNull String email) {
        try {
            String command = AuthCommand.show_email_form.name();
            Map<String, Object> params = MapsKt.mapOf(TuplesKt.to("email", email));
            getCompanion();
            Map<String, Object> requestParams = new LinkedHashMap<>();
            if (!params.isEmpty()) {
                requestParams.putAll(params);
            }
            requestParams.put("cmd", command);
            requestParams.put("fingerprint", "");
            Location location = LocationProvider.getLocation();
            requestParams.put("lat", location.getLatitude());
            requestParams.put("lon", location.getLongitude());
            requestParams.put("action", "submit");
            requestParams.put("timestamp", "submit");
            NetworkApi networkApi = getNetworkApi(this);
            JSONObject body = new JSONObject(networkApi.getJsonConverter().toJson(requestParams));
            Type type = new EmailFormType().getType();
            RequestData requestData = new RequestData(null, null, null, body);
            Single<String> response = networkApi.getNetworkConfiguration().requestPost(requestData, null);
            Function1 parser = new EmailFormParser(networkApi, type);
            return response.map(new RxFunctionAdapter(parser));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public Single<ResponseBean> sendSocialEmailToken(@NotNull String facebookToken) {
        try {
            NetworkApi networkApi = this.networkApi;
            FacebookTokenSubmitBean bean = new FacebookTokenSubmitBean(AuthCommand.show_social_email_form.name(), "submit",
                    facebookToken);
            JSONObject body = new JSONObject(networkApi.getJsonConverter().toJson(bean));
            Type type = new SocialEmailFormType().getType();
            // Each of the three social methods passes "" as the first RequestData argument, where
            // the other requests pass null.
            RequestData requestData = new RequestData("", null, null, body);
            Single<String> response = networkApi.getNetworkConfiguration().requestPost(requestData, null);
            Function1 parser = new SocialEmailFormParser(networkApi, type);
            return response.map(new RxFunctionAdapter(parser));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public Single<ResponseBean> sendFacebookToken(@NotNull String facebookToken) {
        try {
            NetworkApi networkApi = this.networkApi;
            FacebookTokenSubmitBean bean = new FacebookTokenSubmitBean(AuthCommand.show_facebook_form.name(), "submit",
                    facebookToken);
            JSONObject body = new JSONObject(networkApi.getJsonConverter().toJson(bean));
            Type type = new FacebookFormType().getType();
            RequestData requestData = new RequestData("", null, null, body);
            Single<String> response = networkApi.getNetworkConfiguration().requestPost(requestData, null);
            Function1 parser = new FacebookFormParser(networkApi, type);
            return response.map(new RxFunctionAdapter(parser));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public Single<ResponseBean> sendSocialEmail(@NotNull String email) {
        try {
            NetworkApi networkApi = this.networkApi;
            EmailSocialSubmitBean bean = new EmailSocialSubmitBean(AuthCommand.show_social_email_form.name(), "submit", email);
            JSONObject body = new JSONObject(networkApi.getJsonConverter().toJson(bean));
            Type type = new EmailSocialType().getType();
            RequestData requestData = new RequestData("", null, null, body);
            Single<String> response = networkApi.getNetworkConfiguration().requestPost(requestData, null);
            Function1 parser = new EmailSocialParser(networkApi, type);
            return response.map(new RxFunctionAdapter(parser));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...); the method
        // never returns normally.
        throw (T) thrown;
    }

    /**
     * Request body for sendCancelAuthRequest. Its single action property is final and set once.
     */
    public static final class AuthCancelBean {
        @NotNull
        private final String action;

        public AuthCancelBean(@NotNull String action) {
            this.action = action;
        }

        public AuthCancelBean() {
            // Passes mask 1, so a bean built without arguments always carries "cancel".
            this(null, 1, null);
        }

        // bit 0 of the mask selects the default "cancel" action
        public AuthCancelBean(String action, int defaultsMask, DefaultConstructorMarker marker) {
            // With mask 0 the passed action is kept, so ("x", 0, null) yields "x". Any odd mask
            // yields "cancel".
            this((defaultsMask & 1) != 0 ? "cancel" : action);
        }

        @NotNull
        public final String getAction() {
            return this.action;
        }
    }

    /**
     * Has no members beyond its constructors. The one taking a marker only forwards to the private
     * one.
     */
    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
