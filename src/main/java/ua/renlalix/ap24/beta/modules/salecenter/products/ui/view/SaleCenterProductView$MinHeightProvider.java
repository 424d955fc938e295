/*
 * Lazily evaluated function that yields the minimum height, in pixels, for a product card that
 * shows an image.
 */
package ua.renlalix.ap24.beta.modules.salecenter.products.ui.view;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.ap24.beta.utils.ui.DisplayUtils;

final class SaleCenterProductView$MinHeightProvider extends Lambda implements Function0 {
    final Context context;

    SaleCenterProductView$MinHeightProvider(Context context) {
        super(0);
        this.context = context;
    }

    /**
     * 144 dp converted to pixels for this context's screen density, so the result differs between
     * devices.
     */
    public final int computeMinHeight() {
        return DisplayUtils.dpToPx(this.context, 144);
    }

    @Override
    public Object invoke() {
        return this.computeMinHeight();
    }
}
