/*
 * Implements a selectable field that looks like a text input but opens a search dialog instead of
 * taking typed text. The inner MaskedEditText is made non-focusable and given TYPE_NULL input, and
 * a tap on it or on the component calls the presenter's activateField. When
 * onActiveAutoCompleteView runs, it builds and shows a SearchDialogFragment whose search-text,
 * selection and search-action events go back to the presenter, while the presenter's show, setData
 * and error calls reach that dialog only while one exists. The view state holds the selected key,
 * label, placeholder, filters and IME options; PbTextInputLayout displays the shown value, hint
 * and errors. initListeners runs from both initViews and initComponentPresenter, so it replaces
 * its listeners rather than stacking them.
 */
package dynamic.components.elements.autoComplete;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dynamic.components.PbTextInputLayout;
import dynamic.components.R;
import dynamic.components.ValidatableComponent;
import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.basecomponent.BaseComponentViewImpl;
import dynamic.components.basecomponent.VisibilityMode;
import dynamic.components.elements.edittext.EditTextComponentViewState;
import dynamic.components.elements.edittext.Input;
import dynamic.components.maskedEditText.MaskedEditText;
import dynamic.components.properties.canbedisabled.CanBeDisabled;
import dynamic.components.properties.hasimeoptions.HasImeOptionsHelper;
import dynamic.components.properties.validateable.ValidateableHelper;
import dynamic.components.transport.OnGenericOperationResult;
import dynamic.components.transport.component.Transport;
import dynamic.components.utils.LogUtils;
import dynamic.components.utils.StyleUtils;
import dynamic.components.utils.ViewHelper;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ua.renlalix.pbthemes.ThemeUtilsPb;

public class AutoCompleteComponentViewImpl extends BaseComponentViewImpl<AutoCompleteContract.Presenter, AutoCompleteComponentViewState>
        implements AutoCompleteContract.View, ValidatableComponent<String>, CanBeDisabled {

    private AutoCompleteContract.OnItemSelectedListener onItemSelectedListener;
    /**
     * The most recently created search dialog, null until onActiveAutoCompleteView first runs;
     * every forwarding method checks it and does nothing before then.
     */
    private SearchDialogFragment searchDialogFragment;
    /**
     * Custom empty-result content for the dialog; when null, a NoDataParams holding only the
     * noDataMessage() title is built instead.
     */
    private NoDataParams noDataParams;

    private View componentView;

    private MaskedEditText maskedEditText;
    private PbTextInputLayout textInputLayout;
    /**
     * Listener supplied through the overridden setOnClickListener; it runs after activateField
     * inside the component's own click handler rather than replacing it.
     */
    private View.OnClickListener additionalOnClickListener;
    private DelegatesAdapterProvider delegatesAdapterProvider;
    private OnFocusChangeListener onFocusChangeListener;
    /**
     * Kept so that a later initListeners call can remove this watcher before adding a new one;
     * without that, each call would add another watcher and onTextChanged would reach the
     * presenter more than once per edit.
     */
    private TextWatcher textWatcher;
    /**
     * Callbacks registered on the activity's FragmentManager for the current dialog; the previous
     * set is unregistered before each new registration, so only one set stays attached.
     */
    private FragmentManager.FragmentLifecycleCallbacks searchDialogCallbacks;
    /**
     * Read from the emptySearch attribute (default false), copied into the component model and
     * passed to each new SearchDialogFragment.
     */
    boolean emptySearch;

    public AutoCompleteComponentViewImpl(Context context) {
        super(context);
    }

    public AutoCompleteComponentViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCompleteComponentViewImpl(Context context, AutoCompleteComponentViewState viewState) {
        super(context, viewState);
    }

    @Override
    public AutoCompleteComponentViewState createDefaultViewState() {
        return new AutoCompleteComponentViewState();
    }

    @Override
    public void onNormalState() {
        textInputLayout.onNormalState();
    }

    @Override
    public void setDisabled(boolean disabled) {
        getViewState().setDisabled(disabled);
        textInputLayout.setDisabled(disabled);
    }

    @Override
    public void showInfoView(boolean show) {
        if (searchDialogFragment != null)
            searchDialogFragment.showInfoView(show);
    }

    @Override
    public void showErrorView(boolean show, OnGenericOperationResult.ERROR_TYPE errorType) {
        if (searchDialogFragment != null)
            searchDialogFragment.showErrorView(show, errorType);
    }

    @Override
    public void showListView(boolean show) {
        if (searchDialogFragment != null)
            searchDialogFragment.showListView(show);
    }

    /**
     * Order gives the no-data screen: the info area is shown, the dialog fills it with its no-data
     * content, then the list is hidden; all three steps are no-ops without a dialog.
     */
    @Override
    public void showNoData() {
        showInfoView(true);
        if (searchDialogFragment != null)
            searchDialogFragment.showNoData();
        showListView(false);
    }

    @Override
    public void dismissDialog() {
        hideSoftInputFromWindow();
        if (searchDialogFragment != null)
            searchDialogFragment.dismiss();
    }

    @Override
    public void initViews(AttributeSet attrs) {
        super.initViews(attrs);
        componentView = onCreateComponentView(attrs);
        addView(componentView);
        // The cast requires the params created by addView to be LinearLayout.LayoutParams; weight
        // 1 gives the input the free space along the parent's orientation.
        LinearLayout.LayoutParams lpWrapContent = (LinearLayout.LayoutParams) componentView.getLayoutParams();
        lpWrapContent.weight = 1f;
        // The text input layout may adjust these params; a null result keeps the ones already set.
        ViewGroup.LayoutParams updateTo = updateElementLayoutParams(lpWrapContent);
        if (updateTo != null) {
            componentView.setLayoutParams(updateTo);
        }

        onNormalState();
        // The base class is told not to build its own label and error views, since the hint and
        // error of textInputLayout show them.
        getViewState().setNeedCreateLabelView(false);
        getViewState().setNeedCreateErrorView(false);

        initListeners();
        // The field never takes focus or typing itself; a tap becomes activateField, and the same
        // handler goes on the component through super.setOnClickListener because this class's
        // setOnClickListener only stores an extra listener.
        maskedEditText.setFocusable(false);
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().activateField();
                if (additionalOnClickListener != null) {
                    additionalOnClickListener.onClick(view);
                }
            }
        };
        maskedEditText.setOnClickListener(onClickListener);
        super.setOnClickListener(onClickListener);
    }

    /**
     * Runs initListeners again once a presenter is attached, since the text and editor-action
     * handlers call getPresenter(); a selected item already held by the presenter is then shown by
     * its value.
     */
    @Override
    public void initComponentPresenter(BaseComponentContract.Presenter presenter) {
        super.initComponentPresenter(presenter);
        initListeners();

        if (getPresenter().getSelectedItem() != null) {
            setValue(getPresenter().getSelectedItem().getValue());
        }
    }

    @Override
    public AutoCompleteContract.Presenter getPresenter() {
        return super.getPresenter();
    }

    /**
     * Requires the context to be an Activity; a wrong context type or any other failure is caught
     * and printed, so the keyboard simply stays as it is.
     */
    private void hideSoftInputFromWindow() {
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            View focusedView = ((Activity) getContext()).getCurrentFocus();
            if (focusedView != null)
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDelegatesAdapterProvider(DelegatesAdapterProvider adapterProvider) {
        this.delegatesAdapterProvider = adapterProvider;
    }

    @Override
    public void setImeOptions(int imeOptions) {
        // Stored first because applyImeOptions reads the option back from the view state.
        getViewState().setImeOptions(imeOptions);
        applyImeOptions();
    }

    @Override
    public void applyImeOptions() {
        maskedEditText.setImeOptions(getViewState().getImeOptions());
    }

    /**
     * Each listener here is set anew on every call: setOnFocusChangeListener and
     * setOnEditorActionListener replace the earlier ones, and the text watcher is removed and
     * recreated explicitly.
     */
    private void initListeners() {
        maskedEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On each focus change the placeholder is refreshed and the text color switched
                // between the theme's focus and primary colors, then any listener given through
                // setOnFocusChangeListener is told.
                setPlaceHolderOrRemove();
                if (hasFocus) {
                    maskedEditText.setTextColor(ThemeUtilsPb.getColorByAttr(getContext(), R.attr.pb_focusTextColor_attr));
                } else {
                    maskedEditText.setTextColor(ThemeUtilsPb.getColorByAttr(getContext(), R.attr.pb_primaryTextColor_attr));
                }
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });

        if (textWatcher != null) {
            maskedEditText.removeTextChangedListener(textWatcher);
        }
        textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // With cleanErrorOnChange set, a shown error is cleared as soon as the text
                // changes; the presenter then gets the edit text's raw text.
                if (getViewState().getCleanErrorOnChange()) {
                    onNormalState();
                }

                getPresenter().onTextChanged(maskedEditText.getRawText());
                String placeHolder = getViewState().getPlaceholder();
                // When the field is focused and has just become empty, the placeholder is shown
                // again at once, with a delay of 0.
                if (maskedEditText.hasFocus() && placeHolder != null && s.length() == 0) {
                    textInputLayout.setPlaceholderWithDelay(placeHolder, 0);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        maskedEditText.addTextChangedListener(textWatcher);

        maskedEditText.setImeOptions(getImeOptions());
        maskedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions go to HasImeOptionsHelper with the presenter, and its result tells
                // the framework whether the action was consumed.
                return HasImeOptionsHelper.onAction(getPresenter(), actionId);
            }
        });

    }

    @Override
    public void isManualInput(boolean manualInput) {
        getPresenter().getComponentModel().setManualInput(manualInput);
    }

    /**
     * Replaces the IME handler set by initListeners; a later initListeners call would replace this
     * one in turn.
     */
    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        maskedEditText.setOnEditorActionListener(listener);
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        if(searchDialogFragment != null) {
            searchDialogFragment.showLoadingIndicator(show);
        }
    }

    @Override
    public EditText getEditText() {
        return maskedEditText;
    }

    /** The error message the field holds in its view state. */
    public String getErrorText() {
        return getViewState().getErrorMsg();
    }

    @Override
    public void setErrorText(String errorMsg) {
        // The message is kept in the view state even without a dialog, so getErrorText still
        // returns it; the dialog gets it only if one exists.
        getViewState().setErrorMsg(errorMsg);
        if(searchDialogFragment != null) {
            searchDialogFragment.setErrorText(errorMsg);
        }
    }

    @Override
    public void setInfoText(String errorMsg) {
        if(searchDialogFragment != null) {
            searchDialogFragment.setInfoText(errorMsg);
        }
    }

    @Override
    public String getSearchText() {
        // Returns an empty string, not null, when no dialog has been created yet.
        return searchDialogFragment != null ? searchDialogFragment.getSearchText() : "";
    }

    public void setSearchText(String text, boolean sendBySpace) {
        if(searchDialogFragment != null) {
            searchDialogFragment.setQuery(text, sendBySpace);
        }
    }

    @Override
    public void applyViewState() {
        super.applyViewState();

        AutoCompleteComponentViewState viewState = getViewState();
        setStateVisibility(viewState.getVisibility());
        applyMargin();

        setStateLabelVisibility(viewState.getLabel() == null ? VisibilityMode.gone : VisibilityMode.visible);
        setStateLabel(viewState.getLabel());

        applyStyleProperties(viewState);

        setValue(viewState.getValue());
        // TYPE_NULL keeps the soft keyboard from typing into the field; values arrive only through
        // setValue.
        maskedEditText.setInputType(InputType.TYPE_NULL);
        setStatePlaceholder(viewState.getPlaceholder());
        setStateValueSize(viewState.getValueSize());
        setDisabled(getViewState().getDisabled());
        applyImeOptions();
        // The stored value was first shown as it is; it is now replaced by whatever
        // presenter.findValue resolves it to, and the item overload keeps that item's key in the
        // view state while showing its value text.
        setValue(getPresenter().findValue(getViewState().getValue()));
    }

    private void setStateValueSize(StyleUtils.TextSize valueSize) {
        maskedEditText.setTextSize(valueSize.getSizeInSp());
    }

    private void applyMargin() {
        AutoCompleteComponentViewState viewState = getViewState();
        setMargin(viewState.getMarginLeft(),
                viewState.getMarginTop(),
                viewState.getMarginRight(),
                viewState.getMarginBottom());
    }

    public void showValue(String value) {
        this.textInputLayout.showValue(value);
    }

    @Override
    public void setValue(AutocompleteComponentData item) {
        String key = null;
        String value = null;
        if (item != null) {
            key = item.getKey();
            value = item.getValue();
        }
        getViewState().setValue(key);
        textInputLayout.showValue(value);
    }

    @Override
    public void setValue(String value) {
        // Stores and shows the same string, unlike the item overload.
        getViewState().setValue(value);
        textInputLayout.showValue(getViewState().getValue());
    }

    @Override
    public String getData() {
        return getViewState().getValue();
    }

    @Override
    public String getValue() {
        // Unlike getData, this overwrites the stored value with the edit text's raw text before
        // returning it, so calling it changes the view state.
        getViewState().setValue(maskedEditText.getRawText());
        return getViewState().getValue();
    }

    public void setStateLabel(String label) {
        getViewState().setLabel(label);
        textInputLayout.setHint(label);
    }

    @Override
    public void setStateLabelVisibility(VisibilityMode visibilityMode) {}

    @Override
    public void setStateLabelFont(StyleUtils.Font labelFont) {}

    private void applyStyleProperties(AutoCompleteComponentViewState viewState) {
        if (viewState != null) {
            // Errors while applying fonts are logged and not rethrown, so a bad font setting does
            // not stop applyViewState.
            try {
                applyLabelStyleProperties(viewState);
                applyErrorViewStyleProperties(viewState);
            } catch (Exception e) {
                LogUtils.log(e);
            }
        }
    }

    private void applyLabelStyleProperties(AutoCompleteComponentViewState viewState) {
        StyleUtils.Font labelFont = viewState.getLabelFont();
        setStateLabelFont(labelFont);
    }

    private void applyErrorViewStyleProperties(AutoCompleteComponentViewState viewState) {
        StyleUtils.Font errorFont = viewState.getErrorFont();
        setStateErrorFont(errorFont);
    }

    @Override
    public void setStateErrorFont(StyleUtils.Font font) {
        getViewState().setErrorFont(font);
    }

    private void showErrorInLayout(String errorText) {
        // Shows the error, applies the label font's typeface to both label and error text, then
        // scrolls so the field is visible.
        textInputLayout.showError(errorText);
        textInputLayout.setLabelAndErrorViewTypeface(getViewState().getLabelFont().getTypeface(getContext()));
        ViewHelper.scrollToView(textInputLayout);
    }

    @Override
    public void showError(final String errorText) {
        // An empty message is replaced by the validation message from ValidateableHelper; if the
        // layout already shows exactly that text, nothing is redrawn or scrolled, otherwise the
        // update goes through ViewHelper.runInUIThread.
        final String finalErrorText = ValidateableHelper.checkAndGetValidationErrorMsgIfEmpty(getContext(), getViewState(), errorText);
        if (finalErrorText != null && textInputLayout.getError() != null && finalErrorText.equals(textInputLayout.getError().toString())) {
            return;
        }
        ViewHelper.INSTANCE.runInUIThread(new Runnable() {
            @Override
            public void run() {
                showErrorInLayout(finalErrorText);
            }
        });
    }

    @Override
    public void showEmptyValueError() {
        // Builds the empty-field message from the dc_field_is_empty string through
        // ValidateableHelper, then goes through showError's duplicate check.
        showError(ValidateableHelper.getValidationErrorMsg(getContext(), getViewState(), getContext().getString(R.string.dc_field_is_empty)));
    }

    @Override
    public boolean validate() {
        return getPresenter().validate();
    }

    public Type getType() {
        // Gives Gson the full generic type of the view state through an anonymous TypeToken
        // subclass.
        return new com.google.gson.reflect.TypeToken<AutoCompleteComponentViewState>() {
        }.getType();
    }

    @Override
    public void createViewStateFromAttrs(AttributeSet attrs) {
        super.createViewStateFromAttrs(attrs);
        AutoCompleteComponentViewState viewState = getViewState();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AutoCompleteComponentViewImpl);
        emptySearch = typedArray.getBoolean(R.styleable.AutoCompleteComponentViewImpl_emptySearch, false);
        ((AutoCompleteComponentModelImpl) getPresenter().getComponentModel()).emptySearch = emptySearch;
        final String label = typedArray.getString(R.styleable.AutoCompleteComponentViewImpl_autoCompleteLabel);
        viewState.setLabel(label);
        // A value of -1 means the attribute was absent; the input type and the filters are only
        // set when present.
        final int input_type = typedArray.getInt(R.styleable.AutoCompleteComponentViewImpl_autoCompleteInput, -1);
        final String placeholder = typedArray.getString(R.styleable.AutoCompleteComponentViewImpl_autoCompletePlaceholder);
        // Without the attribute, the view state's own maxLength is read back; only a positive
        // value is written.
        final int maxLength = typedArray.getInt(R.styleable.AutoCompleteComponentViewImpl_autoCompleteMaxLength, viewState.getMaxLength());
        final int inputFilter = typedArray.getInt(R.styleable.AutoCompleteComponentViewImpl_autoCompleteFilter, -1);
        if (!TextUtils.isEmpty(placeholder)) {
            viewState.setPlaceholder(placeholder);
        }
        if (maxLength > 0) {
            viewState.setMaxLength(maxLength);
        }
        if (inputFilter != -1) {
            viewState.setFilters(setFiltersFromAttr(inputFilter));
        }
        if (input_type != -1) {
            viewState.setInput(Input.getInputByStyleId(input_type));
        }
        // IME options default to IME_ACTION_NEXT when the attribute is missing.
        getViewState().setImeOptions(typedArray.getInt(R.styleable.AutoCompleteComponentViewImpl_android_imeOptions, EditorInfo.IME_ACTION_NEXT));
        // Recycled only after every attribute has been read, since a recycled TypedArray must not
        // be used again.
        typedArray.recycle();
    }

    @Override
    public void onActiveAutoCompleteView(String query, List<AutocompleteComponentData> itemsList) {
        // The keyboard is hidden first; an already active dialog is kept and no second one opens.
        hideSoftInputFromWindow();

        if (searchDialogFragment != null && searchDialogFragment.isActive()) return;

        // The dialog title is the field's hint, falling back to the placeholder when the hint is
        // null or empty; with no hint and placeholder "City", the title is "City".
        String label = textInputLayout.getHint() != null ? textInputLayout.getHint().toString() : "";
        if (label.isEmpty() && !TextUtils.isEmpty(getStatePlaceholder())) {
            label = getStatePlaceholder();
        }
        // newInstance is given an ArrayList copy of the items; a null list stays null.
        ArrayList<AutocompleteComponentData> items = null;
        if (itemsList != null)
            items = new ArrayList<>(itemsList);

        // The input type stays null when the view state has no Input.
        Integer mInputType = null;
        if (getViewState().getInput() != null)
            mInputType = getViewState().getInput().getType();

        searchDialogFragment = SearchDialogFragment.newInstance(label, items, query,
                getPresenter().selectFromListOnly(),
                noDataParams != null ? noDataParams : new NoDataParams(null, noDataMessage(), null),
                getViewState().getFilters(),
                getPresenter().getComponentModel().getThreshold(), mInputType, emptySearch);

        // Requires the context to be an AppCompatActivity for its support FragmentManager.
        FragmentManager fragmentManager = ((AppCompatActivity) getContext()).getSupportFragmentManager();

        // Passes the adapter provider to the search dialog once the fragment is created
        FragmentManager.FragmentLifecycleCallbacks callbacks =
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentCreated(@NonNull FragmentManager fm,
                                                  @NonNull Fragment f,
                                                  @Nullable Bundle savedInstanceState) {
                        if ("search_dialog".equals(f.getTag()) && f instanceof SearchDialogFragment) {
                            ((SearchDialogFragment)f).setDelegatesAdapterProvider(delegatesAdapterProvider);
                        }
                    }
                };
        // Unregistering the previous callbacks keeps those from earlier openings from piling up.
        // The tag check means only a fragment shown as "search_dialog" gets the provider, and
        // false limits the callbacks to this manager's own fragments, not child managers.
        if (searchDialogCallbacks != null) {
            fragmentManager.unregisterFragmentLifecycleCallbacks(searchDialogCallbacks);
        }
        searchDialogCallbacks = callbacks;
        fragmentManager.registerFragmentLifecycleCallbacks(callbacks, false);

        searchDialogFragment.show(fragmentManager, "search_dialog");
        // The dialog's search-text changes, item selections and search-action clicks each go
        // straight to the presenter.
        searchDialogFragment.setSearchDialogContactListener(new SearchDialogContactListener() {

            @Override
            public void searchText(String newText) {
                getPresenter().onSearchTextChange(newText);
            }

            @Override
            public void selectItem(AutocompleteComponentData autocompleteComponentData) {
                getPresenter().selectItem(autocompleteComponentData);
            }

            @Override
            public void onActionSearchClick() {
                getPresenter().onActionSearchClick();
            }
        });
    }

    private String noDataMessage() {
        // A message from the view state wins; otherwise the dc_autocomplete_no_data string is
        // used.
        if(getViewState().noDataMessage() != null) {
            return getViewState().noDataMessage();
        }
        return getContext().getString(R.string.dc_autocomplete_no_data);
    }

    @Override
    public void setData(String query, List<AutocompleteComponentData> itemsList) {
        if (searchDialogFragment != null)
            searchDialogFragment.setData(query, itemsList);
    }

    @Override
    public void setDefaultList(List<AutocompleteComponentData> itemsList) {
        setDefaultList(itemsList, false);
    }

    @Override
    public void setDefaultList(List<AutocompleteComponentData> itemsList, boolean isDefaultNotFullList) {
        // The list is always stored in the model, but the not-full flag reaches the presenter only
        // when it is an AutoCompleteComponentPresenterImpl. If the dialog is open with an empty
        // query, the list is also pushed to it at once as the result for "", so it shows without
        // typing.
        getPresenter().getComponentModel().setDefaultList(itemsList);
        if (getPresenter() instanceof AutoCompleteComponentPresenterImpl) {
            ((AutoCompleteComponentPresenterImpl)getPresenter()).setHasDefaultNotFullList(isDefaultNotFullList);
        }
        if (searchDialogFragment != null && searchDialogFragment.isActive() && TextUtils.isEmpty(searchDialogFragment.getSearchText())) {
            if (getPresenter() instanceof AutoCompleteComponentPresenterImpl) {
                ((AutoCompleteComponentPresenterImpl)getPresenter()).onDataLoaded("", itemsList);
            }
        }
    }

    @Override
    public List<AutocompleteComponentData> getDefaultList() {
        return getPresenter().getComponentModel().getDefaultList();
    }

    @Override
    public void setTransport(Transport transport) {
        getPresenter().setTransport(transport);
    }

    @Override
    public void setOnItemSelectedListener(AutoCompleteContract.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public AutoCompleteContract.OnItemSelectedListener getOnItemSelectedListener() {
        return this.onItemSelectedListener;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Does not replace the component's click handling set in initViews; the listener is stored
        // and runs after activateField.
        additionalOnClickListener = listener;
    }

    @Override
    public void clear() {
        getPresenter().clear();
    }

    @Override
    public BaseComponentContract.Presenter getDefaultPresenter() {
        // The default presenter starts from the default list held in the view state.
        return new AutoCompleteComponentPresenterImpl(this, new AutoCompleteComponentModelImpl(getViewState().getDefaultList()));
    }

    @Override
    public boolean getDisabled() {
        return getViewState().getDisabled();
    }

    public View onCreateComponentView(AttributeSet attrs) {
        // Builds the text input layout from the same attributes and takes its MaskedEditText; each
        // later method that touches maskedEditText or textInputLayout depends on this, which
        // initViews runs first.
        textInputLayout = new PbTextInputLayout(getContext(), attrs);
        textInputLayout.setLabel(getViewState().getLabel());
        textInputLayout.setPlaceholder(getViewState().getPlaceholder());
        maskedEditText = textInputLayout.getMaskedEditText();
        return textInputLayout;
    }

    public ViewGroup.LayoutParams updateElementLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return textInputLayout.updateElementLayoutParams(layoutParams);
    }

    public String getStatePlaceholder() {
        return getViewState().getPlaceholder();
    }

    public void setStatePlaceholder(String placeholder) {
        getViewState().setPlaceholder(placeholder);
        setPlaceHolderOrRemove();
    }

    @Override
    public int getImeOptions() {
        return getViewState().getImeOptions();
    }

    /**
     * Treats inputFilter as a bit mask: a filter type is kept when all bits of its id are set.
     * With inputFilter 5 (binary 101), a type with id 4 is kept since 5 & 4 is 4, while id 2 is
     * not since 5 & 2 is 0. A type with id 0 always matches, and the result keeps enum declaration
     * order.
     */
    private EditTextComponentViewState.EditTextFiltersType[] setFiltersFromAttr(int inputFilter) {
        List<EditTextComponentViewState.EditTextFiltersType> typesList = new ArrayList<>();
        for (int i = 0; i < EditTextComponentViewState.EditTextFiltersType.values().length; i++) {
            if ((EditTextComponentViewState.EditTextFiltersType.values()[i].getId() & inputFilter) == EditTextComponentViewState.EditTextFiltersType.values()[i].getId()) {
                typesList.add(EditTextComponentViewState.EditTextFiltersType.values()[i]);
            }
        }
        return typesList.toArray(new EditTextComponentViewState.EditTextFiltersType[typesList.size()]);
    }

    private void setPlaceHolderOrRemove() {
        // The placeholder is copied from the view state to the layout first, then the layout
        // decides whether to show or remove it.
        textInputLayout.setPlaceholder(getViewState().getPlaceholder());
        textInputLayout.setPlaceHolderOrRemove();
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        super.setOnFocusChangeListener(l);
        // Also kept so the edit text's own focus handler, set in initListeners, can pass focus
        // changes on to this listener.
        onFocusChangeListener = l;
    }

    public void setNoDataParams(NoDataParams noDataParams) {
        this.noDataParams = noDataParams;
    }

    /**
     * Content for the dialog's empty-result state; being Serializable lets it be written out with
     * Java serialization, such as into a Bundle. Any of its fields may be null.
     */
    public static class NoDataParams implements Serializable {

        private Integer image;
        private String title;
        private String subtitle;

        public NoDataParams() {
        }

        public Integer getImage() {
            return image;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public NoDataParams(Integer image, String title, String subtitle) {
            this.image = image;
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    @Override
    public void requestComponentFocus() {
        ViewHelper.INSTANCE.requestFocus(getView());
    }
}
