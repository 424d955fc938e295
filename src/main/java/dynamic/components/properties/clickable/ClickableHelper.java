/*
 * Static helpers that carry out a component's configured click actions and handle the replies.
 * onClick hands each action to Clickable.doAction, and doDefaultAction carries out one action by
 * its type: send a payload, submit the form, open a link or redirect. Send and submit go through
 * the Transport with a listener that wraps the call in onBeforeAction and onAfterAction and passes
 * on the response or error. Server replies are sorted by parseResponse for the form scene.
 * Validation errors are matched by component id against the view tree, and messages with no
 * matching view are collected for an ErrorListener.
 */
package dynamic.components.properties.clickable;

import android.view.View;

import com.google.gson.JsonElement;

import dynamic.components.ErrorListener;
import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.basecomponent.BaseComponentViewState;
import dynamic.components.groups.basegroup.BaseComponentGroupContract;
import dynamic.components.groups.form.FormComponentContract;
import dynamic.components.groups.form.SceneLifecycleListener;
import dynamic.components.properties.validateable.ValidateableView;
import dynamic.components.response.ValidationErrorResponse;
import dynamic.components.transport.OnGenericOperationResult;
import dynamic.components.transport.component.OnOperationResult;
import dynamic.components.transport.component.Transport;
import dynamic.components.utils.GsonParser;
import dynamic.components.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickableHelper {

    /**
     * Only static members; the class is never instantiated.
     */
    private ClickableHelper() {
    }

    /**
     * Carries out one action by its type; an action with a null type does nothing. formComponent
     * and operationTransport matter only for send and submit, and safeModel gives the container id
     * for send and the component passed to getSubmitData for submit.
     */
    public static void doDefaultAction(final ClickableModel.Action action, FormComponentContract.Presenter formComponent,
                                       BaseComponentContract.Presenter safeModel, Clickable clickable
            , Transport operationTransport) {
        if (action.getType() != null) {
            switch (action.getType()) {
                case send: {
                    // The container id is the clicked component's own id, or null when its
                    // presenter or model is missing; submit addresses the form's id instead.
                    String containerId = safeModel != null && safeModel.getPresenterModel() != null ?
                            safeModel.getPresenterModel().getId() : null;
                    send(operationTransport, containerId, action, clickable);
                    break;
                }
                case link: {
                    clickable.onLinkSelected(action.getUrl());
                    break;
                }
                case submit: {
                    submit(action, formComponent, safeModel, clickable, operationTransport);
                    break;
                }
                case redirect: {
                    redirect(action, clickable);
                }
            }
        }
    }

    /**
     * Links a transport result back to the clickable. onStart fires onBeforeAction, and each
     * outcome first fires onAfterAction so the before and after calls stay paired, then passes the
     * text to onResponse or onError. A cancel is reported through onError with the cancel
     * response.
     */
    private static OnOperationResult getDefaultListener(final ClickableModel.Action action, final Clickable clickable) {
        return new OnOperationResult() {
            @Override
            public void onCancel(String response) {
                clickable.onAfterAction(action);
                clickable.onError(response);
            }

            @Override
            public void onError(String error, OnGenericOperationResult.ERROR_TYPE error_type) {
                clickable.onAfterAction(action);
                clickable.onError(error);
            }

            @Override
            public void onStart() {
                if (clickable != null) {
                    clickable.onBeforeAction(action);
                }
            }

            @Override
            public void onSuccess(String response) {
                clickable.onAfterAction(action);
                clickable.onResponse(response);
            }
        };
    }

    /**
     * True only for a non-null state that implements ClickableModel and has at least one onClick
     * action; a null or empty action array gives false.
     */
    public static boolean isValidClickableComponent(BaseComponentViewState componentViewState) {
        if (componentViewState == null) {
            return false;
        }
        if (componentViewState instanceof ClickableModel) {
            ClickableModel.Action[] actions = ((ClickableModel) componentViewState).getOnClick();
            return actions != null && actions.length > 0;
        } else {
            return false;
        }
    }

    /**
     * Runs every configured action in order between onBeforeActions and onAfterActions. Returns
     * true only when there is at least one action and clickable is non-null. With no actions
     * neither hook is called, and with a null clickable nothing is called and the result is false.
     */
    public static boolean onClick(Clickable clickable, ClickableModel clickableModel) {
        boolean duringAction = false;
        if (clickableModel != null && clickableModel.getOnClick() != null && clickableModel.getOnClick().length > 0) {
            if (clickable != null) {
                clickable.onBeforeActions();
            }
            for (ClickableModel.Action action : clickableModel.getOnClick()) {
                if (clickable != null) {
                    duringAction = true;
                    clickable.doAction(action);
                }
            }
            if (clickable != null) {
                clickable.onAfterActions();
            }
        }
        return duringAction;
    }

    /**
     * Reads the reply's "type" field and notifies the scene listener: "error" passes
     * data.errorMsg, "finish" passes the data object, "dynamic" passes data as a JSON string for a
     * view update, and "validationError" passes the whole reply. A missing or unknown type matches
     * no case, because optString gives an empty string; malformed JSON is only printed.
     */
    public static void parseResponse(String response, SceneLifecycleListener formsSceneLifecycleListener) {

        if(formsSceneLifecycleListener == null) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(response);

            String destination = jsonObject.optString("type");

            // A missing "data" object is null here. Error and finish types still notify the
            // listener, with an empty message or an empty object; a dynamic type is skipped.
            JSONObject dataObject = jsonObject.optJSONObject("data");

            switch (destination) {
                case "error":
                    formsSceneLifecycleListener.onFinishError(dataObject != null ? dataObject.optString("errorMsg") : "");
                    break;
                case "finish":
                    formsSceneLifecycleListener.onFinishSuccess(dataObject != null ? dataObject : new JSONObject());
                    break;
                case "dynamic":
                    if (dataObject != null) {
                        formsSceneLifecycleListener.onUpdateView(dataObject.toString());
                    }
                    break;
                case "validationError":
                    // The full reply keeps the top-level data wrapper that ValidationErrorResponse
                    // maps, so it can go straight to setValidationError.
                    formsSceneLifecycleListener.onValidationError(jsonObject.toString());
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A null action or clickable is ignored; the clickable decides how to redirect.
     */
    private static void redirect(ClickableModel.Action action, Clickable clickable) {
        if (action != null && clickable != null) {

            clickable.redirect(action);
        }
    }

    /**
     * Overload for callers that hold a Redirector instead of a Clickable; a null redirector is
     * ignored, but a null action is still passed on.
     */
    public static void redirect(Redirector redirector, ClickableModel.Action action) {
        if (redirector != null) {
            redirector.redirect(action);
        }
    }

    /**
     * Copies the action payload into an org.json object by turning it into text and parsing it
     * back; a null payload sends an empty object. The operation name is the action's own action
     * string. If parsing fails, the error is only logged and the transport is never called, so the
     * clickable gets none of its callbacks.
     */
    private static void send(Transport transport, String containerId, ClickableModel.Action action, final Clickable clickable) {
        if (action != null) {
            try {
                JSONObject jsonPayload = action.getPayload() != null ? new JSONObject(action.getPayload().toString()) :
                        new JSONObject();

                transport.doOperation(containerId, action.getAction(), jsonPayload, null, getDefaultListener(action, clickable));
            } catch (JSONException e) {
                LogUtils.log(e);
            }
        }
    }

    /**
     * Sets clickable and focusable together. It installs a listener that passes taps to the
     * component's presenter, but only when that presenter implements Clickable. With isClickable
     * false, both flags are cleared and the listener is removed by passing null.
     */
    public static void setOnClick(View view, final BaseComponentContract.View componentView, boolean isClickable) {
        view.setClickable(isClickable);
        view.setFocusable(isClickable);
        view.setOnClickListener(isClickable ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is looked up at tap time, so a presenter replaced after setup
                // still gets the click.
                if (componentView != null) {
                    if (componentView.getPresenter() instanceof Clickable) {
                        ((Clickable) componentView.getPresenter()).onClick();
                    }
                }
            }
        } : null);
    }

    /**
     * Clears the error on the given view, then shows each component error on the view in its tree
     * whose state id matches. Messages with no matching view go to the listener in one call. For
     * example, errors for ids a and b where only a is on screen show a inline and report a list
     * holding b's message. Null errors are skipped, and the listener is not called when every
     * message found a view.
     */
    public static void setValidationError(ValidationErrorResponse validationErrorResponse,
                                          BaseComponentContract.View componentView, ErrorListener errorListener) {
        // Only the root view is cleared here; this step does not visit its children.
        if (componentView instanceof ValidateableView) {
            ((ValidateableView) componentView).showError(null);
        }
        if (validationErrorResponse != null && validationErrorResponse.getData() != null
                && validationErrorResponse.getData().getComponents() != null) {
            ArrayList<String> errorMsgs = new ArrayList<>();
            for (ValidationErrorResponse.ComponentError error : validationErrorResponse.getData().getComponents()) {
                if (error != null) {
                    boolean showed = showError(componentView, error);
                    if (!showed) {
                        errorMsgs.add(error.getErrorMsg());
                    }
                }
            }
            if (errorListener != null && !errorMsgs.isEmpty()) {
                errorListener.onError(errorMsgs);
            }
        }
    }

    /**
     * Parses the JSON text with GsonParser into a ValidationErrorResponse and passes it on; if
     * parsing gives null, nothing happens, not even the clearing step.
     */
    public static void setValidationError(String errorJson,
                                          BaseComponentContract.View componentView, ErrorListener errorListener) {
        ValidationErrorResponse errorResponse = GsonParser.instance().parse(errorJson,
                ValidationErrorResponse.class);
        if (errorResponse != null) {
            setValidationError(errorResponse, componentView, errorListener);
        }
    }

    /**
     * Depth-first search for the view whose state id equals the error id. A ValidateableView with
     * a matching id shows the message and ends the search. Otherwise a group view's children are
     * searched in order and the first match wins, so an id repeated in the tree is shown only on
     * the earliest view. Returns false when nothing matched.
     */
    private static boolean showError(BaseComponentContract.View componentView,
                                     ValidationErrorResponse.ComponentError error) {
        if (error != null && error.getId() != null && componentView instanceof ValidateableView &&
                componentView.getViewState() != null && error.getId().equals(componentView.getViewState().getId())) {
            ((ValidateableView) componentView).showError(error.getErrorMsg());
            return true;
        } else if (componentView instanceof BaseComponentGroupContract.View) {

            for (Object subChild : ((BaseComponentGroupContract.View) componentView).getChildren()) {
                if (subChild instanceof BaseComponentContract.View) {
                    boolean showed = showError((BaseComponentContract.View) subChild, error);
                    if (showed) {
                        return true;
                    }
                }
            }

        }

        return false;
    }

    /**
     * Asks the form to build the submit body for the clicked component and action; a null form or
     * a null body sends nothing. The request uses the form's own id and action string, not the
     * clicked action's, while the listener still reports on the clicked action.
     */
    private static void submit(final ClickableModel.Action action, FormComponentContract.Presenter formComponent, BaseComponentContract.Presenter safeModel, final Clickable clickable, Transport operationTransport) {
        if (formComponent != null) {
            JsonElement jsonObject = formComponent.getSubmitData(safeModel, action);
            if (jsonObject != null) {

                String containerId = formComponent != null && formComponent.getPresenterModel() != null ?
                        formComponent.getPresenterModel().getId() : null;

                try {
                    // The Gson element is turned into org.json by a text round trip; a body that
                    // is not a JSON object, such as an array, fails here and is only logged.
                    operationTransport.doOperation(containerId, formComponent.getPresenterModel().getAction(),
                            new JSONObject(jsonObject.toString()), null,
                            getDefaultListener(action, clickable));
                } catch (JSONException e) {
                    LogUtils.log(e);
                }
            }
        }
    }
}
