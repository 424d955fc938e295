/*
 * Declares the contract between a component's Android view and its presenter. The view holds a
 * view state and renders visibility, margins and flex params from it. The presenter is tied to one
 * view, reads its model from that view and listens to lifecycle events. The default methods reach
 * basis and flex params only through getView and getViewState, so an implementation gets them
 * without writing them.
 */
package dynamic.components.basecomponent;

import dynamic.components.LifecycleListener;
import dynamic.components.utils.StyleUtils;

public interface BaseComponentContract {
    interface View<VS extends BaseComponentViewState> {
        void initComponentPresenter(Presenter componentPresenter);

        void setViewState(VS viewState);

        void setStateVisibility(VisibilityMode visibilityMode);

        Presenter getPresenter();

        android.view.View getView();

        void setMargin(StyleUtils.MarginsSize marginStart,
                       StyleUtils.MarginsSize marginTop,
                       StyleUtils.MarginsSize marginEnd,
                       StyleUtils.MarginsSize marginBottom);

        VS getViewState();

        /** Sets the component's flex layout params (basis, shrink, alignment, margins) in its group. */
        default void setFlexBoxParams() {
            dynamic.components.utils.ViewHelper.setFlexBoxParams(getView(), getViewState());
        }

        /** Lets a component change its layout params for its group's direction; most keep them. */
        default android.view.ViewGroup.LayoutParams updateLayoutParamsInGroup(android.view.ViewGroup.LayoutParams layoutParams,
                                                                             dynamic.components.groups.basegroup.DirectionType direction) {
            return layoutParams;
        }

        /**
         * Basis lives in the view state, so setFlexBoxParams reads the same value; it never comes
         * back null because the state falls back to auto.
         */
        default Basis getBasis() {
            return getViewState().getBasis();
        }

        default void setBasis(Basis basis) {
            getViewState().setBasis(basis);
        }
    }
    interface Model {}
    interface Presenter<PM extends BaseComponentViewState>  extends LifecycleListener{
        void setComponentView(View componentView);
        View getComponentView();
        PM getPresenterModel();
    }
}
