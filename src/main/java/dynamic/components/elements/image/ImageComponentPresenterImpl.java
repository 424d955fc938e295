/*
 * Connects an image view to its state and to the helpers it is given at construction: a form
 * presenter, an image loader, a transport and a redirector. The constructor scans the state's
 * click actions, and if any has a type other than submit it tells the view to become clickable.
 * Clicks go through ClickableHelper with the state. doAction runs the helper's default handling
 * for every action except submit, and redirect and link opening are delegated to the redirector
 * and the browser helper. The before/after, response and error callbacks do nothing.
 */
package dynamic.components.elements.image;

import dynamic.components.basecomponent.BaseComponentPresenterImpl;
import dynamic.components.groups.form.FormComponentContract;
import dynamic.components.properties.clickable.ClickableHelper;
import dynamic.components.properties.clickable.ClickableModel;
import dynamic.components.properties.clickable.Redirector;
import dynamic.components.transport.Cancelable;
import dynamic.components.transport.component.Transport;
import dynamic.components.transport.image.ImageLoader;
import dynamic.components.transport.image.OnGetImageResult;
import dynamic.components.utils.Tools;

public class ImageComponentPresenterImpl extends BaseComponentPresenterImpl<ImageComponentContract.View, ImageComponentViewState>
        implements ImageComponentContract.Presenter {
    //region Private Fields
    private ImageLoader imageLoader;

    private Transport transport;

    private Redirector redirector;

    private FormComponentContract.Presenter formPresenter;
    //endregion

    //region Constructor
    public ImageComponentPresenterImpl(ImageComponentContract.View view, ImageComponentViewState presenterModel,
                                FormComponentContract.Presenter formPresenter,
                                ImageLoader imageLoader, Transport transport, Redirector redirector) {
        super(view, presenterModel);
        this.formPresenter = formPresenter;
        this.imageLoader = imageLoader;
        this.transport = transport;
        this.redirector = redirector;
        // Runs after super has stored the view and model, because setAction reads both.
        setAction();
    }
    //endregion

    //region Private Methods
    private FormComponentContract.Presenter getFormPresenter() {
        return formPresenter;
    }

    /**
     * Makes the view clickable at most once. For example, with actions [submit, link] the submit
     * is skipped, the link triggers makeClickable, and the loop stops. Null actions, actions with
     * a null type, and a null or empty array leave the view unclickable.
     */
    private void setAction() {
        if (getPresenterModel() != null) {
            if (getPresenterModel().getOnClick() != null && getPresenterModel().getOnClick().length > 0) {
                for (int i = 0; i < getPresenterModel().getOnClick().length; i++) {
                    ClickableModel.Action action = getPresenterModel().getOnClick()[i];
                    if (action != null && action.getType() != null && action.getType() != ClickableModel.ActionType.submit) {
                        getComponentView().makeClickable();
                        break;
                    }
                }
            }
        }
    }
    //endregion

    @Override
    public void doAction(ClickableModel.Action action) {
        // Submit actions are ignored here, matching setAction, which does not count them as
        // clickable.
        if (action == null || action.getType() == ClickableModel.ActionType.submit) {
            return;
        }

        ClickableHelper.doDefaultAction(action, getFormPresenter(), this, this, transport);
    }

    @Override
    public Cancelable getImage(String url, OnGetImageResult callback) {
        // Delegates directly to the loader given in the constructor.
        return imageLoader.getImage(url, callback);
    }

    /**
     * These before/after hooks are intentionally empty; the image element needs no work around
     * actions.
     */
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
    public void onError(String errorContent) {

    }

    @Override
    public void onLinkSelected(String url) {
        Tools.openInBrowser(getComponentView(), url);
    }

    @Override
    public void onResponse(String jsonResponse) {

    }

    @Override
    public void redirect(ClickableModel.Action action) {
       ClickableHelper.redirect(redirector, action);
    }

    /**
     * Replaces the transport that later doAction calls pass to ClickableHelper.
     */
    public void setTransport(Transport transport) {
        this.transport = transport;
    }
}
