/*
 * Models a server-described form that is either a previous-search picker or a recipient settings
 * form, built only through two static factories from a JSON response. The previous-search factory
 * wraps the response's config object in a single combo-box property and gives the form no groups.
 * The settings factory parses a property array and a group array. Both factories finish with
 * parseCommonParams, which fills the fields the two forms share. The nested GroupBean describes
 * one named group of comma-separated aliases with a priority.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.forms;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.biplan3.helpers.AddressFilter;
import ua.renlalix.ap24.beta.modules.biplan3.models.ServiceBaseModel;
import ua.renlalix.ap24.beta.modules.biplan3.models.configs.ComboBoxConf;
import ua.renlalix.ap24.beta.modules.biplan3.models.properties.ListPropertyComboBoxPrevSearch;
import ua.renlalix.ap24.beta.modules.biplan3.models.properties.Property;
import ua.renlalix.ap24.beta.utils.JsonHelper;

public class PrevSearchOrSettingsRecepientModel extends ServiceBaseModel implements Serializable {

    private String pointType;
    private String taskReference;
    private boolean template;
    private String type;
    private List<Property> property;
    /**
     * The settings factory fills this from the response's group array, and the previous-search
     * factory passes an empty list.
     */
    List<PrevSearchOrSettingsRecepientModel.GroupBean> groups;
    /**
     * Neither factory sets this, so it stays null until setServiceBaseModel is called.
     */
    ServiceBaseModel serviceBaseModel;

    /**
     * Private, so instances come only from the factories, which supply the property and group
     * lists before the common fields are parsed.
     */
    private PrevSearchOrSettingsRecepientModel(List<Property> property, List<GroupBean> groups) {
        this.property = property;
        this.groups = groups;
    }

    public static PrevSearchOrSettingsRecepientModel createPrevSearchModel(JSONObject resp) {
        ListPropertyComboBoxPrevSearch prop = new ListPropertyComboBoxPrevSearch();
        // Despite its name, view holds the whole config object. The property alias is taken from
        // its nested view.key string, and the same config JSON is deserialized into a
        // ComboBoxConf.
        JSONObject view = resp.optJSONObject("config");
        prop.setAlias(view.optJSONObject("view").optString("key"));
        ComboBoxConf config = JsonHelper.getInstance().fromJson(view.toString(), ComboBoxConf.class);
        // The combo-box name is blanked after deserialization, overriding any name given in the
        // config.
        config.setName("");
        prop.setConfig(config);
        List<Property> properties = new ArrayList<>();
        properties.add(prop);
        PrevSearchOrSettingsRecepientModel form = new PrevSearchOrSettingsRecepientModel(properties, new ArrayList<GroupBean>());
        form.parseCommonParams(resp);
        return form;
    }

    public static PrevSearchOrSettingsRecepientModel createSettingsRecepientModel(JSONObject resp) {
        List<Property> properties = AddressFilter.parseProperties(resp.optJSONArray("property"), null);
        // JsonHelper deserializes the group array into GroupBean instances, and the unchecked cast
        // narrows the returned list.
        PrevSearchOrSettingsRecepientModel form = new PrevSearchOrSettingsRecepientModel(properties, (List<GroupBean>) JsonHelper.getInstance().fromJsonList(resp.optJSONArray("group").toString(), GroupBean.class));
        form.parseCommonParams(resp);
        return form;
    }

    /**
     * optString yields an empty string and optBoolean yields false when a key is missing, so
     * absent keys never leave nulls here. companyID is the field inherited from ServiceBaseModel.
     */
    private void parseCommonParams(JSONObject resp) {
        template = resp.optBoolean("template");
        this.companyID = resp.optString("companyID");
        pointType = resp.optString("pointType");
        taskReference = resp.optString("taskReference");
        type = resp.optString("type");
    }

    public List<GroupBean> getGroups() {
        return groups;
    }

    public String getPointType() {
        return pointType;
    }

    @Override
    public List<Property> getProperties() {
        return property;
    }

    public ServiceBaseModel getServiceBaseModel() {
        return serviceBaseModel;
    }

    public String getTaskReference() {
        return taskReference;
    }

    public String getType() {
        return type;
    }

    public boolean isTemplate() {
        return template;
    }

    public void setServiceBaseModel(ServiceBaseModel serviceBaseModel) {
        this.serviceBaseModel = serviceBaseModel;
    }

    public static class GroupBean implements Serializable {

        private String aliases;
        private String name;
        private int priority;

        public String getAliases() {
            return aliases;
        }

        /**
         * Splits the aliases on commas without trimming, so "a,b" gives a and b, while "a, b"
         * gives a and " b" with a leading space. The returned list is fixed-size.
         */
        public List getListAliases() {
            return Arrays.asList(getAliases().split(","));
        }

        public String getName() {
            return name;
        }

        public int getPriority() {
            return priority;
        }

        public void setAliases(String aliases) {
            this.aliases = aliases;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        /**
         * Returns the name, so a group renders as its name wherever it is shown as text.
         */
        @Override
        public String toString() {
            return name;
        }
    }

}
