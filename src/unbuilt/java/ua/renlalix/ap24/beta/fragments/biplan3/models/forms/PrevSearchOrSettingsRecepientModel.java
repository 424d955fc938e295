/*
 * Builds a form model from a JSON object in one of two modes. createPrevSearchModel wraps a single
 * combo-box property configured from "config" and pairs it with an empty group list.
 * createSettingsRecepientModel parses the "property" array, marks every parsed property optional
 * and reads groups from "group". Both factories call the private constructor and then
 * parseCommonParams, which fills template, companyID, pointType, taskReference and type. A
 * separate ServiceBaseModel can be attached afterwards with setServiceBaseModel.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models.forms;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.fragments.biplan3.util.AmountFormatter;
import ua.renlalix.ap24.beta.fragments.biplan3.models.ServiceBaseModel;
import ua.renlalix.ap24.beta.fragments.biplan3.models.configs.ComboBoxConf;
import ua.renlalix.ap24.beta.fragments.biplan3.models.properties.ListPropertyComboBoxPrevSearch;
import ua.renlalix.ap24.beta.fragments.biplan3.models.properties.Property;
import ua.renlalix.ap24.beta.utils.JsonUtils;

public class PrevSearchOrSettingsRecepientModel extends ServiceBaseModel implements Serializable {

    /**
     * Holds an empty list in previous-search mode and the parsed "group" entries in settings mode.
     */
    List<PrevSearchOrSettingsRecepientModel$GroupBean> groups;

    private String pointType;
    private String taskReference;
    private String type;
    private boolean template;
    private List<Property> property;

    /**
     * Stays null until setServiceBaseModel is called.
     */
    ServiceBaseModel serviceBaseModel;

    public static PrevSearchOrSettingsRecepientModel createPrevSearchModel(JSONObject jsonObject) {
        ListPropertyComboBoxPrevSearch comboBoxPrevSearch = new ListPropertyComboBoxPrevSearch();
        // optJSONObject returns null for a missing key, so an absent "config" or "view" throws
        // NullPointerException here, while an absent "key" just yields "".
        String key = jsonObject.optJSONObject("config").optJSONObject("view").optString("key");
        comboBoxPrevSearch.setAlias(key);
        // The config JSON is used twice: once above for the view key, and here deserialized whole
        // into ComboBoxConf, whose name is then replaced with an empty string.
        ComboBoxConf comboBoxConf = JsonUtils.getInstance().fromJson(jsonObject.optJSONObject("config").toString(), ComboBoxConf.class);
        comboBoxConf.setName("");
        comboBoxPrevSearch.setConfig(comboBoxConf);

        // The constructor stores both lists as passed, without copying.
        PrevSearchOrSettingsRecepientModel prevSearchOrSettingsRecepientModel = new PrevSearchOrSettingsRecepientModel(new PrevSearchOrSettingsRecepientModel$1(comboBoxPrevSearch), new ArrayList<PrevSearchOrSettingsRecepientModel$GroupBean>());
        // parseCommonParams writes instance fields, so it can only run once the object exists.
        prevSearchOrSettingsRecepientModel.parseCommonParams(jsonObject);
        return prevSearchOrSettingsRecepientModel;
    }

    public static PrevSearchOrSettingsRecepientModel createSettingsRecepientModel(JSONObject jsonObject) {
        List<Property> propertyLIst = AmountFormatter.parseProperties(jsonObject.optJSONArray("property"), null);
        // Each property's config is dereferenced, so every parsed property must have a non-null
        // config.
        disableRequiredParamsForSettingsRecepient(propertyLIst);
        // An absent "group" array makes optJSONArray return null, and calling toString on it
        // throws NullPointerException.
        List<PrevSearchOrSettingsRecepientModel$GroupBean> groupBeen = JsonUtils.getInstance().fromJsonList(jsonObject.optJSONArray("group").toString(), PrevSearchOrSettingsRecepientModel$GroupBean.class);
        PrevSearchOrSettingsRecepientModel prevSearchOrSettingsRecepientModel = new PrevSearchOrSettingsRecepientModel(propertyLIst, groupBeen);
        prevSearchOrSettingsRecepientModel.parseCommonParams(jsonObject);
        return prevSearchOrSettingsRecepientModel;
    }

    private static void disableRequiredParamsForSettingsRecepient(List<Property> propertyLIst) {
        for (Property property : propertyLIst) {
            property.getConfig().setRequired(false);
        }
    }

    private void parseCommonParams(JSONObject jsonObject) {
        // Absent keys give false for template and "" for the strings. companyID is not declared
        // here, so it is a field inherited from ServiceBaseModel.
        template = jsonObject.optBoolean("template");
        companyID = jsonObject.optString("companyID");
        pointType = jsonObject.optString("pointType");
        taskReference = jsonObject.optString("taskReference");
        type = jsonObject.optString("type");
    }

    /**
     * Private, so the two static factories are the only way to build this model.
     */
    private PrevSearchOrSettingsRecepientModel(List<Property> property, List<PrevSearchOrSettingsRecepientModel$GroupBean> groups) {
        this.property = property;
        this.groups = groups;
    }

    public List<PrevSearchOrSettingsRecepientModel$GroupBean> getGroups() {
        return groups;
    }

    public String getPointType() {
        return pointType;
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

    /**
     * Returns the list stored at construction: either the one-element combo-box list or the parsed
     * properties.
     */
    @Override
    public List<Property> getProperties() {
        return property;
    }

    public void setServiceBaseModel(ServiceBaseModel baseModel) {
        this.serviceBaseModel = baseModel;
    }

    public ServiceBaseModel getServiceBaseModel() {
        return serviceBaseModel;
    }
}
