/*
 * Binds an autocomplete text field to a reference list loaded from the server, and stores the key
 * and label of the picked entry in a ValueBean. loadSpr sends the config, company id, query,
 * service id and any dependency filter through OperationExecutor. On success it replaces
 * cellModels, appends a trailing "more" item and rebuilds the adapter. While typing,
 * afterTextChanged counts local matches; at zero or one match, pressDelayed posts a message that
 * the handler turns into a loadSpr call one second later. onCreateView must run first, since it
 * creates the views, the trailing item and the handler.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.properties;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

import java.io.Serializable;
import java.util.ArrayList;

import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoProxyRequestProcessed;
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest;
import ua.renlalix.ap24.beta.DrawableRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.modules.biplan3.models.CellModel;
import ua.renlalix.ap24.beta.modules.biplan3.models.components.CustomFilterArrayAdapter;
import ua.renlalix.ap24.beta.modules.biplan3.models.configs.ComboFormConf;
import ua.renlalix.ap24.beta.modules.biplan3.requests.BiplanLoadSprModel;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.utils.DebugLog;
import ua.renlalix.ap24.beta.ui.biplan.listeners.CascadeMacrosListener;
import ua.renlalix.ap24.beta.ui.biplan.listeners.MacrosListener;
import ua.renlalix.ap24.beta.ui.biplan.listeners.PropertyListener;

public class ListProperty extends Property<ComboFormConf> implements TextWatcher, Serializable {

    /**
     * Message code for a pending delayed search; handleMessage tests the literal 0, so both must
     * stay equal.
     */
    private static final int TEXT_CHENGED_HENDLER_STATUS = 0;
    /**
     * Wait between the last qualifying edit and the server query.
     */
    private static final int TIME_DELAY_TEXT_CHANGE_MILLISECONDS = 1000;
    /**
     * Current selection; null, or a null key, means nothing was picked from the list and the
     * validator fails.
     */
    private ValueBean value;
    private transient CascadeMacrosListener cascadeMacrosListener;
    transient TextInputLayout textInputLayout;
    transient AutoCompleteTextView completeTextView;
    transient String companyID;
    /**
     * Query most recently sent to the server; onClickSearch refuses to repeat it.
     */
    transient String lastQueryString;
    /**
     * Entries of the last successful response plus the trailing item. A size of 1 therefore means
     * the server returned nothing.
     */
    transient ArrayList<CellModel> cellModels = new ArrayList<>();
    private boolean isLoadSprDone = false;
    private static final String MORE_CELL_MODEL = "more_cell_model";
    private static final String VALUE_DEFAULT_MODEL = "Еще...";
    private transient CellModel customEndFilterItem;

    /**
     * Text of the last message posted to the handler; the same text is not posted again.
     */
    private transient String buffString;
    /**
     * Stays null until initHandler's UI-thread task assigns it; pressDelayed dereferences it.
     */
    private transient Handler handler = null;
    private String serviceId;
    /**
     * Set by cascadeLoadSpr from the master field. When the config declares a dependency, loadSpr
     * sends nothing while this is null.
     */
    private transient String dependencyFilter;

    /**
     * The handler is assigned asynchronously on the UI thread. A message with what 0 runs loadSpr
     * with its text as the query and shows the drop-down.
     */
    private void initHandler(Activity activity) {
        activity.runOnUiThread(() ->
                handler = new Handler() {

                    public void handleMessage(Message msg) {
                        if (msg.what == 0) {
                            loadSpr((String) msg.obj, true);
                        }
                    }
                }
        );
    }

    /**
     * Closes the old drop-down and records the query. It then posts the request, and the callbacks
     * update the icon, the list and the enabled state on the response.
     */
    final void loadSpr(final String query, final boolean showDropDown) {
        completeTextView.dismissDropDown();
        completeTextView.clearListSelection();
        lastQueryString = query;
        try {
            final BiplanLoadSprModel mdl = new BiplanLoadSprModel(getConfig(), companyID, query, serviceId);
            // Alias and dependency settings are applied only for a non-empty alias.
            if (getAlias() != null && !getAlias().isEmpty()) {
                mdl.setAllies(getAlias());
                if (dependencyFilter != null) {
                    mdl.setDependencyFilter(dependencyFilter);
                }
                if (getConfig() != null && getConfig().getDependency() != null) {
                    mdl.setNeedDependencyFilter(true);
                }
            }
            // A dependent field with no filter yet returns here without a request, so it waits
            // until cascadeLoadSpr runs.
            if (mdl.getNeedDependencyFilter() && mdl.getDependencyFilter() == null) {
                return;
            }

            completeTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ic_arrow_drop_down_24px, 0);
            OperationExecutor<PojoRequest<String>> myObligsGetterAll = new OperationExecutor<>(new PojoRequest<String>("biplan3", mdl.getHashMapRequest(), String.class) {
                @Override
                public boolean onResponceError(int responseStatusCode, String errorMessage, PojoProxyRequestProcessed pojoProxyRequestProcessed) {
                    // On error the arrow icon is removed, so the touch handler finds no right
                    // drawable and stops opening the list.
                    completeTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    Navigator.showMessage(activity, errorMessage);
                    return super.onResponceError(responseStatusCode, errorMessage, pojoProxyRequestProcessed);
                }

                @Override
                public void onPostOperation(String response) {
                    mdl.parseResponse(response);
                    cellModels = mdl.getCellModels();
                    // The trailing item always goes last, after the server rows.
                    cellModels.add(customEndFilterItem);
                    completeTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ic_arrow_drop_down_24px, 0);
                    updateList(showDropDown);
                    // Re-enables the field that clearField disabled.
                    completeTextView.setEnabled(true);
                }

            }, activity);
            myObligsGetterAll.execute(false);
        } catch (IllegalArgumentException e) {
            DebugLog.log(e);
        }
    }

    public ListProperty() {
    }

    @Override
    public void addValidator(final StringUtils validator) {
        // Before onCreateView there is no view to validate, so no rule is added.
        if (completeTextView == null) return;
        StringUtils.Validation validation = validator.new Validation(completeTextView, getConfig().getName()) {
            @Override
            public boolean onValidate() {
                // Typing text that differs from the chosen label clears value in afterTextChanged.
                // Free text alone therefore fails here.
                if (value == null || value.getKey() == null) {
                    showMess(completeTextView, activity.getString(StringRes.select_from_list));
                    return false;
                }
                return true;
            }
        };
        validator.add(validation);
    }

    @Override
    public void clearValidator(StringUtils validator) {
        validator.clear(completeTextView);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable queryText) {
        // Empty text is ignored, so the setText("") calls in clearField and cascadeLoadSpr start
        // no search.
        if (queryText.toString().isEmpty()) return;
        textInputLayout.setError(null);

        int filteredDataVolume = 0;
        // Text equal to the trailing item's label neither replaces the buffered query nor triggers
        // a search.
        if (!VALUE_DEFAULT_MODEL.equals(queryText.toString())) {
            buffStringForDefaultFilterModel = queryText.toString();
            // Editing away from the selected label drops the selection.
            if (value != null && !queryText.toString().equals(value.getVal())) {
                value = null;
            }
            filteredDataVolume = ((CustomFilterArrayAdapter) completeTextView.getAdapter()).getFilterResults(queryText).count;
            // The server is queried only when local filtering leaves 0 or 1 matches; with 5
            // matches, for example, no request is posted.
            if (filteredDataVolume == 1 || filteredDataVolume == 0) {
                pressDelayed(queryText);
            }
        }

    }

    /**
     * Called with the master field's key. It stores the key as the filter, clears the selection
     * and text, then reloads with an empty query without opening the list.
     */
    public void cascadeLoadSpr(final String filter) {
        dependencyFilter = filter;
        value = null;
        textInputLayout.getEditText().setText("");
        loadSpr("", false);
    }

    /**
     * Shows an empty list and disables input; a successful loadSpr enables it again.
     */
    public void clearField() {
        completeTextView.dismissDropDown();
        completeTextView.clearListSelection();
        completeTextView.setAdapter(new CustomFilterArrayAdapter<>(activity, LayoutRes.dropdown_item_regular, new ArrayList<>(), customEndFilterItem));
        textInputLayout.getEditText().setText("");
        completeTextView.setEnabled(false);

    }

    @Override
    protected View onCreateView(final PropertyListener propertyListener, final MacrosListener macrosListener) {
        View view = LayoutInflater.from(activity).inflate(LayoutRes.biplan3_list_property_view, null);
        // Created before any loadSpr or updateList call, because both pass or append this item.
        customEndFilterItem = new CellModel(MORE_CELL_MODEL, VALUE_DEFAULT_MODEL);
        textInputLayout = (TextInputLayout) view.findViewById(ViewIds.textInputLayout);
        completeTextView = (AutoCompleteTextView) view.findViewById(ViewIds.completeTextView);
        if (getConfig() != null && getConfig().getName() != null) {
            textInputLayout.setHint(getConfig().getName());
        }

        completeTextView.addTextChangedListener(this);
        completeTextView.setOnItemClickListener((parent, view1, position, id) -> {
            CellModel selectedCellModel = ((CustomFilterArrayAdapter<CellModel>) completeTextView.getAdapter()).getItem(position);
            // Picking the trailing item sets no value. It restores the last typed text and
            // searches the server with it.
            if (MORE_CELL_MODEL.equals(selectedCellModel.getKey())) {
                completeTextView.setText(buffStringForDefaultFilterModel);
                onClickSearch(buffStringForDefaultFilterModel);
                return;
            }
            if (value == null) value = new ValueBean();
            value.setKey(selectedCellModel.getKey());
            value.setVal(selectedCellModel.getValue());
            // Both listeners are told of the pick; the cascade listener gets the alias and key so
            // dependent fields can reload.
            if (macrosListener != null) macrosListener.onChanged();
            if (cascadeMacrosListener != null) {
                cascadeMacrosListener.onMacrosChanged(getAlias(), selectedCellModel.getKey());
            }
        });
        // A field tied to a master alias starts cleared and disabled; any other field loads the
        // full list at once.
        if (getConfig() != null && getConfig().getDependency() != null && getConfig().getDependency().getMasterAlias() != null) {
            clearField();
        } else {
            loadSpr("", false);
            isLoadSprDone = true;
        }
        // Sets the adapter from the current cellModels, initially empty, until the response
        // arrives.
        updateList(false);
        // Reached with an empty buffer only on the dependent path. loadSpr itself returns early
        // while the dependency filter is missing.
        if (buffStringForDefaultFilterModel != null && buffStringForDefaultFilterModel.equals("") && !isLoadSprDone) {
            loadSpr("", false);
            isLoadSprDone = false;
        }
        completeTextView.setOnTouchListener((v, event) -> {
            //Если пользователь отпустил клавишу после нажатия
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A touch released over the right icon, plus a 25 px margin, opens the list and
                // consumes the event. For example, with getRight 1000 and icon width 48, any raw X
                // of 927 or more counts.
                if (completeTextView.getCompoundDrawables() != null && completeTextView.getCompoundDrawables()[2] != null &&
                        completeTextView.getCompoundDrawables()[2].getBounds() != null) {
                    //если нажатие было произведено на иконку аутокомплита(drawableRight)
                    if (event.getRawX() >= (completeTextView.getRight() - completeTextView.getCompoundDrawables()[2].getBounds().width() - 25)) {
                        completeTextView.showDropDown();
                        return true;
                    }
                }

            }

            return false;
        });

        initHandler(activity);
        return view;
    }


    /**
     * Key and display label of the selected list entry.
     */
    public static class ValueBean implements Serializable {

        private String key;
        private String val;

        public ValueBean() {
        }

        public String getKey() {
            return key;
        }

        public void setKey(final String key) {
            this.key = key;
        }

        public String getVal() {
            return val;
        }

        public void setVal(final String val) {
            this.val = val;
        }
    }


    @Override
    public String getMacroValue(String macroCode) {
        // Ignores macroCode and returns the selected key, or "" when nothing is selected.
        return value == null ? "" : value.getKey();
    }

    public ValueBean getValue() {
        return value;
    }

    /**
     * Null returns false silently. Empty text or a repeat of lastQueryString shows a message and
     * returns false. Otherwise it loads and opens the list, returning true.
     */
    private boolean onClickSearch(String searchString) {
        Activity activity = this.activity;
        String message;
        if (searchString == null) {
            return false;
        } else if (searchString.length() < 1) {
            message = activity.getString(StringRes.minimum_number_of_characters_to_search_) + " 1";
        } else if (searchString.equals(lastQueryString)) {
            message = "Измените строку поиска";
        } else {
            loadSpr(searchString, true);
            return true;
        }
        Navigator.showMessage(activity, message);
        return false;
    }

    /**
     * Cancels any pending search and posts a new one only if the text differs from the last posted
     * text. Typing "ab" then "abc" within a second therefore runs only "abc".
     */
    private void pressDelayed(final Editable queryText) {
        final String query = queryText.toString();
        if (handler.hasMessages(TEXT_CHENGED_HENDLER_STATUS)) {
            handler.removeMessages(TEXT_CHENGED_HENDLER_STATUS);
        }
        Message message = new Message();
        message.what = TEXT_CHENGED_HENDLER_STATUS;
        message.obj = query;
        if (buffString == null || (!buffString.equals(queryText.toString()) && queryText.toString().length() >= 0)) {
            handler.sendMessageDelayed(message, TIME_DELAY_TEXT_CHANGE_MILLISECONDS);
            buffString = queryText.toString();
        }
    }

    public void setCascadeMacrosListener(CascadeMacrosListener cascadeMacrosListener) {
        this.cascadeMacrosListener = cascadeMacrosListener;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    /**
     * Builds a new adapter each time. Size 1 means only the trailing item, so a not-found error is
     * shown instead of opening the list.
     */
    private void updateList(boolean showDropDown) {
        completeTextView.setAdapter(new CustomFilterArrayAdapter<>(activity, LayoutRes.dropdown_item_regular, cellModels, customEndFilterItem));
        if (cellModels != null) {
            if (cellModels.size() == 1) {
                textInputLayout.setError(activity.getString(StringRes.not_found_data));
            } else if (showDropDown) {
                completeTextView.showDropDown();
            }
        }
    }
    /**
     * Last typed text other than the trailing label; it is restored and searched when the trailing
     * item is clicked.
     */
    private transient String buffStringForDefaultFilterModel = "";

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
