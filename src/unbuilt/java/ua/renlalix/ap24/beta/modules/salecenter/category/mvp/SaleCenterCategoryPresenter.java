/*
 * Presenter for the sale-center category list, which caches its action model under
 * "tc_categories". When an action model arrives as a JSON string, saveActionModel hands it to the
 * base class, parses its "data" array with Gson into SaleCenterCategoryModel objects, puts that
 * list into the current action model and pushes the model to the view. onDataReady and onRefresh
 * also push the model to the same view object that was given to the constructor.
 */
package ua.renlalix.ap24.beta.modules.salecenter.category.mvp;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.salecenter.category.model.SaleCenterCategoryModel;
import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterActionModel;
import ua.renlalix.ap24.beta.ui.BaseView;
import ua.renlalix.ap24.beta.ui.mvp.presenter.BaseActionModelPresenter;

public final class SaleCenterCategoryPresenter extends BaseActionModelPresenter<ArrayList<SaleCenterCategoryModel>> implements SaleCenterCategoryContract {
    private final ServiceNavigator viewRef;

    public SaleCenterCategoryPresenter(ServiceNavigator view) {
        super(view);
        this.viewRef = view;
    }

    @Override
    public String getCacheKey() {
        return "tc_categories";
    }

    @Override
    public void onDataReady(SaleCenterActionModel<ArrayList<SaleCenterCategoryModel>> model) {
        // Null models are ignored, so the view is only given data that actually arrived.
        if (model != null) {
            this.viewRef.showData(model);
        }
    }

    @Override
    public void onRefresh() {
        // The base refresh runs first; then the view gets getActionModel(), which may be null.
        super.onRefresh();
        this.viewRef.showData(getActionModel());
    }

    @Override
    public void saveActionModel(String actionModel) {
        try {
            // The base class receives the raw string before parsing, so getActionModel() below
            // reads whatever the base class holds afterwards.
            super.saveActionModel(actionModel);
            new CategoryListTypeToken().getType();
            // Throws JSONException if the string is not a JSON object or has no "data" array, and
            // that exception is rethrown below unchecked.
            String dataJson = new JSONObject(actionModel).getJSONArray("data").toString();
            Object parsed = new Gson().fromJson(dataJson, new CategoryListParseTypeToken().getType());
            ArrayList categories = (ArrayList) parsed;
            SaleCenterActionModel<ArrayList<SaleCenterCategoryModel>> model = getActionModel();
            // With no current model, the parsed list is discarded but showData is still called.
            if (model != null) {
                model.setData(categories);
            }
            this.viewRef.showData(getActionModel());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public BaseView view() {
        return this.viewRef;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast is unchecked and the original throwable propagates unchanged.
        // The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
