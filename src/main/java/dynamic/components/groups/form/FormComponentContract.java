/*
 * Declares the presenter, model and view roles a form adds to the generic group contract. The
 * presenter builds submit data and relays submit, error and response events, the model supplies an
 * action string, and the view reacts to the default "next" action.
 */
package dynamic.components.groups.form;

import com.google.gson.JsonElement;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.groups.basegroup.BaseComponentGroupContract;
import dynamic.components.properties.clickable.ClickableModel;

public interface FormComponentContract {
    interface Presenter extends BaseComponentGroupContract.Presenter<FormComponentViewState> {
        void onError(String error);
        void onResponse(String response);
        /**
         * The implementation in this package returns null when any child fails validation, and a
         * JSON object otherwise.
         */
        JsonElement getSubmitData(BaseComponentContract.Presenter invokerPresenter, ClickableModel.Action action);
        void onBeforeSubmit();
        void onAfterSubmit();
    }

    interface Model extends BaseComponentGroupContract.Model {
        String getAction();
    }

    interface View extends BaseComponentGroupContract.View<FormComponentViewState> {
        void onDefaultActionNext();
    }
}
