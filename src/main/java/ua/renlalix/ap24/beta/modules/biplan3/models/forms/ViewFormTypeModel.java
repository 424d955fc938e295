/*
 * Parses a form-view JSON object once, in the constructor, into header strings, a list of services
 * and two requisite lists, then links them. Services are built first because the last step copies
 * the first search requisite into every counters property inside those services. Each of the two
 * parse blocks logs and swallows its own failure. A bad services array still leaves breadcrumbs
 * parsed, and a failure in the second block keeps whatever it built before failing.
 * isNeedExtension reads the recipient identification, which starts with a null passport number and
 * may be replaced through its setter.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.forms;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.modules.biplan3.models.ServiceViewFormType;
import ua.renlalix.ap24.beta.modules.biplan3.models.properties.CountersProperty;
import ua.renlalix.ap24.beta.modules.biplan3.models.properties.Property;
import ua.renlalix.ap24.beta.utils.JsonMapper;
import ua.renlalix.ap24.beta.utils.DebugLog;
import ua.renlalix.ap24.beta.ui.biplan.forms.FormTypes;

public class ViewFormTypeModel implements Serializable {

    private ArrayList<Requisit> breadCrumbsRecipientRequisit;
    private ArrayList<Requisit> searchProperty;
    private RecipientAdditionalIdentification recipientAdditionalIdentification;

    private String type;
    private FormTypes.FormType formType;
    private String template;
    private String companyOKPO;
    private String templateName;
    private String companyName;
    private String outMessageRef;

    private String companyId;
    private ArrayList<ServiceViewFormType> services;
    private boolean isIrc;


    public ViewFormTypeModel(JSONObject jsonObject) {
        breadCrumbsRecipientRequisit = new ArrayList<>();
        searchProperty  = new ArrayList<>();
        // Starts with a null number, so isNeedExtension returns true until the setter supplies
        // another object.
        recipientAdditionalIdentification = new RecipientAdditionalIdentification(null);

        type = jsonObject.optString("type");
        // The raw type string is kept alongside its parsed form.
        formType = FormTypes.parseFormType(jsonObject.optString("type"));
        template = jsonObject.optString("template");
        companyOKPO = jsonObject.optString("companyOKPO");
        templateName = jsonObject.optString("templateName");
        companyName = jsonObject.optString("companyName");
        outMessageRef = jsonObject.optString("outMessageRef");
        // companyId and formType must be read before the services loop, which passes both to every
        // service.
        companyId = jsonObject.optString("companyId");
        isIrc = jsonObject.optBoolean("isIrc");

        try {
            // The list exists before the array is fetched, so a missing or non-array services key
            // leaves it empty rather than null. A bad entry stops the loop, and the services built
            // before it are kept.
            services = new ArrayList<>();
            JSONArray jsonArr = jsonObject.getJSONArray("services");
            for (int i = 0; i < jsonArr.length(); i++) {
                services.add(new ServiceViewFormType(jsonArr.getJSONObject(i), jsonArr, companyId, formType));
            }
        } catch (JSONException e) {
            DebugLog.logException(e);
        }

        try {
            // getJSONArray throws when breadcrumbs is missing, which also skips the search
            // properties and the counters update.
            JSONArray jsonArr = jsonObject.getJSONArray("breadcrumbs");
            for (int i = 0; i < jsonArr.length(); i++) {
                Requisit requisit = JsonMapper.getInstance().fromJson(jsonArr.getJSONObject(i).toString(), Requisit.class);
                // Requisites whose value StringUtils.isEmpty reports as empty are dropped; the
                // same filter applies to search properties.
                if (!StringUtils.isEmpty(requisit.getValue())){
                    breadCrumbsRecipientRequisit.add(requisit);
                }
            }
            // searchProperty is optional, unlike breadcrumbs.
            JSONArray sp = jsonObject.optJSONArray("searchProperty");
            if(sp != null) {
                for (int i = 0; i < sp.length(); i++) {
                    Requisit requisit = JsonMapper.getInstance().fromJson(sp.getJSONObject(i).toString(), Requisit.class);
                    if (!StringUtils.isEmpty(requisit.getValue())) {
                        searchProperty.add(requisit);
                    }
                }
            }
            // Runs last because it needs both services and searchProperty filled. If
            // searchProperty is empty while some counters property has parameters, get(0) throws
            // and the catch below logs it.
            updateCountersProperties(this);
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    // Fills the first parameter of every counters property from the first search property
    private void updateCountersProperties(ViewFormTypeModel formTypeModel) {
        // Only the first parameter of each counters property changes, taking both alias and value
        // from the first search requisite. Properties with null or empty parameter lists are
        // skipped. Example: a search requisite with alias A and value 7 sets parameter 0 to A and
        // 7.
        for (ServiceViewFormType service : formTypeModel.getServices()) {
            for (Property property : service.getProperties()) {
                if (property instanceof CountersProperty) {
                    CountersProperty counterProperty = (CountersProperty) property;
                    if (counterProperty.getParameters() != null && !counterProperty.getParameters().isEmpty()) {
                        counterProperty.getParameters().get(0).setAlias(formTypeModel.getSearchProperty().get(0).getAlias());
                        counterProperty.getParameters().get(0).setValue(formTypeModel.getSearchProperty().get(0).getValue());
                    }
                }
            }
        }
    }

    public boolean isIrc() {
        return isIrc;
    }

    public void setRecipientAdditionalIdentification(RecipientAdditionalIdentification recipientAdditionalIdentification) {
        this.recipientAdditionalIdentification = recipientAdditionalIdentification;
    }

    public ArrayList<ServiceViewFormType> getServices() {
        return services;
    }

    public String getType() {
        return type;
    }

    public ArrayList<Requisit> getBreadCrumbsRecipientRequisit() {
        return breadCrumbsRecipientRequisit;
    }
    public ArrayList<Requisit> getSearchProperty() {
        return searchProperty;
    }

    /**
     * True when the identification or its number is null or empty, or when the number differs from
     * the ten-zero literal; only an exact match gives false. With the default identification the
     * number is null, so the result is true.
     */
    public boolean isNeedExtension() {
        return recipientAdditionalIdentification == null || recipientAdditionalIdentification.getRecipientPassportNumber() == null ||
                recipientAdditionalIdentification.getRecipientPassportNumber().isEmpty() ||
                !recipientAdditionalIdentification.getRecipientPassportNumber().equals("0000000000");
    }

    public FormTypes.FormType getFormType() {
        return formType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getTemplate() {
        return template;
    }

    public RecipientAdditionalIdentification getRecipientAdditionalIdentification() {
        return recipientAdditionalIdentification;
    }

    public String getOutMessageRef() {
        return outMessageRef;
    }

    /**
     * Instances come from JsonMapper; order is kept as text, not as a number.
     */
    public static class Requisit implements Serializable {

        private String alias;

        private String order;

        private String title;

        private String value;

        public String getAlias() {
            return alias;
        }

        public String getOrder() {
            return order;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }


    /**
     * Nothing changes the number after construction; to change it, set a new instance on the
     * model.
     */
    public static class RecipientAdditionalIdentification implements Serializable {

        public RecipientAdditionalIdentification(String recipientPassportNumber) {
            this.recipientPassportNumber = recipientPassportNumber;
        }

        private String recipientPassportNumber;

        public String getRecipientPassportNumber() {
            return recipientPassportNumber;
        }
    }

    public String getTemplateName() {
        return templateName;
    }
}
