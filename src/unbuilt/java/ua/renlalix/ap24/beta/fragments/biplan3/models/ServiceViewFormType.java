/*
 * Builds one service entry of a form from its JSON object, copying scalar fields with org.json's
 * opt methods and handing the property array to AmountFormatter.parseProperties together with this
 * model. It extends ServiceBaseModel, so its property list is what macro lookup and description
 * assembly search. The form type is stored last and only read back.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.fragments.biplan3.e.AmountFormatter;
import ua.renlalix.ap24.beta.fragments.biplan3.e.FormType;
import ua.renlalix.ap24.beta.fragments.biplan3.models.properties.Property;

public class ServiceViewFormType extends ServiceBaseModel implements Serializable {

    private String codifier;
    private String companyCodifier;
    private String divisionID;
    private String id;
    private String name;
    private String kind_id;
    private boolean required;
    private boolean checked;
    private boolean forbidden;
    private boolean recalcMetersSum;
    /**
     * Filled from the JSON key block_save_template, while blockSaveTemplate below comes from a
     * different key; the two are kept and returned separately.
     */
    private boolean block_save_template;
    private boolean blockSaveTemplate;
    /**
     * Not read from JSON; it stays false until setNeedMissingZeroSumService is called.
     */
    private boolean needMissingZeroSumService;

    @Expose
    private List<Property> property;
    FormType formType;

    /**
     * optString and optBoolean give "" and false for missing keys, so absent JSON fields become
     * empty strings and false flags, never null.
     */
    public ServiceViewFormType(JSONObject serviceJson, JSONArray parameters, String companyID, FormType formType) {
        this.companyID = companyID;
        // Stores the parameters as JSON text through the inherited field; a null parameters array
        // throws NullPointerException here.
        this.parameters = parameters.toString();
        id = serviceJson.optString("id");
        divisionID = serviceJson.optString("divisionID");
        name = serviceJson.optString("name");
        required = serviceJson.optBoolean("required");
        checked = serviceJson.optBoolean("checked");
        forbidden = serviceJson.optBoolean("forbidden");
        block_save_template = serviceJson.optBoolean("block_save_template");
        recalcMetersSum = serviceJson.optBoolean("recalcMetersSum");
        codifier = serviceJson.optString("codifier");
        companyCodifier = serviceJson.optString("companyCodifier");
        blockSaveTemplate = serviceJson.optBoolean("blockSaveTemplate");
        kind_id = serviceJson.optString("kind_id");
        // this is passed before formType is assigned below, so anything parseProperties reads from
        // this model still sees a null formType.
        property = AmountFormatter.parseProperties(serviceJson.optJSONArray("property"), this);

        this.formType = formType;
    }


    public String getCodifier() {
        return codifier;
    }

    public String getCompanyCodifier() {
        return companyCodifier;
    }

    public String getDivisionID() {
        return divisionID;
    }

    public FormType getFormType() {
        return formType;
    }

    public String getId() {
        return id;
    }

    public String getKind_id() {
        return kind_id;
    }

    public String getName() {
        return name;
    }

    @Override
    public List<Property> getProperties() {
        return property;
    }

    public boolean isBlockSaveTemplate() {
        return blockSaveTemplate;
    }

    public boolean isBlock_save_template() {
        return block_save_template;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public boolean isNeedMissingZeroSumService() {
        return needMissingZeroSumService;
    }

    public boolean isRecalcMetersSum() {
        return recalcMetersSum;
    }

    public boolean isRequired() {
        return required;
    }

    public void setNeedMissingZeroSumService(boolean needMissingZeroSumService) {
        this.needMissingZeroSumService = needMissingZeroSumService;
    }

}
