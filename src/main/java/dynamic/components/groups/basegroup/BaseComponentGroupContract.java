package dynamic.components.groups.basegroup;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import dynamic.components.basecomponent.BaseComponentContract;

/** Contract of the components that hold other components (scene, form, div, tab, check box group). */
public interface BaseComponentGroupContract {

    interface Model extends BaseComponentContract.Model {
    }

    interface View<VS extends BaseComponentGroupViewState> extends BaseComponentContract.View<VS> {

        /** Puts a child's Android view into the group's container. */
        void addChildView(android.view.View view);

        /** Adds a child component: its view goes into the container and it is laid out in the group. */
        void addChildView(BaseComponentContract.View childView);

        List<BaseComponentContract.View> getChildren();

        DirectionType getDirection();

        FlexboxLayout getFlexContainer();
    }

    interface Presenter<PM extends BaseComponentGroupViewState> extends BaseComponentContract.Presenter<PM> {

        void addChildrenPresenter(BaseComponentContract.Presenter childrenPresenter);

        List<BaseComponentContract.Presenter> getChildrenPresenters();

        /** Called once all the children of the group have been created and added. */
        void onChildrenComponentCreated();
    }
}
