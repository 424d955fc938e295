/*
 * Presenter for the extended-list sale-center action, bound to one ExtendListView. When an action
 * JSON string arrives, saveActionModel first hands it to the base presenter. It then parses the
 * string's "data" array into SaleCenterExtendModel objects, stores them in the current action
 * model and rebinds the view. On item selection the view is notified before the base presenter
 * handles the id.
 */
package ua.renlalix.ap24.beta.modules.salecenter.extend.mvp;

import com.google.gson.Gson;

import java.util.ArrayList;

import kotlin.x.d.k_2;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.salecenter.extend.model.SaleCenterExtendModel;
import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterActionModel;
import ua.renlalix.ap24.beta.ui.BaseView;
import ua.renlalix.ap24.beta.ui.base.presenter.BaseActionPresenter;

public final class SaleCenterExtendListPresenter extends BaseActionPresenter<ArrayList<SaleCenterExtendModel>> implements ExtendListPresenterContract {

    private final ExtendListView view;
    private final String actionType;

    @Override
    public String getActionType() {
        return this.actionType;
    }

    public SaleCenterExtendListPresenter(ExtendListView view) {
        super(view);
        k_2.b(view, "view");
        this.view = view;
        this.actionType = "tc_extended_list";
    }

    @Override
    public void saveActionModel(String actionModel) {
        // Any failure leaves through rethrow unchanged and unwrapped, so refreshView does not run;
        // this includes the checked JSONException thrown when the string is not a JSON object or
        // has no "data" array.
        try {
            super.saveActionModel(actionModel);
            new SaleCenterExtendListPresenter$saveActionModel$$inlined$genericType$1().getType();
            // Example: {"data":[{"price":"100"}]} gives a one-element list whose model has price
            // "100". The TypeToken keeps the element type, so Gson builds SaleCenterExtendModel
            // objects.
            Object parsed = new Gson().fromJson(new JSONObject(actionModel).getJSONArray("data").toString(), new SaleCenterExtendListPresenter$saveActionModel$$inlined$parse$1().getType());
            k_2.a(parsed, "genericType<ArrayList<Sa\u2026Array(\"data\").toString())");
            ArrayList list = (ArrayList) parsed;
            SaleCenterActionModel<ArrayList<SaleCenterExtendModel>> model = getActionModel();
            // If the base holds no action model, the parsed list is dropped, yet refreshView below
            // still runs and binds null.
            if (model != null) {
                model.setData(list);
            }
            refreshView();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void showActionModel(SaleCenterActionModel<ArrayList<SaleCenterExtendModel>> saleCenterActionModel) {
        if (saleCenterActionModel != null) {
            this.view.bindActionModel(saleCenterActionModel);
        }
    }

    @Override
    public void selectItem(String selectItemId) {
        k_2.b(selectItemId, "selectItemId");
        // The view hears of the selection before the base presenter processes the id.
        this.view.onItemSelected();
        super.selectItem(selectItemId);
    }

    public final void refreshView() {
        this.view.bindActionModel(getActionModel());
    }

    @Override
    public BaseView view() {
        return this.view;
    }

    // Lets checked exceptions (e.g. from JSON parsing) pass through without being declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Called as throw rethrow(thrown): T is inferred as an unchecked type, so no throws clause
        // is needed. The caller's outer throw only satisfies the compiler, because this line
        // always throws first.
        throw (T) thrown;
    }
}
