package ua.renlalix.ap24.beta.modules.salecenter.products.mvp;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterActionModel;
import ua.renlalix.ap24.beta.modules.salecenter.products.model.SaleCenterProductModel;
import ua.renlalix.ap24.beta.ui.BaseView;

/**
 * What the products presenter shows its products on.
 */
public interface ServiceNavigator extends BaseView {

    void showActionModel(SaleCenterActionModel<ArrayList<SaleCenterProductModel>> model);

    default void showModel(SaleCenterActionModel<ArrayList<SaleCenterProductModel>> model) {
        showActionModel(model);
    }
}
