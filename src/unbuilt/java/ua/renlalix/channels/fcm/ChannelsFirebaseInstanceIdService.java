/*
 * Receives FCM token refreshes and passes each new token to FcmTokenSender, together with the
 * logger, transport client, auth API, shared preferences and state system. onCreate wires those
 * fields first: it builds an HTTP request component on top of the application component, then an
 * FCM component on top of that, and injects this service. onNewToken therefore relies on onCreate
 * having run.
 */
package ua.renlalix.channels.fcm;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;

import javax.inject.Inject;

import lib.channels.core.ChannelsApp;
import lib.channels.core.json.JsonSerializer;
import lib.channels.core.logging.ServiceNavigator;

import ua.renlalix.channels.activesystem.di.fcm.DaggerFcmComponent;
import ua.renlalix.channels.network.auth.AuthApi;
import ua.renlalix.channels.statesystem.StateSystem;
import ua.renlalix.channels.transport.client.TransportClient;
import ua.renlalix.channels.transport.httprequest.HttpRequestClient;
import ua.renlalix.channels.transport.httprequest.di.DaggerHttpRequestComponent;
import ua.renlalix.channels.transport.httprequest.di.HttpRequestComponent;

public class ChannelsFirebaseInstanceIdService extends FirebaseMessagingService {

    /**
     * Logs a send_token_error analytics event whose error field is onNewToken; onNewToken calls it
     * on every refresh, before the token is handed on.
     */
    private void sendTokenError() {
        Bundle bundle = new Bundle();
        bundle.putString("error", "onNewToken");
        ChannelsApp.getInstance().getAnalytics().logEvent("send_token_error", bundle);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        logger.tag("ChannelsFirebaseInstanceIDService").debug("Refreshed token: " + token);
        sendTokenError();
        // A new sender is built for each token from the injected fields, and the sending itself is
        // left to FcmTokenSender.
        new FcmTokenSender(this, logger, transportClient, authApi, prefs, stateSystem).sendToken(token);
    }

    @Inject
    ServiceNavigator logger;
    @Inject
    TransportClient transportClient;
    @Inject
    AuthApi authApi;
    JsonSerializer serializer;
    HttpRequestClient httpRequestClient;
    @Inject
    SharedPreferences prefs;
    @Inject
    StateSystem stateSystem;

    @Override
    public void onCreate() {
        super.onCreate();
        // The service is injected through its own component built on top of the http request component
        DaggerHttpRequestComponent.Builder httpRequestBuilder = DaggerHttpRequestComponent.builder();
        httpRequestBuilder.appComponent(ChannelsApp.getInstance().getAppComponent());
        HttpRequestComponent httpRequestComponent = httpRequestBuilder.build();
        DaggerFcmComponent.Builder fcmBuilder = DaggerFcmComponent.builder();
        fcmBuilder.httpRequestComponent(httpRequestComponent);
        fcmBuilder.build().inject(this);
    }

}
