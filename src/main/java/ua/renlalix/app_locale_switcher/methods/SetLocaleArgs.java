/*
 * Parses the arguments of a Flutter method call that sets the app locale.
 */
package ua.renlalix.app_locale_switcher.methods;

import io.flutter.plugin.common.MethodCall;

public final class SetLocaleArgs {
    public final String languageCode;

    public SetLocaleArgs(MethodCall methodCall) {
        // The cast fails with ClassCastException if the argument is not a String. A missing or
        // null value throws the exception below. For example, {"languageCode":"uk"} yields "uk".
        String languageCode = (String) methodCall.argument("languageCode");
        if (languageCode == null) {
            throw new IllegalArgumentException("languageCode is required");
        }
        this.languageCode = languageCode;
    }
}
