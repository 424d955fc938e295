/*
 * TypeToken for ArrayList<SaleCenterExtendModel> that SaleCenterExtendListPresenter passes to
 * Gson.fromJson, so the parsed list holds model objects.
 */
package ua.renlalix.ap24.beta.modules.salecenter.extend.mvp;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.salecenter.extend.model.SaleCenterExtendModel;

public final class SaleCenterExtendListPresenter$saveActionModel$$inlined$parse$1 extends com.google.gson.reflect.TypeToken<ArrayList<SaleCenterExtendModel>> {
}
