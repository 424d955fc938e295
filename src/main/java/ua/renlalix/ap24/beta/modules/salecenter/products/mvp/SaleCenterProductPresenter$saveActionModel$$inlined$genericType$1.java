/*
 * Gson type token that carries the generic type ArrayList<SaleCenterProductModel>, so its
 * getType() keeps the list's element type at runtime.
 */
package ua.renlalix.ap24.beta.modules.salecenter.products.mvp;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

import ua.renlalix.ap24.beta.modules.salecenter.products.model.SaleCenterProductModel;

public final class SaleCenterProductPresenter$saveActionModel$$inlined$genericType$1 extends TypeToken<ArrayList<SaleCenterProductModel>> {
}
