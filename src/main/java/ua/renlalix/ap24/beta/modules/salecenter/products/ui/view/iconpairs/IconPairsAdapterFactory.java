/*
 * Supplies the initializer for the icon-pairs view's lazy adapter. Every view shares the stateless
 * INSTANCE, but each invoke returns a new SaleCenterIconPairsAdapter.
 */
package ua.renlalix.ap24.beta.modules.salecenter.products.ui.view.iconpairs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class IconPairsAdapterFactory extends Lambda<SaleCenterIconPairsAdapter> implements Function0<SaleCenterIconPairsAdapter> {
    public static final IconPairsAdapterFactory INSTANCE = new IconPairsAdapterFactory();

    IconPairsAdapterFactory() {
        super(0);
    }

    @Override
    public final SaleCenterIconPairsAdapter invoke() {
        return new SaleCenterIconPairsAdapter();
    }
}
