/*
 * Builds a service form model from a JSON object in one of two shapes. createPrevSearchModel wraps
 * the whole object into a single combo-box property with no groups. createSettingsRecipientModel
 * parses a property array and an optional group array. Both finish with parseCommonParams, which
 * fills the shared header fields and returns the same instance. Because the constructor is
 * private, these factories are the only way to create the model. A caller may attach another
 * ServiceBaseModel afterwards through setServiceBaseModel.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.forms;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.biplan3.models.ServiceBaseModel;
import ua.renlalix.ap24.beta.modules.biplan3.models.configs.ComboBoxConf;
import ua.renlalix.ap24.beta.modules.biplan3.models.properties.ListPropertyComboBoxPrevSearch;
import ua.renlalix.ap24.beta.modules.biplan3.models.properties.Property;
import ua.renlalix.ap24.beta.utils.JsonMapper;
import ua.renlalix.ap24.beta.ui.biplan.forms.FormTypes;

public class PrevSearchOrSettingsRecipientModel extends ServiceBaseModel implements Serializable {

    private PrevSearchOrSettingsRecipientModel(List<Property> property, List<GroupBean> groups) {
        this.property = property;
        this.groups = groups;
    }

    public static PrevSearchOrSettingsRecipientModel createPrevSearchModel(JSONObject jsonObject) {
        // The combo-box config is built from the entire object, not from a nested key.
        Property<ComboBoxConf> property = new ListPropertyComboBoxPrevSearch();
        property.setConfig(new ComboBoxConf(jsonObject));
        List<Property> properties = new ArrayList<>();
        properties.add(property);
        PrevSearchOrSettingsRecipientModel model = new PrevSearchOrSettingsRecipientModel(properties, new ArrayList<GroupBean>());
        return model.parseCommonParams(jsonObject);
    }

    public static PrevSearchOrSettingsRecipientModel createSettingsRecipientModel(JSONObject jsonObject) {
        // optJSONArray gives null when property is missing or not an array, and that null reaches
        // parseProperties along with null as its second argument.
        List<Property> properties = FormTypes.parseProperties(jsonObject.optJSONArray("property"), null);
        List<GroupBean> groupBeen = new ArrayList<>();
        if (jsonObject.optJSONArray("group") == null) {
            groupBeen = new ArrayList<>();
        } else {
            // Group entries are mapped through JsonMapper from the array's JSON text; a missing
            // group key leaves an empty list.
            groupBeen = JsonMapper.getInstance().fromJsonList(jsonObject.optJSONArray("group").toString(), GroupBean.class);
        }

        PrevSearchOrSettingsRecipientModel model = new PrevSearchOrSettingsRecipientModel(properties, groupBeen);
        return model.parseCommonParams(jsonObject);

    }

    /**
     * optBoolean and optString never throw: missing keys give false and an empty string. companyID
     * is not declared in this class, so it is inherited from ServiceBaseModel.
     */
    private PrevSearchOrSettingsRecipientModel parseCommonParams(JSONObject jsonObject) {
        template = jsonObject.optBoolean("template");
        companyID = jsonObject.optString("companyId");
        pointType = jsonObject.optString("pointType");
        outMessageRef = jsonObject.optString("outMessageRef");
        type = jsonObject.optString("type");
        return this;
    }

    private List<Property> property;
    private List<GroupBean> groups;
    private boolean template;


    private String pointType;
    private String outMessageRef;
    private String type;

    /**
     * Holds whatever model the caller sets; nothing in this class reads it.
     */
    private ServiceBaseModel serviceBaseModel;

    @Override
    public List<Property> getProperties() {
        return property;
    }

    public List<GroupBean> getGroups() {
        return groups;
    }

    public boolean isTemplate() {
        return template;
    }

    public String getPointType() {
        return pointType;
    }

    public String getOutMessageRef() {
        return outMessageRef;
    }

    public String getType() {
        return type;
    }

    public void setServiceBaseModel(ServiceBaseModel serviceBaseModel) {
        this.serviceBaseModel = serviceBaseModel;
    }

    public ServiceBaseModel getServiceBaseModel() {
        return serviceBaseModel;
    }

    public static class GroupBean implements Serializable {
        private String aliases;
        private String name;
        private int priority;

        public String getAliases() {
            return aliases;
        }

        /**
         * Splits on bare commas without trimming, so "a, b" gives "a" and " b". The list is
         * fixed-size, and a null aliases value throws NullPointerException.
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

        @Override
        public String toString() {
            return name;
        }

    }
}
