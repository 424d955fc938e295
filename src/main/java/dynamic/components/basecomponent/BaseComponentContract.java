package dynamic.components.basecomponent;

import dynamic.components.LifecycleListener;
import dynamic.components.utils.StyleUtils;

/**
 * Contract linking a component view to its presenter. The view state type parameter fixes which
 * state class both sides exchange.
 */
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
    }
    /**
     * Empty marker type. Nothing here requires a model to have members.
     */
    interface Model {}
    interface Presenter<PM extends BaseComponentViewState>  extends LifecycleListener{
        void setComponentView(View componentView);
        View getComponentView();
        PM getPresenterModel();
    }
}
