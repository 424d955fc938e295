/*
 * Answers a Flutter method call, ignoring its argument, with a seven-entry map of profile values
 * read from AvatarSettings.FeatureFlags: ekbId, email, surname, name, patronymic, legal person
 * name and phone.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import ua.renlalix.ap24v6.settings.AvatarSettings;

public final class GetUserData extends BaseBackgroundFlutterMethod {

    @Override
    public void execute(Object obj, FlutterMethodResult flutterMethodResult) {
        Pair[] pairs = new Pair[7];
        pairs[0] = TuplesKt.to("ekbId", AvatarSettings.FeatureFlags.getEkbId());
        pairs[1] = TuplesKt.to("email", AvatarSettings.FeatureFlags.getEmail());
        pairs[2] = TuplesKt.to("userSurname", AvatarSettings.FeatureFlags.getUserSurname());
        pairs[3] = TuplesKt.to("userName", AvatarSettings.FeatureFlags.getUserName());
        pairs[4] = TuplesKt.to("userPatronymic", AvatarSettings.FeatureFlags.getUserPatronymic());
        pairs[5] = TuplesKt.to("legalPersonName", AvatarSettings.FeatureFlags.getLegalPersonName());
        pairs[6] = TuplesKt.to("phone", AvatarSettings.FeatureFlags.getPhone());
        flutterMethodResult.success(MapsKt.mapOf(pairs));
    }
}
