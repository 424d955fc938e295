package ua.renlalix.p24core.utils;

import ua.renlalix.ap24.R;
import ua.renlalix.core.base.CoreApplication;
import ua.renlalix.pbthemes.ThemeUtilsPb;

/**
 * Text colors resolved from the constant black and white text attributes of the current theme.
 */
public final class ThemeTextColors {

    public final int blackTextColor;
    public final int whiteTextColor;
    public final boolean enabled;

    public ThemeTextColors() {
        // Both colors are read once, here, from the application instance. A later theme change
        // does not update an existing object.
        this.blackTextColor = ThemeUtilsPb.getColorByAttr(CoreApplication.Companion.getInstance(), R.attr.pb_blackTextConstant_attr);
        this.whiteTextColor = ThemeUtilsPb.getColorByAttr(CoreApplication.Companion.getInstance(), R.attr.pb_whiteTextConstant_attr);
        // Set to true in every instance built by this constructor.
        this.enabled = true;


    }

}
