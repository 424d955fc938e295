package ua.renlalix.ap24.beta.mvp.presenter.base;

import com.google.gson.Gson;

import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterActionModel;
import ua.renlalix.ap24.beta.ui.BasePresenterImpl;
import ua.renlalix.ap24.beta.ui.BaseView;

/**
 * A presenter of a trade centre screen: it keeps the screen's action model (the answer it was
 * opened with, whose data of type M the subclass reads) and shows it on its view.
 */
public abstract class BasePresenter<M> extends BasePresenterImpl {

    private final BaseView view;
    private SaleCenterActionModel<M> model;
    private String actionModelJson;

    protected BasePresenter(BaseView view) {
        this.view = view;
    }

    @Override
    public BaseView view() {
        return view;
    }

    /** The key the model is kept under. */
    public abstract String getTag();

    public abstract void showActionModel(SaleCenterActionModel<M> model);

    /** The answer the screen was opened with; read on init. */
    public void setActionModelJson(String actionModelJson) {
        this.actionModelJson = actionModelJson;
    }

    /** Reads the action model from its JSON; subclasses add its data. */
    @SuppressWarnings("unchecked")
    public void saveActionModel(String actionModel) {
        model = new Gson().fromJson(actionModel, SaleCenterActionModel.class);
    }

    public SaleCenterActionModel<M> getModel() {
        return model;
    }

    /** Reads the answer the first time, later shows the model already read. */
    public void init() {
        if (model == null && actionModelJson != null) {
            saveActionModel(actionModelJson);
        } else if (model != null) {
            showActionModel(model);
        }
    }
}
