/*
 * Empty raw Gson TypeToken subclass with no type argument.
 */
package ua.renlalix.ap24.beta.modules.salecenter.extend.mvp;

public final class SaleCenterExtendListPresenter$parse$$inlined$toModel$1 extends com.google.gson.reflect.TypeToken {
}
