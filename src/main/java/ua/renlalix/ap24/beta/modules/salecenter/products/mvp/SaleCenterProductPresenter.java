/*
 * Presents sale-center product lists. saveActionModel stores the raw action JSON through the base
 * presenter, turns its "data" array into SaleCenterProductModel objects with Gson, puts them on
 * the held model and hands that model to the navigator view. showActionModel and refresh push a
 * model to the same view, and view() exposes that view to the base class. The base saveActionModel
 * call runs before the model is read back through getModel().
 */
package ua.renlalix.ap24.beta.modules.salecenter.products.mvp;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterActionModel;
import ua.renlalix.ap24.beta.modules.salecenter.products.model.SaleCenterProductModel;
import ua.renlalix.ap24.beta.ui.BaseView;
import ua.renlalix.ap24.beta.mvp.presenter.base.BasePresenter;

public final class SaleCenterProductPresenter extends BasePresenter<ArrayList<SaleCenterProductModel>>
        implements SaleCenterProductContract {

    private final String tag = "tc_products";
    private final ServiceNavigator productsView;

    public SaleCenterProductPresenter(ServiceNavigator view) {
        super(view);
        productsView = view;
    }

    @Override
    public void saveActionModel(String actionModel) {
        try {
            super.saveActionModel(actionModel);
            new SaleCenterProductPresenter$saveActionModel$$inlined$genericType$1().getType();
            // Only the "data" array is reparsed; if the key is missing or is not an array,
            // JSONObject throws a JSONException, which reaches the caller through sneakyThrow. For
            // example {"data":[{...},{...}]} yields the text of a two-element array.
            String text = (new JSONObject(actionModel).getJSONArray("data")).toString();
            Type type = (new SaleCenterProductPresenter$saveActionModel$$inlined$parse$1()).getType();
            // Gson needs the token's Type rather than ArrayList.class so that each element is
            // built as a SaleCenterProductModel instead of a generic map.
            Object parsed = (new Gson()).fromJson(text, type);
            ArrayList<SaleCenterProductModel> products = (ArrayList) parsed;
            SaleCenterActionModel<ArrayList<SaleCenterProductModel>> model = this.getModel();
            // When the base presenter holds no model the parsed list is dropped, yet showModel
            // below is still called, with null.
            if (model != null) {
                model.setData(products);
            }

            productsView.showModel(this.getModel());
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged, so checked exceptions propagate without
            // being wrapped or declared.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void showActionModel(SaleCenterActionModel<ArrayList<SaleCenterProductModel>> model) {
        // A null model is ignored rather than passed to the view.
        if (model != null) {
            productsView.showModel(model);
        }
    }

    @Override
    public String getTag() {
         return tag;
    }

    /**
     * Re-sends the currently held model to the view, which is null if none is held.
     */
    public final void refresh() {
        productsView.showModel(this.getModel());
    }

    @Override
    public BaseView view() {
        return productsView;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
