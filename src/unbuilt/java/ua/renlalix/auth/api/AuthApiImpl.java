/*
 * Builds the requests of a step-by-step login flow and returns each server reply as an RxJava
 * Single. Most form methods put their own fields into an insertion-ordered map, then add the
 * AuthCommand name under "cmd", a "fingerprint" key, the current latitude and longitude and an
 * "action". They pass that map through the network API's JSON parser into a JSONObject and POST
 * it. Each reply string is then mapped by a per-method mapper that holds a Type captured from a
 * TypeToken subclass, giving a ResponseBean everywhere except the status GET, which keeps the raw
 * string. A request-params interceptor registered at construction adds the mutable timestamp as a
 * "ts" query.
 */
package ua.renlalix.auth.api;

import android.location.Location;

import io.reactivex.Single;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.n;
import kotlin.Unit;
import kotlin.t.f0;
import kotlin.x.d.k_2;
import kotlin.x.d.l_2;

import lib.base.core.services.ServiceCheckboxStore;

import org.json.JSONObject;

import ua.renlalix.auth.ResponseBean;
import ua.renlalix.auth.session.AuthSession;
import ua.renlalix.auth.shared.AuthCommand;
import ua.renlalix.auth.socialemail.bean.EmailSocialSubmitBean;
import ua.renlalix.auth.socialemail.bean.FacebookTokenSubmitBean;
import ua.renlalix.core.network.NetworkApi;
import ua.renlalix.core.network.NetworkConfiguration;
import ua.renlalix.core.network.helpers.MutableRequestParams;
import ua.renlalix.core.network.helpers.NetworkRequest;

public final class AuthApiImpl implements AuthApi {
    @Deprecated
    public static final Companion companion = new Companion();
    /**
     * Replaced by initNetworkApi. Every request method reads it once into a local and uses only
     * that local, so swapping it during a call cannot split one request across two apis.
     */
    private NetworkApi networkApi;
    /**
     * Null until setTimestamp is called. While it is null the appender adds no "ts" query, and
     * setting it back to null stops the query again.
     */
    private Long timestamp;

    /**
     * Takes effect on the next request, because the appender reads this field each time it runs
     * rather than copying it when it is registered.
     */
    public final void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The field is assigned here and again inside initNetworkApi, which also registers the "ts"
     * appender on this api's configuration.
     */
    public AuthApiImpl(NetworkApi networkApi) {
        k_2.b(networkApi, "networkApi");
        this.networkApi = networkApi;
        initNetworkApi(this.networkApi);
    }

    /**
     * Each call points this instance at the given api and registers a new appender with that api's
     * configuration. Nothing here removes an appender registered by an earlier call.
     */
    public final void initNetworkApi(NetworkApi networkApi) {
        k_2.b(networkApi, "networkApi");
        this.networkApi = networkApi;
        // Adds the timestamp, when one is set, as the "ts" query of every request
        final class TimestampQueryAppender extends l_2 implements kotlin.x.c.l_2 {
            TimestampQueryAppender() {
                super(1);
            }

            /**
             * Generic entry point. It casts its argument, so anything other than
             * MutableRequestParams fails with ClassCastException, and it returns Unit.INSTANCE as
             * the function result.
             */
            @Override
            public Object invoke(Object o) {
                invoke((MutableRequestParams) o);
                return Unit.INSTANCE;
            }

            public final void invoke(MutableRequestParams requestParams) {
                k_2.b(requestParams, "requestParams");
                // Reading the field once into a local keeps the null check and the put on the same
                // value, even if setTimestamp runs on another thread in between.
                Long ts = timestamp;
                if (ts != null) {
                    long longValue = ts.longValue();
                    requestParams.getQueries().put("ts", longValue);
                }
            }
        }
        // The appender is a local inner class that holds this AuthApiImpl, which is how it sees
        // timestamp changes made after registration.
        this.networkApi.getNetworkConfiguration().addRequestParamsInterceptor(new TimestampQueryAppender());
    }

    /**
     * Has no members. The deprecated companion field above holds the only instance created in this
     * class.
     */
    private static final class Companion {
        private Companion() {
        }
    }

    /**
     * Body bean for sendCancelRequest, which hands it to the network API's JSON parser. Its single
     * field is the action string.
     */
    public static final class AuthCancelBean {
        private final String action;

        /**
         * Passes defaults 1, so the action becomes "cancel".
         */
        public AuthCancelBean() {
            this(null, 1, null);
        }

        public AuthCancelBean(String action) {
            k_2.b(action, "action");
            this.action = action;
        }

        /**
         * Bit 0 of defaults chooses the default. With defaults 1, 1 & 1 = 1, so "cancel" replaces
         * the action argument, which may then be null. With defaults 0 the given action is kept
         * and must pass the check in the one-argument constructor.
         */
        public AuthCancelBean(String action, int defaults, kotlin.x.d.g_2 marker) {
            this((defaults & 1) != 0 ? "cancel" : action);
        }

        public final String getAction() {
            return this.action;
        }
    }

    /**
     * Delegates to the interface default with the same arguments. submitCardPin calls it before
     * building its request and returns what its result makes of the mapped reply.
     */
    public g.b.b_2 createPinBlock(String pincode, String pref) {
        k_2.b(pincode, "pincode");
        k_2.b(pref, "pref");
        return AuthApi.DefaultImpls.createPinBlock(this, pincode, pref);
    }

    /**
     * Sends the card id under the show_pin_form command. pincode and pref are not put into the
     * payload; they go only to createPinBlock.
     */
    @Override
    public Single<ResponseBean> submitCardPin(String cardId, String pincode, String pref) {
        // The try is needed because the JSONObject constructor declares the checked JSONException.
        // rethrowUnchecked lets that, and anything else thrown while the request is built, escape
        // this method directly instead of arriving as an error of the returned Single.
        try {
            k_2.b(cardId, "cardId");
            k_2.b(pincode, "pincode");
            k_2.b(pref, "pref");
            g.b.b_2 createPinBlock = createPinBlock(pincode, pref);
            String name = AuthCommand.show_pin_form.name();
            // The method's own fields go in first, so the fixed keys written after them would
            // overwrite any field with the same name.
            Map params = f0.a(n.a("card_id", cardId));
            Map payload = new LinkedHashMap<>();
            // An empty params map simply skips the copy, leaving only the fixed keys.
            if (!params.isEmpty()) {
                payload.putAll(params);
            }
            payload.put("cmd", name);
            payload.put("fingerprint", "");
            // The location is read when the method runs, not when the Single is subscribed, so the
            // payload carries the position at call time.
            Location location = ServiceCheckboxStore.INSTANCE.getLocation();
            payload.put("lat", location.getLatitude());
            payload.put("lon", location.getLongitude());
            payload.put("action", "submit");
            NetworkApi networkApi = this.networkApi;
            // The LinkedHashMap gives the parser its keys in put order: card_id, cmd, fingerprint,
            // lat, lon, action.
            JSONObject body = payload instanceof JSONObject ? (JSONObject) payload : new JSONObject(networkApi.getJsonParser().a(payload));
            // The TypeToken subclass keeps ResponseBean as a runtime Type, which both the mapper
            // and the parser need because generic types are erased.
            Type type = new SubmitCardPinType().getType();
            NetworkRequest request = new NetworkRequest(null, null, null, body);
            Single response = networkApi.getNetworkConfiguration().post(request, null);
            k_2.a(type, "type");
            // The mapper, wrapped in ServiceNavigator, runs on the reply string inside Single.map,
            // so parsing happens per emission rather than now.
            Single map = response.map(new ServiceNavigator(new SubmitCardPinMapper(networkApi, type)));
            k_2.a(map, "networkConfiguration\n   …(getResponseParser(type))");
            // The Single returned is the one produced by the createPinBlock result's a method, not
            // the mapped Single itself.
            Single result = createPinBlock.a(map);
            k_2.a(result, "createPinBlock(pincode, …Of(\"card_id\" to cardId)))");
            return result;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Sends the static password and the legal-person flag, boxed as a Boolean, under the
     * show_static_password_form command. Both fields precede the fixed keys.
     */
    @Override
    public Single<ResponseBean> submitStaticPassword(String password, boolean asLegalPerson) {
        try {
            k_2.b(password, "password");
            String name = AuthCommand.show_static_password_form.name();
            Map params = f0.b(n.a("static_password", password), n.a("as_legal_person", Boolean.valueOf(asLegalPerson)));
            Map payload = new LinkedHashMap<>();
            if (!params.isEmpty()) {
                payload.putAll(params);
            }
            payload.put("cmd", name);
            payload.put("fingerprint", "");
            Location location = ServiceCheckboxStore.INSTANCE.getLocation();
            payload.put("lat", location.getLatitude());
            payload.put("lon", location.getLongitude());
            payload.put("action", "submit");
            NetworkApi networkApi = this.networkApi;
            JSONObject body = payload instanceof JSONObject ? (JSONObject) payload : new JSONObject(networkApi.getJsonParser().a(payload));
            Type type = new SubmitStaticPasswordType().getType();
            NetworkRequest request = new NetworkRequest(null, null, null, body);
            Single response = networkApi.getNetworkConfiguration().post(request, null);
            k_2.a(type, "type");
            Single map = response.map(new ServiceNavigator(new SubmitStaticPasswordMapper(networkApi, type)));
            k_2.a(map, "networkConfiguration\n   …(getResponseParser(type))");
            return map;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Uses the same show_static_password_form command as submitStaticPassword. Only the field
     * name, fingerprint_password instead of static_password, and the Type token differ.
     */
    @Override
    public Single<ResponseBean> submitFingerprintPassword(String fingerprintPassword, boolean asLegalPerson) {
        try {
            k_2.b(fingerprintPassword, "fingerprintPassword");
            String name = AuthCommand.show_static_password_form.name();
            Map params = f0.b(n.a("fingerprint_password", fingerprintPassword), n.a("as_legal_person", Boolean.valueOf(asLegalPerson)));
            Map payload = new LinkedHashMap<>();
            if (!params.isEmpty()) {
                payload.putAll(params);
            }
            payload.put("cmd", name);
            payload.put("fingerprint", "");
            Location location = ServiceCheckboxStore.INSTANCE.getLocation();
            payload.put("lat", location.getLatitude());
            payload.put("lon", location.getLongitude());
            payload.put("action", "submit");
            NetworkApi networkApi = this.networkApi;
            JSONObject body = payload instanceof JSONObject ? (JSONObject) payload : new JSONObject(networkApi.getJsonParser().a(payload));
            Type type = new SubmitFingerprintType().getType();
            NetworkRequest request = new NetworkRequest(null, null, null, body);
            Single response = networkApi.getNetworkConfiguration().post(request, null);
            k_2.a(type, "type");
            Single map = response.map(new ServiceNavigator(new SubmitFingerprintMapper(networkApi, type)));
            k_2.a(map, "networkConfiguration\n   …(getResponseParser(type))");
            return map;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Three values go in under the keys ldap, passwordEca and tempOtpEca, with the show_admin_form
     * command. The third key differs from the otpEca parameter name.
     */
    public Single<ResponseBean> submitAdminForm(String ldap, String passwordEca, String otpEca) {
        try {
            k_2.b(ldap, "ldap");
            k_2.b(passwordEca, "passwordEca");
            k_2.b(otpEca, "otpEca");
            String name = AuthCommand.show_admin_form.name();
            Map params = f0.b(n.a("ldap", ldap), n.a("passwordEca", passwordEca), n.a("tempOtpEca", otpEca));
            Map payload = new LinkedHashMap<>();
            if (!params.isEmpty()) {
                payload.putAll(params);
            }
            payload.put("cmd", name);
            payload.put("fingerprint", "");
            Location location = ServiceCheckboxStore.INSTANCE.getLocation();
            payload.put("lat", location.getLatitude());
            payload.put("lon", location.getLongitude());
            payload.put("action", "submit");
            NetworkApi networkApi = this.networkApi;
            JSONObject body = payload instanceof JSONObject ? (JSONObject) payload : new JSONObject(networkApi.getJsonParser().a(payload));
            Type type = new SubmitAdminType().getType();
            NetworkRequest request = new NetworkRequest(null, null, null, body);
            Single response = networkApi.getNetworkConfiguration().post(request, null);
            k_2.a(type, "type");
            Single map = response.map(new ServiceNavigator(new SubmitAdminMapper(networkApi, type)));
            k_2.a(map, "networkConfiguration\n   …(getResponseParser(type))");
            return map;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Takes no user input. The payload's action is "go_to_change_password" rather than "submit",
     * under the static-password command.
     */
    @Override
    public Single<ResponseBean> goToChangePassword() {
        try {
            String name = AuthCommand.show_static_password_form.name();
            Map params = f0.a();
            Map payload = new LinkedHashMap<>();
            if (!params.isEmpty()) {
                payload.putAll(params);
            }
            payload.put("cmd", name);
            payload.put("fingerprint", "");
            Location location = ServiceCheckboxStore.INSTANCE.getLocation();
            payload.put("lat", location.getLatitude());
            payload.put("lon", location.getLongitude());
            payload.put("action", "go_to_change_password");
            NetworkApi networkApi = this.networkApi;
            JSONObject body = payload instanceof JSONObject ? (JSONObject) payload : new JSONObject(networkApi.getJsonParser().a(payload));
            Type type = new GoToChangePasswordType().getType();
            NetworkRequest request = new NetworkRequest(null, null, null, body);
            Single response = networkApi.getNetworkConfiguration().post(request, null);
            k_2.a(type, "type");
            Single map = response.map(new ServiceNavigator(new GoToChangePasswordMapper(networkApi, type)));
            k_2.a(map, "networkConfiguration\n   …(getResponseParser(type))");
            return map;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Unlike the form methods, this sends no cmd, fingerprint or location. The body is an
     * AuthCancelBean, the session's pt goes as a query and its cookie goes as a Cookie header.
     */
    @Override
    public Single<ResponseBean> sendCancelRequest() {
        try {
            NetworkApi networkApi = this.networkApi;
            // Defaults 1 selects "cancel", so the body's action is "cancel".
            AuthCancelBean bean = new AuthCancelBean(null, 1, null);
            String pt = AuthSession.getInstance().getPt();
            // A null pt is replaced by "" so the query map never holds a null value.
            Map queries = f0.a(n.a("pt", pt == null ? "" : pt));
            Map headers = f0.a(n.a("Cookie", AuthSession.getInstance().getCookie()));
            JSONObject body = (Object) bean instanceof JSONObject ? (JSONObject) (Object) bean : new JSONObject(networkApi.getJsonParser().a(bean));
            Type type = new CancelRequestType().getType();
            // Here the second and third arguments carry the header and query maps that the form
            // methods pass as null.
            NetworkRequest request = new NetworkRequest(null, headers, queries, body);
            Single response = networkApi.getNetworkConfiguration().post(request, null);
            k_2.a(type, "type");
            Single map = response.map(new ServiceNavigator(new CancelRequestMapper(networkApi, type)));
            k_2.a(map, "networkConfiguration\n   …(getResponseParser(type))");
            return map;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The body holds the single key "action", set to alternateCommandString, with no cmd,
     * fingerprint or location added.
     */
    @Override
    public Single<ResponseBean> sendAction(String oldCommandString, String alternateCommandString) {
        try {
            k_2.b(oldCommandString, "oldCommandString");
            k_2.b(alternateCommandString, "alternateCommandString");
            NetworkApi networkApi = this.networkApi;
            Map params = f0.a(n.a("action", alternateCommandString));
            JSONObject body = params == null ? new JSONObject() : new JSONObject(networkApi.getJsonParser().a(params));
            Type type = new SendActionType().getType();
            NetworkRequest request = new NetworkRequest(null, null, null, body);
            Single response = networkApi.getNetworkConfiguration().post(request, null);
            k_2.a(type, "type");
            Single map = response.map(new ServiceNavigator(new SendActionMapper(networkApi, type)));
            k_2.a(map, "networkConfiguration\n   …(getResponseParser(type))");
            return map;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Posts email and password under show_email_password_form, followed by the same fixed keys as
     * the other form methods.
     */
    public Single<ResponseBean> submitEmailPassword(String email, String password) {
        try {
            k_2.b(email, "email");
            k_2.b(password, "password");
            String name = AuthCommand.show_email_password_form.name();
            Map params = f0.b(n.a("email", email), n.a("password", password));
            Map payload = new LinkedHashMap<>();
            if (!params.isEmpty()) {
                payload.putAll(params);
            }
            payload.put("cmd", name);
            payload.put("fingerprint", "");
            Location location = ServiceCheckboxStore.INSTANCE.getLocation();
            payload.put("lat", location.getLatitude());
            payload.put("lon", location.getLongitude());
            payload.put("action", "submit");
            NetworkApi networkApi = this.networkApi;
            JSONObject body = payload instanceof JSONObject ? (JSONObject) payload : new JSONObject(networkApi.getJsonParser().a(payload));
            Type type = new SubmitEmailPasswordType().getType();
            NetworkRequest request = new NetworkRequest(null, null, null, body);
            Single response = networkApi.getNetworkConfiguration().post(request, null);
            k_2.a(type, "type");
            Single map = response.map(new ServiceNavigator(new SubmitEmailPasswordMapper(networkApi, type)));
            k_2.a(map, "networkConfiguration\n   …(getResponseParser(type))");
            return map;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The code is sent under the key sms_incoming_password with the show_sms_form command.
     */
    @Override
    public Single<ResponseBean> submitSmsPassword(String smsIncomingPassword) {
        try {
            k_2.b(smsIncomingPassword, "smsIncomingPassword");
            String name = AuthCommand.show_sms_form.name();
            Map params = f0.a(n.a("sms_incoming_password", smsIncomingPassword));
            Map payload = new LinkedHashMap<>();
            if (!params.isEmpty()) {
                payload.putAll(params);
            }
            payload.put("cmd", name);
            payload.put("fingerprint", "");
            Location location = ServiceCheckboxStore.INSTANCE.getLocation();
            payload.put("lat", location.getLatitude());
            payload.put("lon", location.getLongitude());
            payload.put("action", "submit");
            NetworkApi networkApi = this.networkApi;
            JSONObject body = payload instanceof JSONObject ? (JSONObject) payload : new JSONObject(networkApi.getJsonParser().a(payload));
            Type type = new SubmitSmsType().getType();
            NetworkRequest request = new NetworkRequest(null, null, null, body);
            Single response = networkApi.getNetworkConfiguration().post(request, null);
            k_2.a(type, "type");
            Single map = response.map(new ServiceNavigator(new SubmitSmsMapper(networkApi, type)));
            k_2.a(map, "networkConfiguration\n   …(getResponseParser(type))");
            return map;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The only GET here: login goes as a query, there is no body, and the reply stays a String. It
     * has no try block because no JSONObject is built, so nothing checked can be thrown.
     */
    public final Single<String> sendStatusRequest(String loginArg) {
        k_2.b(loginArg, "loginArg");
        NetworkApi networkApi = this.networkApi;
        Map queries = f0.a(n.a("login", loginArg));
        Type type = new StatusRequestType().getType();
        NetworkRequest networkRequest = new NetworkRequest(null, null, queries, null, 8, null);
        NetworkConfiguration configuration = networkApi.getNetworkConfiguration();
        k_2.a(type, "type");
        Single response = configuration.get(networkRequest, null, type);
        // StatusRequestMapper hands back its input unchanged, so the Single emits the string the
        // request produced.
        Single map = response.map(new ServiceNavigator(new StatusRequestMapper(networkApi, type)));
        k_2.a(map, "networkConfiguration\n   …(getResponseParser(type))");
        return map;
    }

    /**
     * The body comes from an EmailSocialSubmitBean instead of a map, so no fingerprint or location
     * is added. The command name, "submit" and the email are passed to the bean's constructor.
     */
    public Single<ResponseBean> submitSocialEmail(String email) {
        try {
            k_2.b(email, "email");
            NetworkApi networkApi = this.networkApi;
            EmailSocialSubmitBean bean = new EmailSocialSubmitBean(AuthCommand.show_social_email_form.name(), "submit", email);
            JSONObject body = (Object) bean instanceof JSONObject ? (JSONObject) (Object) bean : new JSONObject(networkApi.getJsonParser().a(bean));
            Type type = new SubmitSocialEmailType().getType();
            NetworkRequest request = new NetworkRequest("", null, null, body);
            Single response = networkApi.getNetworkConfiguration().post(request, null);
            k_2.a(type, "type");
            Single map = response.map(new ServiceNavigator(new SubmitSocialEmailMapper(networkApi, type)));
            k_2.a(map, "networkConfiguration\n   …(getResponseParser(type))");
            return map;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Built the same way as submitSocialEmail, but uses a FacebookTokenSubmitBean under
     * show_facebook_form.
     */
    public Single<ResponseBean> submitFacebookToken(String facebookToken) {
        try {
            k_2.b(facebookToken, "facebookToken");
            NetworkApi networkApi = this.networkApi;
            FacebookTokenSubmitBean bean = new FacebookTokenSubmitBean(AuthCommand.show_facebook_form.name(), "submit", facebookToken);
            JSONObject body = (Object) bean instanceof JSONObject ? (JSONObject) (Object) bean : new JSONObject(networkApi.getJsonParser().a(bean));
            Type type = new SubmitFacebookTokenType().getType();
            NetworkRequest request = new NetworkRequest("", null, null, body);
            Single response = networkApi.getNetworkConfiguration().post(request, null);
            k_2.a(type, "type");
            Single map = response.map(new ServiceNavigator(new SubmitFacebookTokenMapper(networkApi, type)));
            k_2.a(map, "networkConfiguration\n   …(getResponseParser(type))");
            return map;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Sends the Facebook token, not an email, in a FacebookTokenSubmitBean under the
     * show_social_email_form command. It shares its command with submitSocialEmail and its bean
     * with submitFacebookToken.
     */
    public Single<ResponseBean> submitFacebookSocialEmail(String facebookToken) {
        try {
            k_2.b(facebookToken, "facebookToken");
            NetworkApi networkApi = this.networkApi;
            FacebookTokenSubmitBean bean = new FacebookTokenSubmitBean(AuthCommand.show_social_email_form.name(), "submit", facebookToken);
            JSONObject body = (Object) bean instanceof JSONObject ? (JSONObject) (Object) bean : new JSONObject(networkApi.getJsonParser().a(bean));
            Type type = new SubmitFacebookSocialEmailType().getType();
            NetworkRequest request = new NetworkRequest("", null, null, body);
            Single response = networkApi.getNetworkConfiguration().post(request, null);
            k_2.a(type, "type");
            Single map = response.map(new ServiceNavigator(new SubmitFacebookSocialEmailMapper(networkApi, type)));
            k_2.a(map, "networkConfiguration\n   …(getResponseParser(type))");
            return map;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Posts just the email under show_email_form.
     */
    @Override
    public Single<ResponseBean> submitEmail(String email) {
        try {
            k_2.b(email, "email");
            String name = AuthCommand.show_email_form.name();
            Map params = f0.a(n.a("email", email));
            Map payload = new LinkedHashMap<>();
            if (!params.isEmpty()) {
                payload.putAll(params);
            }
            payload.put("cmd", name);
            payload.put("fingerprint", "");
            Location location = ServiceCheckboxStore.INSTANCE.getLocation();
            payload.put("lat", location.getLatitude());
            payload.put("lon", location.getLongitude());
            payload.put("action", "submit");
            NetworkApi networkApi = this.networkApi;
            JSONObject body = payload instanceof JSONObject ? (JSONObject) payload : new JSONObject(networkApi.getJsonParser().a(payload));
            Type type = new SubmitEmailType().getType();
            NetworkRequest request = new NetworkRequest(null, null, null, body);
            Single response = networkApi.getNetworkConfiguration().post(request, null);
            k_2.a(type, "type");
            Single map = response.map(new ServiceNavigator(new SubmitEmailMapper(networkApi, type)));
            k_2.a(map, "networkConfiguration\n   …(getResponseParser(type))");
            return map;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Posts the password under show_change_password_form, with action "submit".
     */
    public Single<ResponseBean> submitChangePassword(String password) {
        try {
            k_2.b(password, "password");
            String name = AuthCommand.show_change_password_form.name();
            Map params = f0.a(n.a("password", password));
            Map payload = new LinkedHashMap<>();
            if (!params.isEmpty()) {
                payload.putAll(params);
            }
            payload.put("cmd", name);
            payload.put("fingerprint", "");
            Location location = ServiceCheckboxStore.INSTANCE.getLocation();
            payload.put("lat", location.getLatitude());
            payload.put("lon", location.getLongitude());
            payload.put("action", "submit");
            NetworkApi networkApi = this.networkApi;
            JSONObject body = payload instanceof JSONObject ? (JSONObject) payload : new JSONObject(networkApi.getJsonParser().a(payload));
            Type type = new SubmitChangePasswordType().getType();
            NetworkRequest request = new NetworkRequest(null, null, null, body);
            Single response = networkApi.getNetworkConfiguration().post(request, null);
            k_2.a(type, "type");
            Single map = response.map(new ServiceNavigator(new SubmitChangePasswordMapper(networkApi, type)));
            k_2.a(map, "networkConfiguration\n   …(getResponseParser(type))");
            return map;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The digits are sent under ivr_3digits with the show_ivr_3digits_form command, exactly as
     * given; nothing here checks their length.
     */
    @Override
    public Single<ResponseBean> submitIvr3Digits(String ivr3Digits) {
        try {
            k_2.b(ivr3Digits, "ivr3Digits");
            String name = AuthCommand.show_ivr_3digits_form.name();
            Map params = f0.a(n.a("ivr_3digits", ivr3Digits));
            Map payload = new LinkedHashMap<>();
            if (!params.isEmpty()) {
                payload.putAll(params);
            }
            payload.put("cmd", name);
            payload.put("fingerprint", "");
            Location location = ServiceCheckboxStore.INSTANCE.getLocation();
            payload.put("lat", location.getLatitude());
            payload.put("lon", location.getLongitude());
            payload.put("action", "submit");
            NetworkApi networkApi = this.networkApi;
            JSONObject body = payload instanceof JSONObject ? (JSONObject) payload : new JSONObject(networkApi.getJsonParser().a(payload));
            Type type = new SubmitIvr3DigitsType().getType();
            NetworkRequest request = new NetworkRequest(null, null, null, body);
            Single response = networkApi.getNetworkConfiguration().post(request, null);
            k_2.a(type, "type");
            Single map = response.map(new ServiceNavigator(new SubmitIvr3DigitsMapper(networkApi, type)));
            k_2.a(map, "networkConfiguration\n   …(getResponseParser(type))");
            return map;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable (e.g. a checked JSONException) without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generics are erased, so the cast does nothing at run time and the original throwable
        // propagates as its own type. The RuntimeException return type only lets callers write
        // throw in front of the call.
        throw (T) thrown;
    }
}
