package ua.renlalix.ap24.beta.modules.salecenter.products.mvp;

import com.google.gson.reflect.TypeToken;

/**
 * TypeToken subclass declared without a type argument, so it carries no generic type.
 */
public final class SaleCenterProductPresenter$parse$$inlined$toModel$1 extends TypeToken {
}
