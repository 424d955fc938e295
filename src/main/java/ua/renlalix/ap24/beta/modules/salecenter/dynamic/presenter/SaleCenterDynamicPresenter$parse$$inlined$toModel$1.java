/*
 * Empty Gson TypeToken subclass over the type variable T.
 */
package ua.renlalix.ap24.beta.modules.salecenter.dynamic.presenter;

public final class SaleCenterDynamicPresenter$parse$$inlined$toModel$1<T> extends com.google.gson.reflect.TypeToken<T> {
}
