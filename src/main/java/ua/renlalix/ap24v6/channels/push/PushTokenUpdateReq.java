/*
 * Gson request body carrying a push token, an app id fixed by the constructor and a push mode
 * string. The static helper picks the mode from the provider and from whether the saved channel
 * server type names ChannelEnvironment.REAL. Google gives prod or dev, and Huawei gives
 * huawei-prod or huawei-dev.
 */
package ua.renlalix.ap24v6.channels.push;

import com.google.gson.annotations.SerializedName;

import ua.renlalix.ap24v6.channels.ChannelEnvironment;
import ua.renlalix.ap24v6.utils.ServerPrefs;

public class PushTokenUpdateReq {
    @SerializedName("pushToken")
    String pushToken;
    @SerializedName("appId")
    String appId;
    @SerializedName("pushMode")
    String pushMode;

    public PushTokenUpdateReq(String pushToken, String pushMode) {
        this.pushToken = pushToken;
        this.appId = "YOUR_APP_ID";
        this.pushMode = pushMode;
    }

    public static String pushModeFromPushNotificationServiceType(PushServiceType pushServiceType) {
        // valueOf throws IllegalArgumentException when the saved server type is not a constant
        // name, and then no mode is returned.
        boolean isProd = ChannelEnvironment.valueOf(ServerPrefs.INSTANCE.getChannelServerTypeForFrontController2()) ==
                ChannelEnvironment.REAL;

        switch (pushServiceType) {
            case Google:
                if (isProd) {
                    return "prod";
                } else {
                    return "dev";
                }
            case Huawei:
                if (isProd) {
                    return "huawei-prod";
                } else {
                    return "huawei-dev";
                }
        }
        if (isProd) {
            return "prod";
        } else {
            return "dev";
        }
    }
}
