/*
 * Builds the JSON that a form submits from its presenter tree. The build starts from a deep copy
 * of the form's default model, then overlays the action payload, flags the invoking component's id
 * as true, and walks the children, writing each value under its id. Dotted ids become nested
 * objects. A second entry point collects only the requested ids plus a uuid.
 */
package dynamic.components.groups.form;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.groups.basegroup.BaseComponentGroupContract;
import dynamic.components.groups.checkboxgroup.CheckBoxGroupContract;
import dynamic.components.groups.tabs.TabsComponentContract;
import dynamic.components.properties.clickable.ClickableModel;
import dynamic.components.state.JsonComponentResponseCreator;
import dynamic.components.utils.LogUtils;
import dynamic.components.utils.Tools;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FormResponseDataCreator {
    /**
     * The id is split on dots, and each part except the last becomes a nested object. Example:
     * "user.address.city" with "X" yields {"user":{"address":{"city":"X"}}}. An existing key that
     * holds a non-object is replaced by a new object. Null or empty ids are skipped.
     */
    private static void addComponentResponseData(String id, JsonObject responseData, JsonElement value) {
        if (Tools.isNullOrEmpty(id)) return;
        String[] split = id.split("\\.");
        for (int i = 0; i < split.length - 1; i++) {
            if (!responseData.has(split[i]) || !responseData.get(split[i]).isJsonObject()) {
                responseData.add(split[i], new JsonObject());
            }
            responseData = responseData.get(split[i]).getAsJsonObject();
        }
        responseData.add(split[split.length - 1], value);
    }

    /**
     * A null id or a null response value writes nothing.
     */
    private static void addComponentResponseDate(final JsonObject responseData, final BaseComponentContract.Presenter componentPresenter) {
        String id = componentPresenter.getPresenterModel().getId();
        if (id != null) {
            JsonElement value = JsonComponentResponseCreator.getResponseData(componentPresenter);
            if (value != null) {
                addComponentResponseData(id, responseData, value);
            }
        }
    }

    /**
     * The tab's own value is written under its id as a flat key, without dot splitting, and only
     * when that value is non-empty. The active tab's children are then merged into the same
     * object. A null or empty tab id skips the children as well.
     */
    private static void addTabsComponentResponseData(JsonObject responseData, TabsComponentContract.Presenter componentPresenter) {
            String id = componentPresenter.getPresenterModel().getId();
            if (id != null && !id.isEmpty()) {
                final String value = componentPresenter.getPresenterModel().getValue();
                if (value != null && !value.isEmpty()) {
                    responseData.add(id, new JsonPrimitive(value));
                }
                final BaseComponentGroupContract.Presenter tabContent = componentPresenter.getActiveTabPresenter();
                if (tabContent != null) {
                    fillResponseData(responseData, tabContent.getChildrenPresenters());
                }
            }
    }

    /**
     * Groups are flattened into the same object. Checkbox groups are the exception: they are not
     * descended and are written with their own value as a single leaf. Later writes replace
     * earlier ones with the same key.
     */
    public static void fillResponseData(final JsonObject responseData, final List<BaseComponentContract.Presenter> componentPresenters) {

        for (BaseComponentContract.Presenter componentPresenter : componentPresenters) {
            if (componentPresenter instanceof BaseComponentGroupContract.Presenter) {
                if (!(componentPresenter instanceof CheckBoxGroupContract.Presenter)) {
                    fillResponseData(responseData, ((BaseComponentGroupContract.Presenter) componentPresenter).getChildrenPresenters());
                    continue;
                }
            }
            else if (componentPresenter.getPresenterModel() == null) {
                continue;
            }
            else if (componentPresenter instanceof TabsComponentContract.Presenter) {
                addTabsComponentResponseData(responseData, (TabsComponentContract.Presenter) componentPresenter);
                continue;
            }
            addComponentResponseDate(responseData, componentPresenter);
        }
    }

    public static JsonObject getResponseData(final BaseComponentContract.Presenter invokerPresenter, final FormComponentContract.Presenter componentPresenter, ClickableModel.Action action) {
        JsonObject responseData;
        if (componentPresenter.getPresenterModel().getDefaultModel() != null) {
            // The default model is deep-copied so that writes for one submit do not change the
            // stored view state.
            responseData = componentPresenter.getPresenterModel().getDefaultModel().deepCopy();
        }
        else {
            responseData = new JsonObject();
        }

        if (action != null && action.getPayload() != null) {
            for (Map.Entry<String, JsonElement> entry : action.getPayload().entrySet()) {
                // Payload entries replace default keys of the same name. They are deep-copied so
                // that later nested writes cannot alter the action's payload.
                responseData.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }

        String componentId = invokerPresenter.getPresenterModel().getId();
        if (componentId != null) {
            // This marks which component triggered the submit, e.g. an invoker id "send" adds
            // "send": true. The key is written flat, and a child with the same id overwrites it
            // below.
            responseData.addProperty(componentId, Boolean.TRUE);
        }

        // Child values are written last, so they override the defaults, the payload and the
        // invoker flag.
        fillResponseData(responseData, componentPresenter.getChildrenPresenters());
        LogUtils.log("responseData ="  + responseData);
        return responseData;

    }

    /*
    Collects the response values of the components whose ids are listed in reqParams,
    together with the uuid stored under uuidKey.
     */
    public static JsonObject getResponseData(String uuid, String uuidKey, FormComponentContract.Presenter componentPresenter, String[] reqParams) {
        // Null or empty reqParams, a null presenter, or no children returns an empty object
        // without the uuid.
        JsonObject responseData = new JsonObject();
        if (reqParams == null || reqParams.length == 0 || componentPresenter == null || componentPresenter.getChildrenPresenters().isEmpty()) {
            return responseData;
        }
        // The set gives fast lookup, and duplicate ids in reqParams collapse into one entry.
        Set<String> params = new HashSet<>(Arrays.asList(reqParams));
        responseData.addProperty(uuidKey, uuid);
        getResponseData(componentPresenter, responseData, params);
        return responseData;
    }

    /**
     * Every child is checked, including groups, and a matching group is both written and
     * descended. Ids are used as flat keys. A null value from the response creator is stored by
     * Gson as JsonNull.
     */
    private static void getResponseData(BaseComponentGroupContract.Presenter componentGroup, JsonObject result, Set<String> params) {
        for (Object childObject : componentGroup.getChildrenPresenters()) {
            BaseComponentContract.Presenter child = (BaseComponentContract.Presenter) childObject;
            String reqKey = child.getPresenterModel().getId();
            if (params.contains(reqKey)) {
                result.add(reqKey, JsonComponentResponseCreator.getResponseData(child));
            }
            if (child instanceof BaseComponentGroupContract.Presenter) {
                getResponseData((BaseComponentGroupContract.Presenter) child, result, params);
            }
        }
    }
}
