/*
 * Maps each of four font weights to a StyleUtils.Font, which getFont returns for a given constant.
 * RobotoRegularTextView uses this mapping to load one typeface per constant.
 */
package ua.renlalix.ap24v6.qr;

import dynamic.components.utils.StyleUtils;

import ua.renlalix.ap24.R;

public enum RobotoFontType {

    robotoLight(StyleUtils.Font.light, R.integer.robotoLight_typeface),
    robotoRegular(StyleUtils.Font.regular, R.integer.robotoRegular_typeface),
    robotoBold(StyleUtils.Font.bold, R.integer.robotoBold_typeface),
    robotoMedium(StyleUtils.Font.medium, R.integer.robotoMedium_typeface);

    private StyleUtils.Font font;
    private int integerResource;

    RobotoFontType(StyleUtils.Font f, int i) {
        this.font = f;
    }

    /**
     * Reads the field directly, so a null type throws NullPointerException.
     */
    public static StyleUtils.Font getFont(RobotoFontType type) {
        return type.font;
    }
}
