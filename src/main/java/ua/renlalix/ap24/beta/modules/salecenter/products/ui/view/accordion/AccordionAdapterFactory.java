/*
 * Supplies the initializer for the accordion view's lazy adapter. LazyKt.lazy calls invoke on the
 * shared, stateless INSTANCE, and each call builds a new adapter, so no two views share one.
 */
package ua.renlalix.ap24.beta.modules.salecenter.products.ui.view.accordion;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AccordionAdapterFactory extends Lambda<SaleCenterAccordionAdapter> implements Function0<SaleCenterAccordionAdapter> {
    public static final AccordionAdapterFactory INSTANCE = new AccordionAdapterFactory();

    AccordionAdapterFactory() {
        super(0);
    }

    @Override
    public final SaleCenterAccordionAdapter invoke() {
        return new SaleCenterAccordionAdapter(null, 1, null);
    }
}
