/*
 * Full-screen search dialog for an auto-complete field, with a search box, a result list, a
 * progress bar, an error block with a repeat button and an info block for hints or no-data
 * messages. newInstance packs the label, initial items, entered text, input filters, threshold,
 * input type and no-data texts into the arguments, and onCreate reads them back. User actions
 * leave through a SearchDialogContactListener, which has to be set before the dialog resumes,
 * while the owner drives the screen back through the AutoCompleteSearchView methods. Showing any
 * one of the list, progress, error or info areas hides the other three through applyScreenState.
 */
package dynamic.components.elements.autoComplete;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AutoCompleteComponentSearchView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dynamic.components.R;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.edittext.EditTextComponentViewState;
import dynamic.components.elements.edittext.FilterFactory;
import dynamic.components.transport.OnGenericOperationResult;
import dynamic.components.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.core.utils.ExtentionsKt;
import ua.renlalix.core.utils.ViewExtKt;
import ua.renlalix.pbthemes.ThemeUtilsPb;

public class SearchDialogFragment extends DialogFragment implements AutoCompleteSearchView {

    public static final String PAIRS_EXTRA = "pairs";
    public static final String ENTERED_VALUE_EXTRA = "enteredValue";
    public static final String LABEL_EXTRA = "label";
    public static final String THRESHOLD_ARG = "THRESHOLD_ARG";
    public static final String FILTERS = "filters";
    /**
     * When this argument is true, onCreate replaces the entered value with an empty string.
     */
    public static final String EMPTY_SEARCH = "empty_arg";
    public static final String INPUT_TYPE_ARG = "input_type";
    private static final String NO_DATA_PARAMS = "noDataParams";
    private static final String NO_DATA_MESSAGE = "noDataMessage";
    private static final String SELECT_FROM_LIST_ONLY = "selectFromListOnly";

    private RecyclerView recyclerView;
    private AutoCompleteComponentSearchView searchView;
    private String label;
    private String enteredValue;
    private List<AutocompleteComponentData> pairs;
    private SearchDialogContactListener searchDialogContactListener;
    /**
     * True between onResume and onPause; read through isActive().
     */
    private boolean isActive;
    private boolean selectFromListOnly;

    /**
     * Texts and image for the no-data state; showNoData dereferences it, so it has to be passed in
     * the arguments before that call.
     */
    private AutoCompleteComponentViewImpl.NoDataParams noDataParams;
    private NoDataHolder noDataHolder = new NoDataHolder();
    private ButtonComponentViewImpl bRepeat;
    private TextView tvError;
    private ProgressBar progressBar;
    private SearchDialogAdapterRecyclerView searchDialogAdapterRecyclerView;
    private LinearLayout llError;
    private DelegatesAdapterProvider delegatesAdapterProvider;
    private EditTextComponentViewState.EditTextFiltersType[] filtersTypes;

    /**
     * Minimum query length from the arguments, shown in the info subtitle; 0 when the key is
     * absent, as getInt defaults to 0.
     */
    private int threshold;

    public enum ScreenState {
        INFO,
        ERROR,
        HAS_DATA,
        PROGRESS
    }

    /**
     * Hides the three areas other than the given one; the caller has already made its own area
     * visible. For example showLoadingIndicator(true) shows the progress bar, then PROGRESS hides
     * info, list and error. The show calls here pass false, which never calls back into this
     * method, so there is no recursion.
     */
    private void applyScreenState(ScreenState screenState) {
        switch (screenState) {
            case INFO:
                showLoadingIndicator(false);
                showListView(false);
                // The error block is hidden directly because showErrorView also needs an error
                // type for the repeat button.
                llError.setVisibility(getVisibility(false));
                break;
            case ERROR:
                showInfoView(false);
                showLoadingIndicator(false);
                showListView(false);
                break;
            case HAS_DATA:
                showInfoView(false);
                showLoadingIndicator(false);
                llError.setVisibility(getVisibility(false));
                break;
            case PROGRESS:
                showInfoView(false);
                showListView(false);
                llError.setVisibility(getVisibility(false));
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        label = getArguments().getString(LABEL_EXTRA);
        filtersTypes = (EditTextComponentViewState.EditTextFiltersType[]) getArguments().getSerializable(FILTERS);
        pairs = (List<AutocompleteComponentData>) getArguments().getSerializable(PAIRS_EXTRA);
        enteredValue = getArguments().getString(ENTERED_VALUE_EXTRA);
        // A missing item list becomes empty so the adapter and the first info check in
        // onCreateView have a list to work with.
        if (pairs == null) {
            pairs = new ArrayList<>();
        }
        // An empty-search request overrides any entered value passed in.
        if (getArguments().getBoolean(EMPTY_SEARCH)) {
            enteredValue = "";
        }
        // Defaults to true when the key is absent, which makes setupSearchView offer the search
        // action instead of done.
        selectFromListOnly = getArguments().getBoolean(SELECT_FROM_LIST_ONLY, true);
        noDataParams = (AutoCompleteComponentViewImpl.NoDataParams) getArguments().getSerializable(NO_DATA_PARAMS);
        threshold = getArguments().getInt(THRESHOLD_ARG);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int theme = ThemeUtilsPb.getStyleByAttr(getActivity(), R.attr.dynamic_components_autocomplete_search_dialog_style_attr);
        return new Dialog(getActivity(), theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.autocomplete_component_dialog, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ThemeUtilsPb.getColorByAttr(getActivity(), R.attr.dynamic_components_statusBar_color_attr)));
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolBar);
        toolbar.setNavigationOnClickListener(new SearchDialogClickListener(this, 0));
        noDataHolder.bind(view);

        searchView = (AutoCompleteComponentSearchView) view.findViewById(R.id.searchView);
        searchView.setBackPressedListener(new SearchDialogItemClickListener(this));
        // Input filters go onto the inner text field of the search view, found by its framework
        // id; nothing changes when no filters were passed.
        if (filtersTypes != null && filtersTypes.length != 0) {
            EditText editText = (EditText) searchView.findViewById(R.id.search_src_text);
            if (editText != null) {
                editText.setFilters(FilterFactory.getFilters(filtersTypes));
            }
        }

        bRepeat = (ButtonComponentViewImpl) view.findViewById(R.id.bRepeat);
        // The default info subtitle is the minimum-quantity hint with the threshold filled in;
        // showNoData and setInfoText replace it later.
        noDataHolder.tvSubtitle.setText(getString(R.string.dc_autocomplete_minimum_quantity_error_text, threshold));
        tvError = (TextView) view.findViewById(R.id.tvError);
        llError = (LinearLayout) view.findViewById(R.id.llError);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        ViewExtKt.createTintedIndeterminateDrawableCopy(progressBar, R.attr.pb_primaryColor_attr);

        searchView.setOnCloseListener(new SearchDialogItemClickListener(this));
        setupSearchView(searchView);
        settingsAdapter(view);
        // The info block appears only when the initial items are empty; otherwise no visibility
        // changes here.
        showInfoView(searchDialogAdapterRecyclerView.getData().isEmpty());
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // With no listener set, text changes are dropped; surrounding whitespace is
                // trimmed before the text is passed on.
                if (getContactListener(SearchDialogFragment.this) != null) {
                    getContactListener(SearchDialogFragment.this).searchText(newText.trim());
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit to the search view's default handling; the search
                // and done keyboard actions go through the editor action listener set next.
                return false;
            }
        });
        searchView.setOnEditorActionListener(new EditorActionDispatcher(this, 0));

        bRepeat.setOnClickListener(new SearchDialogClickListener(this, 1));
        searchView.setQuery(enteredValue, false);
        // The first search action is requested only when a listener was set before the view was
        // created.
        if (searchDialogContactListener != null) {
            searchDialogContactListener.onActionSearchClick();
        }
        return view;
    }

    /**
     * The adapter starts with the argument items and the entered value, and sends item clicks to
     * selectItem via SearchDialogItemClickListener. delegatesAdapterProvider is read only here, so
     * setting it after the view exists does not reach the adapter.
     */
    private void settingsAdapter(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        searchDialogAdapterRecyclerView = new SearchDialogAdapterRecyclerView(pairs, enteredValue, new SearchDialogItemClickListener(this),
                delegatesAdapterProvider);
        recyclerView.setAdapter(searchDialogAdapterRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        // The listener is not stored in the arguments, so a dialog recreated by the fragment
        // manager has none and closes itself here.
        if (searchDialogContactListener == null) {
            dismiss();
        }
    }

    private void onNavigationClick(View v) {
        Tools.hideKeyboard(getDialog());
        dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
        Tools.hideKeyboard(getActivity());
    }

    /**
     * Consumes a back press only to drop focus and the keyboard from the search text field;
     * returns false, leaving the press unconsumed, when the field is missing or unfocused.
     */
    private boolean handleBackPressed() {
        SearchView.SearchAutoComplete searchAutoComplete;
        if ((searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text)) != null && searchAutoComplete.isFocused()) {
            searchAutoComplete.clearFocus();
            Tools.hideKeyboard(getDialog());
            return true;
        }
        return false;
    }

    private boolean isQueryEmpty() {
        return searchView.getQuery().toString().length() == 0;
    }

    /**
     * The search action only forwards to the listener and keeps the dialog open. Done takes
     * non-empty typed text as a free-form item with a null key, selects it and dismisses; with
     * empty text it only dismisses. setupSearchView picks which of the two the keyboard offers
     * from selectFromListOnly. Returns false in every case.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (searchDialogContactListener != null) {
                searchDialogContactListener.onActionSearchClick();
            }
        } else if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (searchView.getQuery().toString().length() > 0) {
                // For example, typing "abc" and pressing done selects new
                // AutocompleteComponentData(null, "abc").
                selectItem(new AutocompleteComponentData(null, searchView.getQuery().toString()));
            }

            getDialog().dismiss();
        }
        return false;
    }

    private void onSearchActionClick(View view) {
        if (searchDialogContactListener != null) {
            searchDialogContactListener.onActionSearchClick();
        }
    }

    /**
     * These static entry points let the listener classes reach the private handlers.
     */
    public static void dispatchNavigationClick(SearchDialogFragment fragment, View view) {
        fragment.onNavigationClick(view);
    }

    public static boolean onEditorAction(SearchDialogFragment fragment, TextView v, int actionId, KeyEvent event) {
        return fragment.onEditorAction(v, actionId, event);
    }

    public static boolean dispatchBackPressed(SearchDialogFragment fragment) {
        return fragment.handleBackPressed();
    }

    public static boolean dispatchEditorAction(SearchDialogFragment fragment, TextView view, int actionId, KeyEvent event) {
        return fragment.onEditorAction(view, actionId, event);
    }

    public static void dispatchSearchActionClick(SearchDialogFragment fragment, View view) {
        fragment.onSearchActionClick(view);
    }

    public static void dispatchSelectItem(SearchDialogFragment fragment, AutocompleteComponentData autocompleteComponentData) {
        fragment.selectItem(autocompleteComponentData);
    }

    public static boolean dispatchIsQueryEmpty(SearchDialogFragment fragment) {
        return fragment.isQueryEmpty();
    }

    /**
     * Null until setSearchDialogContactListener is called.
     */
    public static SearchDialogContactListener getContactListener(SearchDialogFragment fragment) {
        return fragment.searchDialogContactListener;
    }

    /**
     * Builds the dialog with isEmptySearch false and shows it under the tag "search_dialog". The
     * returned instance has no contact listener yet; the caller has to set one before the dialog
     * resumes or it dismisses itself.
     */
    public static SearchDialogFragment show(AppCompatActivity activity, String label,
                                            ArrayList<AutocompleteComponentData> pairs, String enteredValue,
                                            boolean selectFromListOnly, AutoCompleteComponentViewImpl.NoDataParams messageStringId,
                                            EditTextComponentViewState.EditTextFiltersType[] filters, int threshold, Integer inputType) {
        FragmentManager manager = activity.getSupportFragmentManager();
        SearchDialogFragment searchDialogFragment = newInstance(label, pairs, enteredValue, selectFromListOnly, messageStringId, filters, threshold, inputType, false);
        searchDialogFragment.show(manager, "search_dialog");
        return searchDialogFragment;
    }

    /**
     * Packs every parameter into the arguments bundle that onCreate reads.
     */
    public static SearchDialogFragment newInstance(String label,
                                                   ArrayList<AutocompleteComponentData> pairs,
                                                   String enteredValue,
                                                   boolean selectFromListOnly,
                                                   AutoCompleteComponentViewImpl.NoDataParams noDataParams,
                                                   EditTextComponentViewState.EditTextFiltersType[] filters,
                                                   int threshold,
                                                   Integer inputType,
                                                   boolean isEmptySearch) {
        SearchDialogFragment frag = new SearchDialogFragment();
        Bundle args = new Bundle();
        args.putString(LABEL_EXTRA, label);
        args.putSerializable(PAIRS_EXTRA, pairs);
        args.putSerializable(FILTERS, filters);
        args.putString(ENTERED_VALUE_EXTRA, enteredValue);
        args.putBoolean(SELECT_FROM_LIST_ONLY, selectFromListOnly);
        args.putSerializable(NO_DATA_PARAMS, noDataParams);
        args.putBoolean(EMPTY_SEARCH, isEmptySearch);
        args.putInt(THRESHOLD_ARG, threshold);
        // inputType is stored only when non-null, so setupSearchView then reads its -1 default and
        // leaves the input type unchanged.
        if (inputType != null) {
            args.putInt(INPUT_TYPE_ARG, inputType);
        }
        frag.setArguments(args);
        return frag;
    }

    /**
     * Applies the input type, hint, text colors and close button look, then expands the view so
     * the text field shows at once.
     */
    private void setupSearchView(AutoCompleteComponentSearchView searchView) {
        int inputType = getArguments().getInt(INPUT_TYPE_ARG, -1);
        if (inputType != -1) {
            searchView.setInputType(inputType);
        }
        searchView.setQueryHint(label);
        searchView.setHintTextColor(ThemeUtilsPb.getColorByAttr(getActivity(), R.attr.pb_hintTextColor_attr));
        searchView.setTextColor(ThemeUtilsPb.getColorByAttr(getActivity(), R.attr.pb_primaryTextColor_attr));
        ImageView id = searchView.getCloseButton();
        if (id != null) {
            id.setImageResource(R.drawable.ic_close_black_24dp_core);
            id.setBackgroundResource(ThemeUtilsPb.getDrawableIdByAttr(searchView.getContext(),
                    R.attr.actionBarItemBackground));
            ViewExtKt.setMargins(id, -1, -1, ExtentionsKt.getDpToPx(8), -1);
        }

        searchView.setCloseButtonColor(ThemeUtilsPb.getColorByAttr(getActivity(), R.attr.pb_secondaryTextColor_attr));
        searchView.onActionViewExpanded();
        // The close button is forced visible after expanding, even while the query is empty.
        searchView.findViewById(R.id.search_close_btn).setVisibility(View.VISIBLE);
        // With selectFromListOnly the keyboard offers search, which only asks for results;
        // otherwise it offers done, which lets typed text be accepted as a value in
        // onEditorAction.
        if (selectFromListOnly) {
            searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        } else {
            searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
    }


    /**
     * Without a listener nothing is reported and the dialog stays open.
     */
    private void selectItem(AutocompleteComponentData data) {
        if (searchDialogContactListener != null) {
            searchDialogContactListener.selectItem(data);
            getDialog().dismiss();
        }
    }


    public void setSearchDialogContactListener(SearchDialogContactListener searchDialogContactListener) {
        this.searchDialogContactListener = searchDialogContactListener;
    }

    @Override
    public void showErrorView(boolean isVisible, OnGenericOperationResult.ERROR_TYPE type) {
        llError.setVisibility(getVisibility(isVisible));
        // The repeat button shows only for SHOW_ERROR_REPEAT, and its visibility is set even when
        // the error block is being hidden.
        bRepeat.setVisibility(getVisibility(type == OnGenericOperationResult.ERROR_TYPE.SHOW_ERROR_REPEAT));
        if (isVisible) {
            applyScreenState(ScreenState.ERROR);
        }
    }

    @Override
    public String getSearchText() {
        return searchView != null ? searchView.getQuery().toString() : "";
    }

    @Override
    public void showInfoView(boolean isVisible) {
        noDataHolder.layoutInfo.setVisibility(getVisibility(isVisible));
        noDataHolder.tvSubtitle.setVisibility(getVisibility(isVisible));
        if (isVisible) {
            applyScreenState(ScreenState.INFO);
        }
    }

    @Override
    public void showListView(boolean isVisible) {
        recyclerView.setVisibility(getVisibility(isVisible));
        if (isVisible) {
            applyScreenState(ScreenState.HAS_DATA);
        }
    }

    @Override
    public void showLoadingIndicator(boolean isVisible) {
        progressBar.setVisibility(getVisibility(isVisible));
        if (isVisible) {
            applyScreenState(ScreenState.PROGRESS);
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden areas take no layout space.
     */
    private int getVisibility(boolean isVisible) {
        return isVisible ? View.VISIBLE : View.GONE;
    }

    @Override
    public void setInfoText(String title) {
        noDataHolder.tvSubtitle.setText(title);
    }

    @Override
    public void setErrorText(String error) {
        tvError.setText(error);
    }

    @Override
    public void setData(String key, List<AutocompleteComponentData> data) {
        searchDialogAdapterRecyclerView.updateData(key, data);
    }

    /**
     * Shows the info block and replaces the threshold hint with the no-data subtitle; the
     * placeholder image and title show only when noDataParams has them, and are hidden otherwise.
     * It is not part of AutoCompleteSearchView.
     */
    public void showNoData() {
        showInfoView(true);
        setInfoText(noDataParams.getSubtitle());
        if (noDataParams.getImage() != null) {
            noDataHolder.ivPlaceholder.setVisibility(View.VISIBLE);
            noDataHolder.ivPlaceholder.setImageResource(noDataParams.getImage());
        } else {
            noDataHolder.ivPlaceholder.setVisibility(View.GONE);
        }
        if (noDataParams.getTitle() != null) {
            noDataHolder.tvTitle.setVisibility(View.VISIBLE);
            noDataHolder.tvTitle.setText(noDataParams.getTitle());
        } else {
            noDataHolder.tvTitle.setVisibility(View.GONE);
        }

    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * The value is stored in enteredValue, which onCreateView puts into the query, and is written
     * to the search view at once when it already exists; onCreate resets enteredValue from the
     * arguments.
     */
    public void setQuery(String enteredValue, boolean shouldSubmit) {
        this.enteredValue = enteredValue;
        if (searchView != null) {
            searchView.setQuery(enteredValue, shouldSubmit);
        }
    }

    public void setDelegatesAdapterProvider(DelegatesAdapterProvider delegatesAdapterProvider) {
        this.delegatesAdapterProvider = delegatesAdapterProvider;
    }

    /**
     * Holds the info block views; onCreateView calls bind before any method that uses them.
     */
    public class NoDataHolder {
        ViewGroup layoutInfo;
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivPlaceholder;

        public void bind(View view) {
            layoutInfo = (ViewGroup) view.findViewById(R.id.layoutInfo);
            tvTitle = (TextView) view.findViewById(R.id.tvInfoTitle);
            tvSubtitle = (TextView) view.findViewById(R.id.tvInfoSubtitle);
            ivPlaceholder = (ImageView) view.findViewById(R.id.ivPlaceholder);
        }
    }

}
