/*
 * Form model for one service, built from a JSON service object, its parameter array, a company id
 * and a form type. The constructor copies scalar fields with org.json's opt accessors, so missing
 * keys give empty strings or false. It then hands the property array to FormTypes.parseProperties
 * together with this model, and those properties come back through getProperties for macro lookup
 * in the base class. Position, checkbox state and the missing-zero-sum flag are not read from JSON
 * and change only through their setters.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.biplan3.models.properties.Property;
import ua.renlalix.ap24.beta.utils.JsonMapper;
import ua.renlalix.ap24.beta.ui.biplan.forms.FormTypes;

public class ServiceViewFormType extends ServiceBaseModel implements Serializable {
    private String id;
    private String name;
    private boolean required;
    private boolean checked;
    private boolean forbidden;
    private boolean recalcMetersSum;
    /**
     * Read from the key "block_save_template"; it is independent of blockSaveTemplate, which comes
     * from its own key.
     */
    private boolean block_save_template;
    private String codifier;
    private String companyCodifier;
    private boolean blockSaveTemplate;
    private String kind_id;
    /**
     * Boxed so that null can mark a divisionID that is missing or not an integer.
     */
    private Integer divisionID;
    private FormTypes.FormType formType;

    /**
     * Gson's Expose annotation only has an effect when the Gson instance is configured to filter
     * on it.
     */
    @Expose
    private List<Property> property;
    private boolean needMissingZeroSumService;
    private boolean isCheckboxChecked;
    private String pos;

    public ServiceViewFormType(final JSONObject service, final JSONArray parametersArray, final String companyID, FormTypes.FormType formType) {
        this.companyID = companyID;
        // Assigned directly instead of through setParameters; parametersArray must be non-null
        // because toString is called on it.
        this.parameters = (ArrayList<Param>) JsonMapper.getInstance().parseList(parametersArray.toString(), Param.class);
        this.id = service.optString("id");
        this.name = service.optString("name");
        // getInt throws JSONException when the key is missing or its value cannot be converted to
        // int, and both cases leave null rather than zero.
        try {
            this.divisionID = service.getInt("divisionID");
        } catch (JSONException e) {
            this.divisionID = null;
        }
        this.required = service.optBoolean("required");
        this.checked = service.optBoolean("checked");
        this.forbidden = service.optBoolean("forbidden");
        this.block_save_template = service.optBoolean("block_save_template");
        this.recalcMetersSum = service.optBoolean("recalcMetersSum");
        this.codifier = service.optString("codifier");
        this.companyCodifier = service.optString("companyCodifier");
        this.blockSaveTemplate = service.optBoolean("blockSaveTemplate");
        this.kind_id = service.optString("kind_id");

        // optJSONArray gives null when the key is missing or not an array, and that value is
        // passed on as is.
        final JSONArray jsonProperties = service.optJSONArray("property");
        // Runs before formType is assigned, so anything parseProperties reads of this model's form
        // type is still null at this point.
        this.property = FormTypes.parseProperties(jsonProperties, this);

        this.formType = formType;
    }

    public String getCodifier() {
        return codifier;
    }

    public String getCompanyCodifier() {
        return companyCodifier;
    }

    public Integer getDivisionID() {
        return divisionID;
    }

    public FormTypes.FormType getFormType() {
        return this.formType;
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

    public String getPos() {
        return this.pos;
    }

    @Override
    public List<Property> getProperties() {
        return this.property;
    }

    public boolean isBlockSaveTemplate() {
        return blockSaveTemplate;
    }

    public boolean isBlock_save_template() {
        return block_save_template;
    }

    public boolean isCheckboxChecked() {
        return this.isCheckboxChecked;
    }

    public boolean isChecked() {
        return this.checked;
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

    public void setCheckboxChecked(final boolean isSelected) {
        this.isCheckboxChecked = isSelected;
    }

    public void setNeedMissingZeroSumService(final boolean needMissingZeroSumService) {
        this.needMissingZeroSumService = needMissingZeroSumService;
    }

    public void setPos(final String pos) {
        this.pos = pos;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ServiceViewFormType{");
        sb.append("id='").append(this.id).append('\'');
        sb.append(", name='").append(this.name).append('\'');
        sb.append(", required=").append(this.required);
        sb.append(", checked=").append(this.checked);
        sb.append(", forbidden=").append(this.forbidden);
        sb.append(", recalcMetersSum=").append(this.recalcMetersSum);
        sb.append(", block_save_template=").append(this.block_save_template);
        sb.append(", codifier='").append(this.codifier).append('\'');
        sb.append(", companyCodifier='").append(this.companyCodifier).append('\'');
        sb.append(", blockSaveTemplate=").append(this.blockSaveTemplate);
        sb.append(", kind_id='").append(this.kind_id).append('\'');
        sb.append(", divisionID='").append(this.divisionID).append('\'');
        sb.append(", formType=").append(this.formType);
        sb.append(", property=").append(this.property);
        sb.append(", needMissingZeroSumService=").append(this.needMissingZeroSumService);
        sb.append(", companyID='").append(this.companyID).append('\'');
        sb.append(", macrosParts=").append(this.macrosParts);
        sb.append(", propertyDEST=").append(this.propertyDEST);
        sb.append(", parameters='").append(this.parameters).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
