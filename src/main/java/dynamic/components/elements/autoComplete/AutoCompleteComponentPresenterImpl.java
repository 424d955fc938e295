/*
 * Connects the autocomplete view to its model: it registers itself as the model's
 * SearchDataCallback, creating a default model when none is given, and turns view events into
 * searches. Typed text runs a non-forced, delayed searchData while the search action forces one;
 * the model's callbacks then drive the view's loading indicator, list, info, error and no-data
 * states. The chosen entry is kept in selectItem, pushed to the view and passed to its
 * item-selected listener. Once validation fails, every text change validates again until the value
 * is valid.
 */
package dynamic.components.elements.autoComplete;

import android.text.TextUtils;

import dynamic.components.basecomponent.BaseComponentPresenterImpl;
import dynamic.components.properties.hasimeoptions.HasImeOptionsHelper;
import dynamic.components.transport.OnGenericOperationResult;
import dynamic.components.transport.component.Transport;
import dynamic.components.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteComponentPresenterImpl extends BaseComponentPresenterImpl<AutoCompleteContract.View, AutoCompleteComponentViewState> implements
        AutoCompleteContract.Presenter, SearchDataCallback {

    /**
     * Starts true so typing shows no error before the first validate call.
     */
    private boolean isValid = true;
    /**
     * Passed into every searchData call; makes the model drop local matches from a partial default
     * list once the text reaches the threshold.
     */
    private boolean hasDefaultNotFullList;
    private AutocompleteComponentData selectItem;
    private kotlin.jvm.functions.Function0<kotlin.Unit> actionNextClick;

    private AutoCompleteContract.Model componentModel;

    private OnValueChangeListener onValueChangeListener;

    public AutoCompleteComponentPresenterImpl(AutoCompleteContract.View view, AutoCompleteContract.Model model) {
        super(view);
        if (model != null){
            componentModel = model;
        } else {
            componentModel = new AutoCompleteComponentModelImpl();
        }
        componentModel.setSearchDataCallback(this);
    }

    /** For callers that also hand in the view's state: the view was built with it and keeps it. */
    public AutoCompleteComponentPresenterImpl(AutoCompleteContract.View view, AutoCompleteComponentViewState viewState, AutoCompleteContract.Model model) {
        this(view, model);
    }

    @Override
    public void activateField() {
        LogUtils.log("AutoCompleteComponentPresenterImpl activateField");
        // Reopens with the last shown text, falling back to the selected value and then to an
        // empty text.
        String text = componentModel.getLastShowText();
        if (text == null || text.isEmpty()) {
            if (selectItem != null) {
                text = selectItem.getValue();
            } else {
                text = "";
            }
        }
        getComponentView().onActiveAutoCompleteView(text, componentModel.getShowingList());
    }

    @Override
    public void clear() {
        componentModel.clear();
    }

    @Override
    public AutocompleteComponentData findValue(String key) {
        // An empty key, or one not in the default list, keeps the current selection, which is
        // still returned.
        if (!TextUtils.isEmpty(key)) {
            final AutocompleteComponentData data = getComponentModel().findValue(key);
            if (data != null) {
                selectItem(data);
            }
        }
        return selectItem;
    }

    @Override
    public AutoCompleteContract.Model getComponentModel() {
        return this.componentModel;
    }

    @Override
    public kotlin.jvm.functions.Function0<kotlin.Unit> getImeActionClick() {
        return actionNextClick;
    }

    @Override
    public int getImeOptions() {
        return getComponentView().getImeOptions();
    }

    @Override
    public void setImeOptions(int imeOptions) {
        getComponentView().setImeOptions(imeOptions);
    }

    @Override
    public AutocompleteComponentData getSelectedItem() {
        return selectItem;
    }

    @Override
    public boolean needValidateField() {
        // A hidden field is validated only when it holds a value.
        return getComponentView().getView().getVisibility() == android.view.View.VISIBLE || !TextUtils.isEmpty(getComponentView().getValue());
    }

    @Override
    public void onActionSearchClick() {
        LogUtils.log("AutoCompleteComponentPresenterImpl onActionSearchClick");
        String text = getComponentView().getSearchText();
        // Forced search: runs even for an unchanged text and queries the remote source at once
        // instead of after the delay.
        componentModel.searchData(text, true, hasDefaultNotFullList);
    }

    @Override
    public void onCancel() {
        getComponentView().showLoadingIndicator(false);
    }

    @Override
    public void onDataLoaded(String text, List<AutocompleteComponentData> modelItems) {
        // An empty result shows the no-data state only for a non-null text that is non-empty or
        // has manual input on; otherwise only the loading indicator is hidden.
        if (modelItems == null) {
            modelItems = new ArrayList<>();
        }
        getComponentView().showLoadingIndicator(false);
        if (modelItems.size() > 0) {
            getComponentView().setData(text, modelItems);
            getComponentView().showErrorView(false, OnGenericOperationResult.ERROR_TYPE.SHOW_ERROR);
            getComponentView().showInfoView(false);
            getComponentView().showListView(true);
        } else if (text != null && (getComponentModel().isManualInput() || !text.isEmpty())) {
            onEmptyData();
        }
    }

    @Override
    public void onEmptyData() {
        getComponentView().showNoData();
    }

    @Override
    public void onErrorLoaded(String result, OnGenericOperationResult.ERROR_TYPE error) {
        getComponentView().showLoadingIndicator(false);
        getComponentView().showErrorView(true, error);
        getComponentView().setErrorText(result);
        // A cancel-type error also closes the dialog after the error is shown.
        if (error == OnGenericOperationResult.ERROR_TYPE.CANCEL) {
            getComponentView().dismissDialog();
        }
    }

    @Override
    public boolean onImeActionClick() {
        return HasImeOptionsHelper.onActionNextClick(this);
    }

    @Override
    public void onNumberSymbolsLessThreshold() {
        getComponentView().showLoadingIndicator(false);
        getComponentView().showInfoView(false);
    }

    @Override
    public void onSearchTextChange(String text) {
        LogUtils.log("AutoCompleteComponentPresenterImpl onSearchTextChange="+text);
        // Non-forced, so an unchanged text is skipped and a remote query waits for the model's
        // delay.
        componentModel.searchData(text, false, hasDefaultNotFullList);
    }

    @Override
    public void onStartLoading() {
        getComponentView().showLoadingIndicator(true);
        getComponentView().showInfoView(false);
        getComponentView().showErrorView(false, OnGenericOperationResult.ERROR_TYPE.SHOW_ERROR);
        getComponentView().showListView(false);
    }

    @Override
    public void onTextChanged(String text) {
        // The value is stored before revalidating; revalidation runs only after an earlier
        // failure, so the error clears as the user types.
        getPresenterModel().setValue(text);
        if (!isValid) {
            validate();
        }
        if (onValueChangeListener != null) {
            onValueChangeListener.onChange(text);
        }
    }

    @Override
    public boolean selectFromListOnly() {
        return getPresenterModel().selectFromListOnly();
    }

    @Override
    public void selectItem(AutocompleteComponentData data) {
        // data may be null, which clears the selection in the view and is still passed to the
        // listener.
        String suffix = data != null ? "pair_" + data.toString() : "";
        LogUtils.log("AutoCompleteComponentPresenterImpl selectItem" + suffix);
        this.selectItem = data;
        getComponentView().setValue(selectItem);
        getComponentView().onNormalState();
        if (getComponentView().getOnItemSelectedListener() != null) {
            getComponentView().getOnItemSelectedListener().onItemSelected(selectItem);
        }
    }

    public void setHasDefaultNotFullList(boolean hasDefaultNotFullList) {
        this.hasDefaultNotFullList = hasDefaultNotFullList;
    }

    @Override
    public void setImeActionClick(kotlin.jvm.functions.Function0<kotlin.Unit> actionNextClick) {
        this.actionNextClick = actionNextClick;
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    @Override
    public void setTransport(Transport transport) {
        componentModel.setTransport(transport);
    }

    @Override
    public boolean validate() {
        String trimmedString = getComponentView().getValue();
        // A field that needs validation fails on an empty value; otherwise any error state is
        // cleared.
        if (needValidateField() && TextUtils.isEmpty(trimmedString)) {
            isValid = false;
            getComponentView().showEmptyValueError();
            return false;
        }
        isValid = true;
        getComponentView().onNormalState();
        return true;
    }

    public interface OnValueChangeListener {
        void onChange(String text);
    }
}
