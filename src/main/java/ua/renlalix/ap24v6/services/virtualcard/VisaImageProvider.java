/*
 * Lazy source of a drawable id. Only the P24Dark theme gets the white logo; every other theme gets
 * the standard one. The theme is checked when invoked, and the fragment's Lazy keeps the first
 * result.
 */
package ua.renlalix.ap24v6.services.virtualcard;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.p24core.utils.ThemeHelper;

/**
 * Picks the Visa logo that fits the current theme.
 */
final class VisaImageProvider extends Lambda<Integer> implements Function0<Integer> {
    public static final VisaImageProvider INSTANCE = new VisaImageProvider();

    VisaImageProvider() {
        super(0);
    }

    @Override
    public final Integer invoke() {
        if (ThemeHelper.ThemeManager.getCurrentTheme() == ThemeHelper.ThemeMode.P24Dark) {
            return ua.renlalix.ap24.R.drawable.ic_wallet_visa_40_white;
        }
        return ua.renlalix.ap24.R.drawable.ic_wallet_visa_40;
    }
}
