/*
 * Gives confirmation steps a submit button. After the base class builds the view, it attaches a
 * click handler to the yes or submit button. On click it checks the validator, lets the subclass
 * fill a SubmitModel carrying the step type, runs any pre-submit action, and then sends the
 * request through onCsSubmitRequest.
 */
package ua.renlalix.ap24.beta.apcore.confirmservise.dialogs;

import android.view.View;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.StringIds;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.InputValidator;
import ua.renlalix.ap24.beta.apcore.confirmservise.types.ConfirmServiceType;
import ua.renlalix.ap24.beta.apcore.confirmservise.listeners.ConfirmOperations;
import ua.renlalix.ap24.beta.apcore.confirmservise.listeners.SubmitCallback;
import ua.renlalix.ap24.beta.apcore.confirmservise.models.SubmitModel;
import ua.renlalix.ap24.beta.ui.BaseFragment;

public abstract class CsBaseSubmitDialog extends CsBaseDialog {
    public CsBaseSubmitDialog(BaseFragment fragment, ConfirmServiceType type, InputValidator validator, JSONObject dialogObject,
                              ConfirmOperations csOperation, String paymentId, Boolean isNewConfirm) {
        super(fragment, type, validator, dialogObject, csOperation, paymentId, isNewConfirm);
        // Runs after super, because llDialogContainer exists only once the base constructor has
        // built the view.
        addSubmitListener();
    }

    private void addSubmitListener() {
        View yesButton = llDialogContainer.findViewById(ViewIds.buttonYes);
        // The layout must contain a buttonYes or a btnCSSubmit view.
        if (yesButton == null) yesButton = llDialogContainer.findViewById(ViewIds.btnCSSubmit);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invalid input stops the submit here, and nothing is sent.
                if (!validator.isValid()) return;
                SubmitModel csSubmModel = getSubmitModel(new SubmitModel(type));
                sendReguest(csSubmModel);
            }
        });
    }

    public abstract SubmitModel getSubmitModel(SubmitModel submitModel);

    void sendReguest(final SubmitModel submitModel){
        // With a pre-submit action, the request is sent only from its success callback; on error a
        // failure message is shown instead. The return stops a second, immediate send.
        if(submitModel.getActionBeforeSubmit()!=null){
            submitModel.getActionBeforeSubmit().apply(new SubmitCallback() {
                @Override
                public void onError() {
                    Navigator.showError(fragment.getActivity().getString(StringIds.operation_failed_try_again));
                }

                @Override
                public void onSucceess() {
                    onCsSubmitRequest(submitModel);
                }
            });
           return;
        }
        onCsSubmitRequest(submitModel);
    }
}
