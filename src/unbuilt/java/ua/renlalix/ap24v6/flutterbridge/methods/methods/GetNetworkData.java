/*
 * Answers a Flutter method call, ignoring its argument, with a five-entry map. The map holds the
 * sid, access token, public sid and public token read from AvatarSettings.FeatureFlags, plus,
 * under User-Agent-Mob, the user agent built from the application context.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.settings.AvatarSettings;
import ua.renlalix.confirmcore.api.UserAgents;

public final class GetNetworkData extends BaseBackgroundFlutterMethod {

    @Override
    public void execute(Object obj, FlutterMethodResult flutterMethodResult) {
        Pair[] pairs = new Pair[5];
        pairs[0] = TuplesKt.to("sid", AvatarSettings.FeatureFlags.getSid());
        pairs[1] = TuplesKt.to("accessToken", AvatarSettings.FeatureFlags.getAccessToken());
        pairs[2] = TuplesKt.to("publicSid", AvatarSettings.FeatureFlags.getPublicSid());
        pairs[3] = TuplesKt.to("publicToken", AvatarSettings.FeatureFlags.getPublicToken());
        pairs[4] = TuplesKt.to("User-Agent-Mob", UserAgents.getUserAgent(App.Companion.getContext()));
        flutterMethodResult.success(MapsKt.mapOf(pairs));
    }
}
