package ua.renlalix.ap24.beta.modules.salecenter.products.mvp;

import com.google.gson.reflect.TypeToken;

/**
 * TypeToken subclass whose type argument T is the type it carries.
 */
public final class SaleCenterProductPresenter$parse$$inlined$toModel$1<T> extends TypeToken<T> {
}
