/*
 * Drives the list component. It keeps the selected key in the view-state model, resolves that key
 * against the model's items, and starts a server load when the view is touched while empty or when
 * the user retries. A load shows a progress bar and then either the data or a server error. Every
 * change of items goes through setData, which rechecks the selected key and redraws the list.
 */
package dynamic.components.elements.list;

import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import dynamic.components.elements.baseelement.BaseComponentElementPresenterImpl;
import dynamic.components.groups.form.FormComponentContract;
import dynamic.components.groups.form.FormResponseDataCreator;
import dynamic.components.properties.validateable.ValidateableHelper;
import dynamic.components.utils.LogUtils;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public class ListComponentPresenterImpl extends BaseComponentElementPresenterImpl<ListComponentContract.View, ListComponentViewState> implements ListComponentContract.Presenter {

    private FormComponentContract.Presenter formPresenter;
    private ListComponentContract.Model model;

    public ListComponentPresenterImpl(ListComponentContract.View componentView, ListComponentContract.Model model, ListComponentViewState presenterModel,
                                      FormComponentContract.Presenter formPresenter) {
        super(componentView, presenterModel);
        this.formPresenter = formPresenter;
        this.model = model;
        // Runs before any items may exist, so updateValue leaves a preset key alone.
        updateValue();
    }

    public ListComponentPresenterImpl(ListComponentViewImpl componentView, ListComponentModelImpl model, ListComponentViewState presenterModel) {
        this(componentView, model, presenterModel, null);
    }

    private void loadData() {
        getComponentView().showProgressBar();
        try {
            // The request body is built by FormResponseDataCreator from the form presenter, this
            // id under "listId" and includeToQuery, then copied into a new JSONObject; a
            // JSONException here is only logged.
            JSONObject postData = new JSONObject(FormResponseDataCreator.getResponseData(getPresenterModel().getId(), "listId", formPresenter, getModel().getIncludeToQuery()).toString());
            getModel().updateDataFromServer(postData, new Function1<List<AutocompleteComponentData>, Void>() {
                @Override
                public Void invoke(List<AutocompleteComponentData> list) {
                    // The model stores the reply before this runs, so only the view is refreshed
                    // here.
                    getComponentView().showData();
                    return null;
                }
            }, new Function1<String, Void>() {
                @Override
                public Void invoke(String s) {
                    getComponentView().showServerError(s);
                    return null;
                }
            });
        } catch (JSONException e) {
            LogUtils.log(e);
        }
    }

    private void updateData() {
        // Only null triggers a load; an empty list counts as loaded.
        if (getModel().getData() == null) {
            loadData();
        }
    }

    private void updateValue() {
        List<AutocompleteComponentData> list = getData();
        // With no items and no ready view the stored key is kept, so a value set before loading is
        // not wiped.
        if ((list == null || list.isEmpty()) && (getComponentView() == null || !getComponentView().isInitialized())) {
            return;
        }

        if (list != null && !list.isEmpty()) {
            AutocompleteComponentData value = getValue();
            if (value != null) {
                getPresenterModel().setValue(value.getKey());
                return;
            }
        }

        // Reached when items exist but none matches the key, or when the view is ready and there
        // are no items, so the selection is cleared; for example, key x with items a, b becomes
        // null.
        getPresenterModel().setValue(null);
    }

    @Override
    public List<AutocompleteComponentData> getData() {
        return getModel().getData();
    }

    @Override
    public ListComponentContract.Model getModel() {
        if (model == null) {
            // This lazily created model has neither a transport nor an initAction, so a load on it
            // reports success with an empty list.
            model = new ListComponentModelImpl(null, getPresenterModel().getId());
        }

        return model;
    }

    @Override
    public AutocompleteComponentData getValue() {
        return getModel().findValue(getPresenterModel().getValue());
    }

    @Override
    public boolean needValidateField() {
        return ValidateableHelper.needValidateField(this);
    }

    @Override
    public void onCancelDataLoading() {
        // Null marks the items as unloaded, so a later updateData will fetch them again.
        setData(null);
    }

    @Override
    public void onItemSelectedListener(AutocompleteComponentData data) {
        // Items without a key are ignored, and the current selection is kept.
        if (data.getKey() != null) {
            setValue(data.getKey());
        }
    }

    @Override
    public void onRetryDataLoading() {
        setData(null);
        updateData();
    }

    @Override
    public void onTouchSpinner() {
        if (getComponentView().getState() == ListComponentContract.State.empty) {
            updateData();
        }
    }

    @Override
    public void setData(List<AutocompleteComponentData> data) {
        getModel().setData(data);
        updateValue();
        getComponentView().showData();
    }

    public void setModel(ListComponentContract.Model model) {
        this.model = model;
        setData(model.getData());
    }

    @Override
    public void setValue(String newValue) {
        AutocompleteComponentData value = getModel().findValue(newValue);
        // A key that is absent from the current items is stored as null rather than kept.
        getPresenterModel().setValue((value != null) ? value.getKey() : null);
        getComponentView().showValue();
    }

    @Override
    public boolean validate() {
        if (needValidateField() && getValue() == null) {
            // A required field with no matching item fails validation, and the error is shown with
            // a null message.
            getComponentView().showError(null);
            return false;
        }

        return true;
    }
}
