package ua.renlalix.ap24.beta.modules.salecenter.products.mvp;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterActionModel;
import ua.renlalix.ap24.beta.modules.salecenter.products.model.SaleCenterProductModel;
import ua.renlalix.ap24.beta.ui.BaseView;

/**
 * The products presenter: it keeps the trade centre's answer under its tag, reads the products
 * from it and shows them on its view.
 */
public interface SaleCenterProductContract {

    String getTag();

    void saveActionModel(String actionModel);

    void showActionModel(SaleCenterActionModel<ArrayList<SaleCenterProductModel>> model);

    BaseView view();
}
