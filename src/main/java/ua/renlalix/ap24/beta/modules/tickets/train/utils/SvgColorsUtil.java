/*
 * Rewrites every six-digit hex colour in an SVG string as rgb(r, g, b) text. It then deletes every
 * '#' left anywhere in the result, so other hashed values lose their '#' too.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.utils;

import java.util.regex.Pattern;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class SvgColorsUtil {

    public static final SvgColorsUtil INSTANCE = new SvgColorsUtil();

    private SvgColorsUtil() {
    }

    public final String styleColorReplace(String svg) {
        Pattern pattern = Pattern.compile("#([0-9a-fA-F]{6})");
        return StringsKt.replace(new Regex(pattern).replace(svg, SvgColorReplacement.INSTANCE), "#", "", false);
    }
}
