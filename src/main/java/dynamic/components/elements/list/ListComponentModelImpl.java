/*
 * Holds the list component's items and fetches them from a server through a Transport. Items
 * arrive in one of two ways: from a "list" JSON array that Gson fills and init parses, or from
 * loadData, which calls the transport with id and initAction and filters the parsed reply by
 * includeToQuery before storing it. A loadInProgress flag is set on start and cleared on every
 * outcome, and it blocks overlapping requests. A null data list means nothing has been loaded,
 * while an empty list counts as loaded.
 */
package dynamic.components.elements.list;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import dynamic.components.elements.autoComplete.AutoCompleteUtil;
import dynamic.components.elements.autoComplete.AutocompleteComponentData;
import dynamic.components.transport.OnGenericOperationResult;
import dynamic.components.transport.component.OnOperationResult;
import dynamic.components.transport.component.Transport;
import dynamic.components.utils.GsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public class ListComponentModelImpl implements ListComponentContract.Model {
    private String id, initAction;
    private String[] includeToQuery;
    private Transport transport;
    private List<AutocompleteComponentData> data;
    /**
     * Filled only by Gson deserialization; the constructors never set it.
     */
    @SerializedName("list") private JsonArray listFromServer;
    private boolean loadInProgress;

    public ListComponentModelImpl() {
        this(null, null);
    }

    public ListComponentModelImpl(Transport transport, String id) {
        this.transport = transport;
        this.id = id;
        init();
    }

    private List<AutocompleteComponentData> filterData(List<AutocompleteComponentData> list) {
        // With no filter keys, or nothing to filter, the same list instance is returned unchanged,
        // so an empty includeToQuery keeps every entry.
        if (list == null || list.isEmpty() || includeToQuery == null || includeToQuery.length == 0) {
            return list;
        }

        // Keeps the entries whose key is listed, in their original order; for example, keys a, b,
        // c with includeToQuery {"a","c"} give a, c.
        Set<String> filter = new HashSet<>(Arrays.asList(includeToQuery));
        List<AutocompleteComponentData> result = new ArrayList<>();
        for (AutocompleteComponentData data : list) {
            if (filter.contains(data.getKey())) {
                result.add(data);
            }
        }

        return result;
    }

    public static ListComponentModelImpl fromJson(GsonParser gsonParser, JsonObject e) {
        ListComponentModelImpl result = gsonParser.parse(e, ListComponentModelImpl.class);
        if (result == null) {
            result = new ListComponentModelImpl(null, null);
        }
        // Gson assigns listFromServer after it has built the object with the no-arg constructor,
        // so that constructor's init saw a null array; this second call turns the array into data.
        result.init();

        return result;
    }

    private void init() {
        if (listFromServer != null) {
            data = new ArrayList<>();
            // Items from the embedded JSON array are stored as they are, without the
            // includeToQuery filter that server replies go through.
            setData(AutoCompleteUtil.INSTANCE.parseListComponentData(listFromServer));
        }
    }

    private void loadData(JSONObject postData, final Function1<List<AutocompleteComponentData>, Void> successCallback, final Function1<String, Void> errorCallback) {
        // No request is made without a transport or while another request is running, and the
        // caller still gets an error callback with a fixed message.
        if (transport == null || loadInProgress) {
            if (errorCallback != null) errorCallback.invoke("No transport!");
            return;
        }
        transport.doOperation(id, initAction, postData, null, new OnOperationResult() {
            @Override
            public void onStart() {
                loadInProgress = true;
            }

            @Override
            public void onSuccess(String rezult) {
                loadInProgress = false;
                List<AutocompleteComponentData> list = AutoCompleteUtil.INSTANCE.parseListComponentData(rezult);
                list = filterData(list);
                setData(list);
                if (successCallback != null) successCallback.invoke(data);
            }

            @Override
            public void onCancel(String result) {
                loadInProgress = false;
                if (errorCallback != null) errorCallback.invoke("Canceled");
            }

            @Override
            public void onError(String error, OnGenericOperationResult.ERROR_TYPE error_type) {
                loadInProgress = false;
                // Only the name of the error type is passed on; the error text is not forwarded.
                if (errorCallback != null) errorCallback.invoke(error_type.name());
            }
        });
    }

    @Override
    public AutocompleteComponentData findValue(String key) {
        if (data != null && key != null) {
            for (AutocompleteComponentData temp : data) {
                if (key.equals(temp.getKey())) {
                    return temp;
                }
            }
        }

        return null;
    }

    @Override
    public List<AutocompleteComponentData> getData() {
        return data;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String[] getIncludeToQuery() {
        return includeToQuery;
    }

    @Override
    public String getInitAction() {
        return initAction;
    }

    @Override
    public Transport getTransport() {
        return transport;
    }

    @Override
    public boolean isEmpty() {
        // Returns false when data is null, so a model that has never loaded does not count as
        // empty.
        return (data != null && data.isEmpty());
    }

    @Override
    public void setData(List<AutocompleteComponentData> data) {
        this.data = data;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void setIncludeToQuery(String[] includeToQuery) {
        this.includeToQuery = includeToQuery;
    }

    @Override
    public void setInitAction(String initAction) {
        this.initAction = initAction;
    }

    @Override
    public void setTransport(Transport transport) {
        this.transport = transport;
    }

    @Override
    public void updateDataFromServer(JSONObject postData, Function1<List<AutocompleteComponentData>, Void> successCallback, Function1<String, Void> errorCallback) {
        if (initAction != null) {
            loadData(postData, successCallback, errorCallback);
        } else {
            // Without an initAction nothing is fetched: the success callback gets a new empty
            // list, and the stored data stays as it was.
            if (successCallback != null) successCallback.invoke(new ArrayList<AutocompleteComponentData>());
        }
    }
}
