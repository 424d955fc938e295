package ua.renlalix.ap24.beta.utils;

import dynamic.components.utils.StyleUtils;

/**
 * The Roboto faces of the older screens, each drawn with the theme font of its weight. The first
 * four keep the order of the robotoX_typeface integers (light 0, regular 1, bold 2, medium 3).
 */
public enum FontType {
    robotoLight(StyleUtils.Font.light),
    robotoRegular(StyleUtils.Font.regular),
    robotoBold(StyleUtils.Font.bold),
    robotoMedium(StyleUtils.Font.medium),
    robotoBlack(StyleUtils.Font.bold),
    robotoThin(StyleUtils.Font.light),
    robotoCondensed(StyleUtils.Font.regular);

    final StyleUtils.Font font;

    FontType(StyleUtils.Font font) {
        this.font = font;
    }
}
