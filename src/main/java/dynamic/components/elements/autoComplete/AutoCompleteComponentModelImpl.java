/*
 * Holds an autocomplete field's options and answers each search text by filtering local options,
 * reusing cached results or querying a remote operation through the transport. The presenter calls
 * searchData on every text change, and results reach the SearchDataCallback through onTasksLoaded,
 * which also records them as the last shown text and data. Remote queries are debounced: a
 * non-forced search posts a delayed message to SearchHandler, and each new search removes the
 * pending one, so only the last text in the delay window reaches searchInRepository.
 * lastSearchingText, lastShowData and cashMap carry over between calls and decide whether a new
 * text narrows earlier results or starts over.
 */
package dynamic.components.elements.autoComplete;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import dynamic.components.R;
import dynamic.components.elements.autoComplete.manualinput.AddAutocompleteComponentData;
import dynamic.components.transport.OnGenericOperationResult;
import dynamic.components.transport.component.OnOperationResult;
import dynamic.components.transport.component.Transport;
import dynamic.components.utils.GsonParser;
import dynamic.components.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoCompleteComponentModelImpl implements AutoCompleteContract.Model {

    /**
     * Key of the synthetic entry that offers the typed text itself as a choice; existManualModel
     * recognises it only at index 0.
     */
    public final static String MANUAL_INPUT_KEY = "manual_input_key";
    public final static String EMPTY_CASH_KEY = "";

    /**
     * Created lazily by getHandler; transient, so Gson-based parsing skips it.
     */
    transient Handler handler = null;
    SearchDataCallback searchDataCallback;

    /**
     * The local options; filtering, findValue and the result for an empty text all read it.
     */
    private List<AutocompleteComponentData> defaultList;
    private String action;

    /**
     * {@link HashMap<String, List<AutocompleteComponentData>>} with keys = searching text,
     * and values = result list of searching in {@link AutoCompleteComponentModelImpl#defaultList}
     * and data loaded from remote source
     */
    HashMap<String, List<AutocompleteComponentData>> cashMap;

    /**
     * Previous searching symbol, which found results.
     */
    String lastSuccessSearchText;
    /**
     * Previous searching symbol.
     */
    String lastSearchingText;

    /**
     * Text last shown to user.
     */
    String lastShowText;

    /**
     * When true, getShowingList returns the default list instead of the last shown data.
     */
    boolean emptySearch;

    /**
     * Data list last shown to user.
     */
    private List<AutocompleteComponentData> lastShowData;

    /**
     * Minimum text length for a remote query; shorter texts report onNumberSymbolsLessThreshold
     * instead of calling the transport.
     */
    private int threshold = 3;
    /**
     * Delay before a non-forced remote search runs.
     */
    private long delayMillis = 1000;
    /**
     * Message id used to post and cancel delayed searches; SearchHandler acts only on messages
     * carrying it.
     */
    private int textChangedHandlerId = 150;

    /**
     * When set, a non-empty text that matches no option value exactly is offered as an entry to
     * pick, and searchData runs even for an unchanged text.
     */
    private boolean manualInput;

    private Transport transport;

    public AutoCompleteComponentModelImpl() {
        this(new ArrayList<AutocompleteComponentData>());
    }

    public AutoCompleteComponentModelImpl(List<AutocompleteComponentData> initialList) {
        defaultList = initialList;
        // Sets up cashMap and copies the list into lastShowData; setDefaultList relies on cashMap
        // already being non-null.
        clear();
    }

    /**
     * True when the previous result came from local filtering; lets searchData skip a remote query
     * when the text gets shorter.
     */
    private boolean showFilteredList = false;

    /**
     * Inserted at index 0 so the typed value is the first row and existManualModel can find it
     * there.
     */
    private void addManualInputValue(String value, List<AutocompleteComponentData> values) {
        if (manualInput) {
            values.add(0, new AddAutocompleteComponentData(MANUAL_INPUT_KEY, value,
                    new AddAutocompleteComponentData.AddInfo(R.drawable.ic_person_add_search, true)));
        }
    }

    /**
     * A shallow copy, so lastShowData can be cleared in place without emptying the list it was
     * copied from.
     */
    private List<AutocompleteComponentData> copyList(List<AutocompleteComponentData> originalList) {
        if (originalList == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(originalList);
    }

    /**
     * Parses the JSON into the model through GsonParser, then builds the default list from "list".
     * Only the first element decides the format: objects go through AutoCompleteUtil, strings
     * become entries keyed by their index, e.g. ["Kyiv","Lviv"] gives keys "0" and "1". An empty
     * array or a first element of any other kind leaves the default list as parsed.
     */
    public static AutoCompleteContract.Model createFromJson(JsonObject jsonObject) {
        final AutoCompleteContract.Model model = GsonParser.instance().parse(jsonObject, AutoCompleteComponentModelImpl.class);
        if (jsonObject.has("list")) {
            JsonArray jsonArray = jsonObject.get("list").getAsJsonArray();
            if (jsonArray.size() > 0) {
                JsonElement jsonItem = jsonArray.get(0);
                if (jsonItem instanceof JsonObject) {
                    AutoCompleteUtil autoCompleteUtil = AutoCompleteUtil.INSTANCE;
                    List<AutocompleteComponentData> source = autoCompleteUtil.parseListComponentData(jsonArray);
                    model.setDefaultList(autoCompleteUtil.copy(source));
                } else if (jsonItem instanceof JsonPrimitive && jsonItem.getAsJsonPrimitive().isString()) {
                    ArrayList<AutocompleteComponentData> coll = new ArrayList<>();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonElement jo = jsonArray.get(i);
                        String jsonPrimitive = jo.getAsJsonPrimitive().getAsString();
                        AutocompleteComponentData data = new AutocompleteComponentData(String.valueOf(i), jsonPrimitive);
                        coll.add(data);
                    }
                    model.setDefaultList(coll);
                }
            }
        }
        return model;
    }

    private boolean existManualModel(List<AutocompleteComponentData> list) {
        return list != null && !list.isEmpty() && MANUAL_INPUT_KEY.equals(list.get(0).getKey());
    }

    private List<AutocompleteComponentData> getEmptyListIfNull(List<AutocompleteComponentData> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Keeps options whose value or subtitle contains the query, ignoring case, e.g. query "an"
     * keeps both "Anna" and "Ivan". The manual entry is added only for a non-empty query that no
     * kept value equals exactly (case-sensitive) and only once; a null option list yields just the
     * manual entry, when manual input is on.
     */
    private List<AutocompleteComponentData> getFilterData(String query, List<AutocompleteComponentData> choiceModels) {
        List<AutocompleteComponentData> results = new ArrayList<>();
        if (choiceModels == null) {
            addManualInputValue(query, results);
            return results;
        }
        query = query == null ? "" : query;
        for (AutocompleteComponentData choiceModel : choiceModels) {
            boolean valueContains = false;
            boolean subtitleContains = false;
            String value = choiceModel.getValue();
            String subtitle = choiceModel.getSubtitle();
            if (!TextUtils.isEmpty(value)) {
                valueContains = value.toLowerCase().contains(query.toLowerCase(Locale.getDefault()));
            }
            if (!TextUtils.isEmpty(subtitle)) {
                subtitleContains = subtitle.toLowerCase().contains(query.toLowerCase(Locale.getDefault()));
            }
            boolean contains = valueContains || subtitleContains;
            if (contains) {
                results.add(choiceModel);
            }
        }
        if (!Tools.isNullOrEmpty(query) && !existManualModel(results) && !searchTextEqualsModelValue(query, results)) {
            addManualInputValue(query, results);
        }
        return results;
    }

    /**
     * @return {@link AutoCompleteComponentModelImpl#handler} instance.
     */
    private Handler getHandler() {
        if (handler == null) {
            handler = new SearchHandler(this);
        }
        return handler;
    }

    /**
     * Popping up dispatching to presenter's callback {@link SearchDataCallback#onDataLoaded(String, List)}
     *
     * @param currentSearchingText must be equals string of all searching is occurring.
     * @param result               resulting list data, what we can show.
     */
    private void onTasksLoaded(final String currentSearchingText, final List<AutocompleteComponentData> result) {
        // Recorded before notifying, so activateField and searchData see what the callback was
        // given.
        lastShowText = currentSearchingText;
        lastShowData = result;
        if (searchDataCallback != null) {
            searchDataCallback.onDataLoaded(currentSearchingText, result);
        }
    }

    /**
     * Searches the remote repository by {@code text} once it reaches the threshold, otherwise
     * reports {@link SearchDataCallback#onNumberSymbolsLessThreshold()}. Loaded data is passed to
     * {@link AutoCompleteComponentModelImpl#onTasksLoaded(String, List)} if {@code text} is still being searched.
     */
    private void searchInRepository(final String text) {
        // Also reached from the delayed message, so a short text that was debounced ends here
        // rather than in the transport.
        if (text.length() < threshold) {
            if (searchDataCallback != null) {
                searchDataCallback.onNumberSymbolsLessThreshold();
            }
            return;
        }
        doSearchInRepository(text, new OnGenericOperationResult<List<AutocompleteComponentData>>() {
            @Override
            public void onCancel(String result) {
                if (searchDataCallback != null) {
                    searchDataCallback.onCancel();
                }
                // Forgets lastShowText only while it still names the cancelled text.
                if (text.equals(lastShowText)) {
                    lastShowText = null;
                }
            }

            @Override
            public void onError(String result, OnGenericOperationResult.ERROR_TYPE error) {
                if (searchDataCallback != null) {
                    searchDataCallback.onErrorLoaded(result, error);
                }
            }

            @Override
            public void onStart() {
                if (searchDataCallback != null) {
                    searchDataCallback.onStartLoading();
                }
            }

            @Override
            public void onSuccess(List<AutocompleteComponentData> result) {
                // The reply is cached under its text even when stale, but shown only if that text
                // is still being searched, so a slow reply for "abc" cannot replace results for
                // "abcd".
                lastSuccessSearchText = text;
                cashMap.put(lastSuccessSearchText, result);
                if (lastSearchingText.equals(text)) {
                    onTasksLoaded(text, result);
                }
            }
        });
    }

    /**
     * Exact, case-sensitive comparison against values only; used to suppress the manual entry when
     * the typed text already exists as an option.
     */
    private boolean searchTextEqualsModelValue(String searchText, List<AutocompleteComponentData> result) {
        if (result == null) {
            return false;
        }
        boolean searchTextEqualsModelValue = false;
        for (AutocompleteComponentData data : result) {
            if (data.getValue().equals(searchText)) {
                searchTextEqualsModelValue = true;
                break;
            }
        }
        return searchTextEqualsModelValue;
    }

    private void sendMessageDelayed(String text) {
        Message message = new Message();
        message.what = textChangedHandlerId;
        message.obj = text;
        // Runs on the Looper of the thread that first called getHandler, since SearchHandler is
        // built with the no-argument Handler constructor.
        getHandler().sendMessageDelayed(message, delayMillis);
    }

    /**
     * Clear {@link AutoCompleteComponentModelImpl#cashMap}, set empty
     * {@link AutoCompleteComponentModelImpl#lastShowText},
     * {@link AutoCompleteComponentModelImpl#lastSuccessSearchText},
     * {@link AutoCompleteComponentModelImpl#lastSearchingText}
     * and reset {@link AutoCompleteComponentModelImpl#lastShowData} to a copy of the default list.
     */
    @Override
    public void clear() {
        // Also called from the constructor, when cashMap is still null.
        if (cashMap == null) {
            cashMap = new HashMap<>();
        } else {
            cashMap.clear();
        }
        lastSuccessSearchText = "";
        lastSearchingText = "";
        lastShowText = "";
        // A copy, because searchData may clear lastShowData in place.
        lastShowData = copyList(defaultList);
    }

    @Override
    public void clearLastShowData() {
        lastShowData = null;
    }

    @Override
    public void clearLastShowText() {
        lastShowText = EMPTY_CASH_KEY;
    }

    /**
     * Sends {"query": text} to the configured action. With no transport it reports an error of
     * type SHOW_ERROR_REPEAT without calling onStart; a successful string reply is parsed into
     * entries before it reaches the callback.
     */
    @Override
    public void doSearchInRepository(final String text, final OnGenericOperationResult<List<AutocompleteComponentData>> onOperationResult) {
        JSONObject params = new JSONObject();
        try {
            params.put("query", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (transport == null) {
            onOperationResult.onError("Попробуйте позже", OnGenericOperationResult.ERROR_TYPE.SHOW_ERROR_REPEAT);
            return;
        }
        transport.doOperation(null, getAction(), params, null, new OnOperationResult() {

            @Override
            public void onCancel(String result) {
                onOperationResult.onCancel(result);
            }

            @Override
            public void onError(String result, OnGenericOperationResult.ERROR_TYPE error) {
                onOperationResult.onError(result, error);
            }

            @Override
            public void onStart() {
                onOperationResult.onStart();
            }

            @Override
            public void onSuccess(String result) {
                AutoCompleteUtil autoCompleteUtil = AutoCompleteUtil.INSTANCE;
                List<AutocompleteComponentData> data = autoCompleteUtil.copy(autoCompleteUtil.parseListComponentData(result));
                onOperationResult.onSuccess(data);
            }
        });
    }

    /**
     * Looks only in the default list, not in cached remote results; returns the first entry whose
     * key equals key, or null.
     */
    @Override
    public AutocompleteComponentData findValue(String key) {
        if (key != null && defaultList != null && !defaultList.isEmpty()) {
            for (AutocompleteComponentData value : defaultList) {
                if (value != null && key.equals(value.getKey())) {
                    return value;
                }
            }
        }
        return null;
    }

    public String getAction() {
        return action;
    }

    @Override
    public List<AutocompleteComponentData> getDefaultList() {
        return defaultList;
    }

    public long getDelayMillis() {
        return delayMillis;
    }

    /**
     * @return the current showing text of searching.
     */
    @Override
    public String getLastShowText() {
        return lastShowText;
    }

    @Override
    public List<AutocompleteComponentData> getShowingList() {
        if (emptySearch) {
            return defaultList;
        }
        return lastShowData;
    }

    @Override
    public int getThreshold() {
        return threshold;
    }

    @Override
    public boolean isManualInput() {
        return manualInput;
    }

    @Override
    public boolean needSearchInRemoteRepository() {
        // A configured action is what enables remote search; without one an unmatched text ends
        // with onEmptyData.
        return getAction() != null;
    }

    @Override
    public void searchData(final String text, final boolean forceSearch, boolean hasDefaultNotFullList) {
        // An unchanged text is skipped unless the search is forced or manual input is on.
        if (forceSearch || isManualInput() || !lastSearchingText.equals(text)) {
            // Cancels any pending delayed search so an older text never fires after a newer one.
            if (getHandler().hasMessages(textChangedHandlerId)) {
                getHandler().removeMessages(textChangedHandlerId);
            }
            // An empty text resets the search state and shows a copy of the default list without
            // touching the remote source.
            if (TextUtils.isEmpty(text)) {
                lastSuccessSearchText = EMPTY_CASH_KEY;
                lastSearchingText = EMPTY_CASH_KEY;
                onTasksLoaded(text, copyList(getDefaultList()));
                return;
            }
            // A shorter text invalidates cached results
            if (text.length() < lastSearchingText.length()) {
                // Results for a longer text are a subset of those for a shorter one, so filtering
                // restarts from the default list.
                cashMap.clear();
                if (lastShowData != null) {
                    lastShowData.clear();
                }
            }
            // A cached list, including one from an earlier remote reply, is shown as it is.
            List<AutocompleteComponentData> choiceModels = cashMap.get(text);
            if (choiceModels == null || choiceModels.isEmpty()) {
                List<AutocompleteComponentData> onFilterChoiceModels;
                // Narrows the previous results when there are any, e.g. "abc" after "ab" filters
                // only what "ab" showed.
                if (lastShowData == null || lastShowData.isEmpty()) {
                    onFilterChoiceModels = getFilterData(text, defaultList);
                } else {
                    onFilterChoiceModels = getFilterData(text, lastShowData);
                }
                // With a partial default list, once the text reaches the threshold and no remote
                // search has succeeded yet, local matches are discarded while everything shown
                // still comes from the default list, which forces the remote query below.
                if (hasDefaultNotFullList && text.length() >= threshold && TextUtils.isEmpty(lastSuccessSearchText) && defaultList.containsAll(getEmptyListIfNull(lastShowData))) {
                    onFilterChoiceModels = new ArrayList<>();
                }
                // Nothing matched locally: with an action the text becomes lastSearchingText and
                // is queried at once if forced, else after delayMillis; without one, onEmptyData
                // fires and the empty list is shown.
                if (onFilterChoiceModels.isEmpty()) {
                    showFilteredList = false;
                    if (needSearchInRemoteRepository()) {
                        lastSearchingText = text;
                        if (forceSearch) {
                            searchInRepository(text);
                        } else {
                            sendMessageDelayed(text);
                        }
                        return;
                    } else if (searchDataCallback != null) {
                        searchDataCallback.onEmptyData();
                    }
                }
                else {
                    // When local matches exist but the text is shorter than the last search and
                    // the previous result did not come from filtering, the remote source is asked
                    // again instead of showing the local matches.
                    if (needSearchInRemoteRepository() && text.length() < lastSearchingText.length() && !showFilteredList) {
                        lastSearchingText = text;
                        showFilteredList = false;
                        if (forceSearch) {
                            searchInRepository(text);
                        } else {
                            sendMessageDelayed(text);
                        }
                        return;
                    } else {
                        showFilteredList = true;
                    }
                }
                choiceModels = onFilterChoiceModels;
            }
            // Reached for cache hits, local matches and empty results without a remote search;
            // lastSearchingText is updated only after the result is shown.
            onTasksLoaded(text, getEmptyListIfNull(choiceModels));
            lastSearchingText = text;
        }
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public void setDefaultList(List<AutocompleteComponentData> defaultList) {
        this.defaultList = defaultList;
        // Also cached under the empty text, so a lookup for it returns the default list.
        cashMap.put("", defaultList);
        // The shown data is replaced only while no search is in progress, so a list set later does
        // not overwrite current results.
        if (TextUtils.isEmpty(lastSearchingText)) {
            lastShowData = copyList(defaultList);
        }
    }

    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    @Override
    public void setLastShownText(String text) {
        lastShowText = text;
    }

    @Override
    public void setManualInput(boolean manualInput) {
        this.manualInput = manualInput;
    }

    @Override
    public void setSearchDataCallback(SearchDataCallback searchDataCallback) {
        this.searchDataCallback = searchDataCallback;
    }

    @Override
    public void setTransport(Transport transport) {
        this.transport = transport;
    }

    /**
     * Turns a delayed message back into a remote search on its parent model.
     */
    public static class SearchHandler extends Handler {

        private AutoCompleteComponentModelImpl parentModel;

        private SearchHandler(AutoCompleteComponentModelImpl parentModel) {
            this.parentModel = parentModel;
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages with any other id are ignored.
            if (getTextChangedHandlerId(parentModel) == msg.what) {
                AutoCompleteComponentModelImpl.runSearchInRepository(parentModel, msg.obj.toString());
            }
        }
    }

    private static int getTextChangedHandlerId(AutoCompleteComponentModelImpl parentModel) {
        return parentModel.textChangedHandlerId;
    }

    private final static void runSearchInRepository(AutoCompleteComponentModelImpl parentModel, String text) {
        parentModel.searchInRepository(text);
    }

}
