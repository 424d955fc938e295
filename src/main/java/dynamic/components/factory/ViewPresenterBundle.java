/*
 * Pairs a component's root view and presenter and pushes later data into them. bind walks the view
 * tree and the model tree side by side, giving each view its view state. setTransport walks the
 * presenter tree and hands the transport to the presenter kinds that take one. Both walks descend
 * only through the group contracts, so a leaf component ends its branch.
 */
package dynamic.components.factory;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.elements.autoComplete.AutoCompleteComponentPresenterImpl;
import dynamic.components.elements.button.ButtonComponentPresenterImpl;
import dynamic.components.elements.image.ImageComponentPresenterImpl;
import dynamic.components.groups.basegroup.BaseComponentGroupContract;
import dynamic.components.transport.component.Transport;
import dynamic.components.utils.LogUtils;

import java.util.List;

public class ViewPresenterBundle {
    private BaseComponentContract.Presenter presenter;
    private BaseComponentContract.View view;

    public ViewPresenterBundle(BaseComponentContract.View view, BaseComponentContract.Presenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    /**
     * Only button, image and auto-complete presenters receive the transport. For auto-complete it
     * goes to the presenter's model and is skipped when that model is null. Group presenters
     * recurse into their children, so a transport set on the root reaches nested buttons at any
     * depth. A null child list stops that branch.
     */
    private void setTransport(Transport transport, BaseComponentContract.Presenter componentPresenter) {
        if (componentPresenter instanceof ButtonComponentPresenterImpl) {
            ((ButtonComponentPresenterImpl) componentPresenter).setTransport(transport);
        }
        if (componentPresenter instanceof ImageComponentPresenterImpl) {
            ((ImageComponentPresenterImpl) componentPresenter).setTransport(transport);
        }
        if (componentPresenter instanceof AutoCompleteComponentPresenterImpl) {
            AutoCompleteComponentPresenterImpl autoCompletePresenter = (AutoCompleteComponentPresenterImpl) componentPresenter;
            if(autoCompletePresenter.getComponentModel()!=null){
                autoCompletePresenter.getComponentModel().setTransport(transport);
            }
        }

        if (componentPresenter instanceof BaseComponentGroupContract.Presenter){
            List<BaseComponentContract.Presenter> p = ((BaseComponentGroupContract.Presenter) componentPresenter).getChildrenPresenters();
            if(p!=null){
                for(int i=0; i<p.size(); i++){
                    setTransport(transport, p.get(i));
                }
            }
        }
    }

    /**
     * Views and models are matched by index: child i of a group view gets child i of the models,
     * so both lists must share one order. The loop runs over the views. If the models list is
     * shorter, get throws, this level's catch logs it, and the remaining siblings stay unbound.
     * Extra models are ignored. A null or empty model child list leaves the child views untouched,
     * and a null child model returns at once.
     */
    public void bind(BaseComponentContract.View componentView, ViewPresenterModels componentModels, BaseComponentContract.Presenter presenter) {
        if (componentModels == null)
            return;

        try {
            componentView.setViewState(componentModels.getViewState());
            if (componentView instanceof BaseComponentGroupContract.View) {
                List<BaseComponentContract.View> views = ((BaseComponentGroupContract.View) componentView).getChildren();
                List<ViewPresenterModels> models = componentModels.getChildren();
                if (models != null && models.size()!=0) {
                    for (int i = 0; i < views.size(); i++) {
                        bind(views.get(i), models.get(i), views.get(i).getPresenter());
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.log(e);
        }

    }

    /**
     * Binds starting from this bundle's own root view. A null models argument does nothing.
     */
    public void bind(ViewPresenterModels models) {
        bind(view, models, presenter);
    }

    public BaseComponentContract.Presenter getPresenter() {
        return presenter;
    }

    public BaseComponentContract.View getView() {
        return view;
    }

    public void setPresenter(BaseComponentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setTransport(Transport transport) {
        setTransport(transport, this.presenter);
    }

    public void setView(BaseComponentContract.View view) {
        this.view = view;
    }
}
