/*
 * Runs a button's click actions through ClickableHelper, passing it this presenter, the form
 * presenter and the transport. Before each action the view hides the button and shows a preloader.
 * After the action it restores them. For submit actions the form presenter is told both before and
 * after. Responses and errors go to the form presenter when there is one, and selected links open
 * in a browser.
 */
package dynamic.components.elements.button;

import dynamic.components.basecomponent.BaseComponentPresenterImpl;
import dynamic.components.groups.form.FormComponentContract;
import dynamic.components.properties.clickable.ClickableHelper;
import dynamic.components.properties.clickable.ClickableModel;
import dynamic.components.properties.clickable.Redirector;
import dynamic.components.transport.component.Transport;
import dynamic.components.utils.Tools;

public class ButtonComponentPresenterImpl extends BaseComponentPresenterImpl<ButtonComponentContract.View, ButtonComponentViewState>
        implements ButtonComponentContract.Presenter {

    /**
     * May be null. Every direct use below checks for null, but doAction passes it to
     * ClickableHelper unchecked.
     */
    private FormComponentContract.Presenter formPresenter;
    private Redirector redirector;
    private Transport transport;

    public ButtonComponentPresenterImpl(ButtonComponentContract.View componentView, ButtonComponentViewState viewState,
                                        FormComponentContract.Presenter formPresenter, Transport transport,
                                        Redirector redirector) {
        super(componentView, viewState);
        this.transport = transport;
        this.redirector = redirector;
        init(formPresenter);
    }

    private FormComponentContract.Presenter getFormPresenter() {
        return formPresenter;
    }

    private void init(FormComponentContract.Presenter formPresenter) {
        this.formPresenter = formPresenter;
    }

    public void doAction(ClickableModel.Action action) {
        // This presenter fills two separate argument positions of doDefaultAction.
        ClickableHelper.doDefaultAction(action,
                getFormPresenter(),
                this,
                this,
                transport);
    }

    public void onAfterAction(ClickableModel.Action action) {
        getComponentView().visibleButton();
        getComponentView().gonePreloader();
        // The preloader is hidden before the form hook runs. The form hears onAfterSubmit only for
        // submit actions, never for other action types.
        if (formPresenter != null && action != null && action.getType() == ButtonComponentViewState.ActionType.submit) {
            formPresenter.onAfterSubmit();
        }
    }

    @Override
    public void onAfterActions() {

    }

    public void onBeforeAction(ClickableModel.Action action) {
        getComponentView().goneButton();
        getComponentView().visiblePreloader();
        // Mirrors onAfterAction. The form hears onBeforeSubmit only after the preloader is already
        // showing.
        if (formPresenter != null && action != null && action.getType() == ButtonComponentViewState.ActionType.submit) {
            formPresenter.onBeforeSubmit();
        }
    }

    @Override
    public void onBeforeActions() {

    }

    @Override
    public void onClick() {
        // Delegates with this presenter and its model, so the actions come from whatever
        // getPresenterModel returns.
        ClickableHelper.onClick(this, getPresenterModel());
    }

    @Override
    public void onError(String errorMessage) {
        // With no form presenter, the message goes nowhere.
        if (formPresenter != null) {
            formPresenter.onError(errorMessage);
        }
    }

    @Override
    public void onLinkSelected(String link) {
        Tools.openInBrowser(getComponentView(), link);
    }

    @Override
    public void onResponse(String response) {
        if (formPresenter != null) {
            formPresenter.onResponse(response);
        }
    }

    public void redirect(ClickableModel.Action action) {
        ClickableHelper.redirect(redirector, action);
    }

    /**
     * Only doAction calls made after this see the new transport.
     */
    public void setTransport(Transport transport) {
        this.transport = transport;
    }
}
