/*
 * Presenter for a div group that turns configured onClick actions into behaviour. The constructor
 * stores the form presenter, transport, redirector and scene listener. It marks the view clickable
 * when the view state lists at least one action. Clicks go through the shared clickable helper,
 * which calls back into doAction, redirect, onLinkSelected and onResponse here; the before, after
 * and error hooks are left empty.
 */
package dynamic.components.groups.div;

import dynamic.components.groups.basegroup.BaseComponentGroupPresenterImpl;
import dynamic.components.groups.form.FormComponentContract;
import dynamic.components.groups.form.SceneLifecycleListener;
import dynamic.components.properties.clickable.ClickableHelper;
import dynamic.components.properties.clickable.ClickableModel;
import dynamic.components.properties.clickable.Redirector;
import dynamic.components.transport.component.Transport;
import dynamic.components.utils.Tools;

public class DivComponentPresenterImpl<V extends DivComponentContract.View<PM>, PM extends DivComponentViewState> extends BaseComponentGroupPresenterImpl<V, PM> implements DivComponentContract.Presenter<PM> {
    private Redirector redirector;
    private Transport transport;
    private FormComponentContract.Presenter formPresenter;
    private SceneLifecycleListener sceneLifecycleListener;

    public DivComponentPresenterImpl(V componentView, PM
            presenterModel, FormComponentContract.Presenter formPresenter, Transport transport, Redirector redirector, SceneLifecycleListener sceneLifecycleListener) {
        super(componentView, presenterModel);
        this.formPresenter = formPresenter;
        this.transport = transport;
        this.redirector = redirector;
        this.sceneLifecycleListener = sceneLifecycleListener;

        // The checks on the model and on the action array mean a div with a missing or empty
        // onClick list keeps its default, non-clickable look.
        if (getPresenterModel() != null && getPresenterModel().getOnClick() != null && getPresenterModel().getOnClick().length > 0)
            getComponentView().makeClickable();
    }

    private FormComponentContract.Presenter getFormPresenter() {
        return formPresenter;
    }

    @Override
    public void doAction(ClickableModel.Action action) {
        // Submit actions are filtered out. Every other non-null action goes to the helper's
        // default handling, together with the stored form presenter and transport and with this
        // presenter passed for both callback arguments.
        if (action != null && action.getType() != ClickableModel.ActionType.submit)
            ClickableHelper.doDefaultAction(action, getFormPresenter(), this, this, transport);
    }

    @Override
    public void onAfterAction(ClickableModel.Action action) {

    }

    @Override
    public void onAfterActions() {

    }

    @Override
    public void onBeforeAction(ClickableModel.Action action) {

    }

    @Override
    public void onBeforeActions() {

    }

    @Override
    public void onClick() {
        ClickableHelper.onClick(this, getPresenterModel());
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onLinkSelected(String Url) {
        Tools.openInBrowser(getComponentView(), Url);
    }

    @Override
    public void onResponse(String json) {
        // Responses are parsed only when a scene listener was supplied; otherwise the JSON is
        // dropped.
        if (sceneLifecycleListener != null)
            ClickableHelper.parseResponse(json, sceneLifecycleListener);
    }

    @Override
    public void redirect(ClickableModel.Action action) {
        ClickableHelper.redirect(redirector, action);
    }

    /**
     * Replaces the transport used by later doAction calls, overwriting the one given to the
     * constructor.
     */
    public void setTransport(Transport transport) {
        this.transport = transport;
    }
}
