/*
 * Presenter for a form group. It validates the whole child tree before handing submit-data
 * construction to FormResponseDataCreator. Once children exist, it wires each field's keyboard
 * "next" action to whatever component follows it. It forwards errors to an ErrorListener, response
 * strings to ClickableHelper with the scene listener, and the before/after submit hooks to an
 * optional OnSubmitListener.
 */
package dynamic.components.groups.form;

import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonElement;

import dynamic.components.ErrorListener;
import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.basecomponent.VisibilityMode;
import dynamic.components.elements.button.ButtonComponentContract;
import dynamic.components.elements.date.DateComponentContract;
import dynamic.components.elements.edittext.EditTextComponentContract;
import dynamic.components.groups.basegroup.BaseComponentGroupContract;
import dynamic.components.groups.basegroup.BaseComponentGroupPresenterImpl;
import dynamic.components.groups.tabs.TabsComponentContract;
import dynamic.components.properties.clickable.ClickableHelper;
import dynamic.components.properties.clickable.ClickableModel;
import dynamic.components.properties.hasimeoptions.HasImeOptionsPresenter;
import dynamic.components.properties.validateable.ValidatablePresenter;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FormComponentPresenterImpl extends BaseComponentGroupPresenterImpl<FormComponentContract.View, FormComponentViewState>
        implements FormComponentContract.Presenter
{

    /**
     * Optional hooks that onBeforeSubmit and onAfterSubmit call when a listener is set; with no
     * listener both calls do nothing.
     */
    public interface OnSubmitListener{
        void onBeforeSubmit();
        void onAfterSubmit();
    }

    private final FormComponentContract.Model model;

    private OnSubmitListener onSubmitListener;
    private ErrorListener errorListener;
    private SceneLifecycleListener sceneLifecycleListener;

    public OnSubmitListener getOnSubmitListener() {
        return onSubmitListener;
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    /**
     * The view and style go to the group base class. errorListener may be null, because onError
     * checks it before use.
     */
    public FormComponentPresenterImpl(FormComponentContract.View view, FormComponentContract.Model model, FormComponentViewState componentStyle, SceneLifecycleListener sceneLifecycleListener, ErrorListener errorListener) {
        super(view, componentStyle);
        this.sceneLifecycleListener = sceneLifecycleListener;
        this.model = model;
        this.errorListener = errorListener;
    }

    @Override
    public JsonElement getSubmitData(BaseComponentContract.Presenter invokerPresenter, ClickableModel.Action action) {
        // Validation starts from true and visits every component without short-circuiting, so each
        // invalid field runs validate() even after an earlier one has failed. On failure no
        // response data is built and null is returned.
        if (isValidAllComponents(getChildrenPresenters(), true,  true))
            return FormResponseDataCreator.getResponseData(invokerPresenter, this, action);
        else
            return null;
    }

    /**
     * This field is shared across the recursive walk in initActionNextClick. Because that walk
     * runs backwards, the field holds the leaf that follows the current one in layout order, not
     * the one before it.
     */
    BaseComponentContract.Presenter previousComponentPresenter = null;

    /**
     * Holds the most recent button seen in the backward walk, which is the nearest button after
     * the current leaf in layout order.
     */
    ButtonComponentContract.Presenter buttonComponentPresenter = null;

    /**
     * Walks children from last to first and recurses into groups. Group presenters themselves are
     * never stored in previousComponentPresenter; only leaves are.
     */
    private void initActionNextClick(List<BaseComponentContract.Presenter> componentPresenters) {
        for (int i = componentPresenters.size() - 1; i >= 0; i--) {
            BaseComponentContract.Presenter componentPresenter = componentPresenters.get(i);
            if (componentPresenter instanceof BaseComponentGroupContract.Presenter) {
                initActionNextClick(((BaseComponentGroupContract.Presenter) componentPresenter).getChildrenPresenters());
            }
            else {
                if (componentPresenter instanceof ButtonComponentContract.Presenter) {
                    buttonComponentPresenter = (ButtonComponentContract.Presenter) componentPresenter;
                } else if (componentPresenter instanceof HasImeOptionsPresenter) {
                    HasImeOptionsPresenter hasImeOptionsPresenter = (HasImeOptionsPresenter) componentPresenter;
                    // Only fields whose IME option is "next" get a handler. Other leaves still
                    // update previousComponentPresenter below.
                    if (hasImeOptionsPresenter.getImeOptions() == EditorInfo.IME_ACTION_NEXT) {
                        // The field values are copied into locals here because the walk keeps
                        // overwriting the fields after this handler is created.
                        ButtonComponentContract.Presenter finalButtonComponentPresenter = buttonComponentPresenter;
                        BaseComponentContract.Presenter finalPreviousComponentPresenter = previousComponentPresenter;
                        hasImeOptionsPresenter.setImeActionClick(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // The handler dispatches on the component that follows this field.
                                // A following date picker or an unknown component (or none, when
                                // this field is the last leaf) only hides the keyboard. A
                                // following button hides the keyboard and submits. A following
                                // edit text gets focus. Example: for [name, email, submitButton],
                                // pressing "next" on email submits, and pressing "next" on name
                                // activates email if email is an edit text.
                                if (finalPreviousComponentPresenter instanceof DateComponentContract.Presenter) {
                                    getComponentView().onDefaultActionNext();
                                }
                                else if (finalPreviousComponentPresenter instanceof ButtonComponentContract.Presenter) {
                                    getComponentView().onDefaultActionNext();
                                    // When the following component is a button, the button branch
                                    // has just set both fields to that same presenter, so this
                                    // submits through the button that follows the field.
                                    finalButtonComponentPresenter.doAction(ClickableModel.Action.getSubmitAction());
                                } else if (finalPreviousComponentPresenter instanceof EditTextComponentContract.Presenter) {
                                    EditTextComponentContract.Presenter previousEditTextComponentPresenter = (EditTextComponentContract.Presenter) finalPreviousComponentPresenter;
                                    previousEditTextComponentPresenter.activateField();
                                } else {
                                    getComponentView().onDefaultActionNext();
                                }
                                return null;
                            }
                        });
                    }
                }
                // Runs for every leaf, including buttons and fields without the "next" option, so
                // the chain always points at the immediately following leaf.
                previousComponentPresenter = componentPresenter;
            }
        }
    }

    /**
     * Once isValid becomes false it stays false. Validatable presenters are checked directly.
     * Other groups are descended only when they are not gone, and tabs descend only into their
     * active tab, so fields on hidden tabs are not validated.
     */
    private boolean isValidAllComponents(List<BaseComponentContract.Presenter> componentPresenters, boolean isValid, boolean ignoreFlagValidationExecuted) {
        for (BaseComponentContract.Presenter componentPresenter : componentPresenters) {
            BaseComponentGroupContract.Presenter groupPresenter = null;
            if (componentPresenter instanceof ValidatablePresenter) {
                ValidatablePresenter validatablePresenter = (ValidatablePresenter) componentPresenter;
                boolean isValidComponent = isValidComponent(validatablePresenter);
                if (!isValidComponent && isValid)
                    isValid = false;
            } else {
                // When a presenter is both a group and a tabs presenter, this first branch wins
                // and all of its children are walked.
                if (componentPresenter instanceof BaseComponentGroupContract.Presenter && componentPresenter.getPresenterModel().getVisibility() != VisibilityMode.gone)
                    groupPresenter = (BaseComponentGroupContract.Presenter) componentPresenter;
                else if (componentPresenter instanceof TabsComponentContract.Presenter && componentPresenter.getPresenterModel().getVisibility() != VisibilityMode.gone)
                    groupPresenter = ((TabsComponentContract.Presenter) componentPresenter).getActiveTabPresenter();
                if (groupPresenter != null) {
                    isValid = isValidAllComponents(groupPresenter.getChildrenPresenters(), isValid, ignoreFlagValidationExecuted);
                }
            }
        }
        return isValid;
    }

    /**
     * A component that does not need validation counts as valid without validate() being called.
     */
    private boolean isValidComponent(ValidatablePresenter validatablePresenter) {
        return !validatablePresenter.needValidateField() || validatablePresenter.validate();
    }

    @Override
    public void onChildrenComponentCreated() {
        super.onChildrenComponentCreated();
        // This runs after the base handling, because the walk needs the created children list.
        initActionNextClick(getChildrenPresenters());
    }

    @Override
    public void onError(String error) {
        // The single error is wrapped in a one-element list. With no listener, the error is
        // dropped.
        if (errorListener != null) {
            errorListener.onError(Collections.singletonList(error));
        }
    }

    @Override
    public void onResponse(String response) {
        // The raw response is parsed and its outcome is reported through the scene listener
        // supplied at construction.
        ClickableHelper.parseResponse(response, sceneLifecycleListener);

    }

    @Override
    public void onBeforeSubmit() {
        if (onSubmitListener != null) onSubmitListener.onBeforeSubmit();
    }

    @Override
    public void onAfterSubmit() {
        if (onSubmitListener != null) onSubmitListener.onAfterSubmit();
    }

}
