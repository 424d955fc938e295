package ua.renlalix.ap24.beta.ui.mvp;

import android.os.Bundle;

import ua.renlalix.ap24.beta.mvp.presenter.base.BasePresenter;
import ua.renlalix.ap24.beta.ui.BaseFragment;

/**
 * A trade centre screen with its presenter: the presenter is made with the screen and gets the
 * action model of the arguments ("sale_center"); the view is the layout of getLayoutRes.
 */
public abstract class BaseMvpFragment<P extends BasePresenter<?>> extends BaseFragment {

    public static final String ARG_ACTION_MODEL = "sale_center";

    private P presenter;
    private String actionModel;

    public abstract int getLayoutRes();

    public abstract P createPresenter();

    /** Forgets the views found in the destroyed view. */
    public abstract void _$_clearFindViewByIdCache();

    @Override
    protected void onReceiveParams(Bundle args) {
        actionModel = args.getString(ARG_ACTION_MODEL);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.setActionModelJson(actionModel);
    }

    @Override
    protected int getLayoutId() {
        return getLayoutRes();
    }

    public P getPresenter() {
        return presenter;
    }
}
