package ua.renlalix.app_locale_switcher.methods;

import io.flutter.plugin.common.MethodCall;

public final class SetLocaleArgs {
    public final String languageCode;

    public SetLocaleArgs(MethodCall methodCall) {
        String str = (String) methodCall.argument("languageCode");
        // A missing or null languageCode fails; an empty string is accepted.
        if (str == null) {
            throw new IllegalArgumentException("languageCode is required");
        }
        this.languageCode = str;
    }
}
