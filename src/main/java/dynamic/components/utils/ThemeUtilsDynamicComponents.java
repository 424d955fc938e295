/*
 * When the context's theme cannot resolve one of the library's own attributes, applies the
 * library's base light theme without overriding values the theme already sets.
 */
package dynamic.components.utils;

import android.content.Context;

import ua.renlalix.pbthemes.ThemeUtilsPb;

public class ThemeUtilsDynamicComponents {

    public static void addFallbackThemeIfNotDefined(Context context) {
        if (!ThemeUtilsPb.canResolveAttribute(context, dynamic.components.R.attr.dynamic_components_google_pay_logo)) {
            context.getTheme().applyStyle(dynamic.components.R.style.DynamicComponentsBaseLightTheme, false);
        }
    }
}
