/*
 * Supplies the initializer for the varieties view's lazy adapter. The stateless INSTANCE is
 * shared, but each invoke returns a new SaleCenterVarietesAdapter for the view that asked.
 */
package ua.renlalix.ap24.beta.modules.salecenter.products.ui.view.varietes;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VarietesAdapterFactory extends Lambda<SaleCenterVarietesAdapter> implements Function0<SaleCenterVarietesAdapter> {
    public static final VarietesAdapterFactory INSTANCE = new VarietesAdapterFactory();

    VarietesAdapterFactory() {
        super(0);
    }

    @Override
    public final SaleCenterVarietesAdapter invoke() {
        return new SaleCenterVarietesAdapter();
    }
}
