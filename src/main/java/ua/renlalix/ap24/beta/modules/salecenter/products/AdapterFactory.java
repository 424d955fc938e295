/*
 * Zero-argument function object whose invoke builds a new SaleCenterProductAdapter on every call.
 * Its single shared INSTANCE is handed to a lazy holder, so the adapter is created only on first
 * access.
 */
package ua.renlalix.ap24.beta.modules.salecenter.products;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.ap24.beta.modules.salecenter.products.ui.adapters.SaleCenterProductAdapter;

final class AdapterFactory extends Lambda<SaleCenterProductAdapter> implements Function0<SaleCenterProductAdapter> {

    public static final AdapterFactory INSTANCE = new AdapterFactory();

    AdapterFactory() {
        // The 0 passed to Lambda is the function's arity, matching Function0.
        super(0);
    }

    @Override
    public final SaleCenterProductAdapter invoke() {
        return new SaleCenterProductAdapter();
    }
}
