/*
 * Chooses between a production and a test API host from a server type stored in shared
 * preferences, and derives the WebSocket and HTTP endpoint URLs from that host. The URLs sit in
 * static fields computed when their nested class first loads; setServerType writes the preference
 * and then rebuilds them, so readers of those fields see the new host after the call. It also
 * holds the default HTTP timeouts and the headers sent with requests.
 */
package ua.renlalix.channels.transport;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Locale;

import lib.channels.core.ChannelsSdk;
import lib.channels.core.ServerType;
import lib.channels.core.storage.preferences.PreferencesManager;

import ua.renlalix.channels.utils.AppVersion;

public class TransportConfig {

    private static String productionHost = "channelapi.channels.example";
    private static String testHost = "channelapi.test.channels.example";
    /**
     * Fetched once during class initialization, so PreferencesManager must be ready before any
     * member here, nested classes included, is first touched.
     */
    private static SharedPreferences preferences = PreferencesManager.getInstance().getPreferences();

    public static void setServerType(ServerType value) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so the refreshes right after already read the new value.
        preferences.edit().putString("channelServerType", value.name())
                .apply();
        // If WebSocketUrl or HttpRequest is not yet loaded, this call loads it, its initializer
        // already sees the new host, and the refresh just recomputes the same URLs.
        WebSocketUrl.refreshUrl();
        HttpRequest.refresh();
    }

    public static ServerType getServerType() {
        // Returns REAL when nothing is stored; valueOf throws IllegalArgumentException if the
        // stored string is not a ServerType name.
        return ServerType.valueOf(preferences.getString("channelServerType", ServerType.REAL.name()));
    }

    /**
     * Compares names instead of calling valueOf, so any stored value other than TEST, even an
     * unknown string, picks the production host without throwing.
     */
    private static String getHost() {
        return TextUtils.equals(preferences.getString("channelServerType", ServerType.REAL.name()),
                ServerType.TEST.name()) ? testHost : productionHost;
    }

    public static class WebSocketUrl {
        public static String url = buildUrl();

        static void refreshUrl() {
            updateUrl();
        }

        private static String buildUrl() {
            return "wss://" + getHost() + "/1.0/ws";
        }

        private static void updateUrl() {
            url = buildUrl();
        }
    }

    public static class HttpRequest {
        public static String URL_API = buildUrlApi();
        public static String URL_API_UPLOAD_FILES = buildUrlUploadFiles();
        public static String URL_CREATE_TOKEN = buildUrlCreateToken();

        /**
         * 60 * 1000 = 60000 ms, one minute; the write and read defaults copy it at class load, so
         * reassigning it later does not change them.
         */
        public static int DEFAULT_CONNECT_TIMEOUT_MILLISECONDS = 60 * 1000;
        public static int DEFAULT_WRITE_TIMEOUT_MILLISECONDS = DEFAULT_CONNECT_TIMEOUT_MILLISECONDS;
        public static int DEFAULT_READ_TIMEOUT_MILLISECONDS = DEFAULT_CONNECT_TIMEOUT_MILLISECONDS;

        private static String buildUrlApi() {
            return "https://" + getHost() + "/1.0/api";
        }


        private static String buildUrlUploadFiles() {
            return "https://" + getHost() + "/1.0/upload";
        }


        private static String buildUrlCreateToken() {
            return "https://" + getHost() + "/1.0/token";
        }

        private static void refresh() {
            URL_API = buildUrlApi();
            URL_API_UPLOAD_FILES = buildUrlUploadFiles();
            URL_CREATE_TOKEN = buildUrlCreateToken();
        }
    }

    public static class DefaultHeaders {
        public static final Pair<String, String> acceptEncodingHeader = new Pair<>("Accept-Encoding", "gzip, deflate");
        /**
         * Built once at class load from the app version name and the device SDK level, so
         * ChannelsSdk must already have a context; Locale.US keeps the %d digits ASCII.
         */
        public static final Pair<String, String> userAgentHeader = new Pair<>(
                "User-Agent", String.format(Locale.US, "Channels/%s (AOS/%d)",
                AppVersion.getVersionName(ChannelsSdk.getContext()), Build.VERSION.SDK_INT));
    }


}
