/*
 * Converts one regex match holding a hex colour, such as #FF8000, into the text rgb(255, 128, 0)
 * using Color.parseColor and its red, green and blue parts. INSTANCE is the shared function object
 * passed to Regex.replace.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.utils;

import android.graphics.Color;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.MatchResult;

final class SvgColorReplacement extends Lambda<String> implements Function1<MatchResult, String> {
    public static final SvgColorReplacement INSTANCE = new SvgColorReplacement();

    SvgColorReplacement() {
        super(1);
    }

    @Override
    public final String invoke(MatchResult it) {
        String value = it.getValue();
        int parseColor = Color.parseColor(value);
        return "rgb(" + Color.red(parseColor) + ", " + Color.green(parseColor) + ", " + Color.blue(parseColor) + ")";
    }
}
