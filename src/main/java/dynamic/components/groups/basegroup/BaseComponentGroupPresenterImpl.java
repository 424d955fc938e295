package dynamic.components.groups.basegroup;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.basecomponent.BaseComponentPresenterImpl;

/** Presenter of a group: keeps its children's presenters and passes the screen's lifecycle on to them. */
public abstract class BaseComponentGroupPresenterImpl<V extends BaseComponentGroupContract.View<PM>, PM extends BaseComponentGroupViewState>
        extends BaseComponentPresenterImpl<V, PM> implements BaseComponentGroupContract.Presenter<PM> {

    private final List<BaseComponentContract.Presenter> childrenPresenters = new ArrayList<>();
    private final PM presenterModel;

    public BaseComponentGroupPresenterImpl(V componentView, PM presenterModel) {
        super(componentView);
        this.presenterModel = presenterModel;
    }

    @Override
    public PM getPresenterModel() {
        return presenterModel != null ? presenterModel : super.getPresenterModel();
    }

    @Override
    public void addChildrenPresenter(BaseComponentContract.Presenter childrenPresenter) {
        if (childrenPresenter != null) childrenPresenters.add(childrenPresenter);
    }

    @Override
    public List<BaseComponentContract.Presenter> getChildrenPresenters() {
        return childrenPresenters;
    }

    /** A plain group has nothing to set up once its children stand; the form links its fields then. */
    @Override
    public void onChildrenComponentCreated() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BaseComponentContract.Presenter child : childrenPresenters) {
            child.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        for (BaseComponentContract.Presenter child : childrenPresenters) {
            child.onResume();
        }
    }

    @Override
    public void onStop() {
        for (BaseComponentContract.Presenter child : childrenPresenters) {
            child.onStop();
        }
    }
}
