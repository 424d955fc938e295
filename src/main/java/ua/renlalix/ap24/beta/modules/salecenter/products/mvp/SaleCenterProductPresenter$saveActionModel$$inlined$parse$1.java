/*
 * Gson type token for ArrayList<SaleCenterProductModel>; the presenter passes its Type to
 * Gson.fromJson so each list element becomes a product model.
 */
package ua.renlalix.ap24.beta.modules.salecenter.products.mvp;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

import ua.renlalix.ap24.beta.modules.salecenter.products.model.SaleCenterProductModel;

public final class SaleCenterProductPresenter$saveActionModel$$inlined$parse$1 extends TypeToken<ArrayList<SaleCenterProductModel>> {
}
