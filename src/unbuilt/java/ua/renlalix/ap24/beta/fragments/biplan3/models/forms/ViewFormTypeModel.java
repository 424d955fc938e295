/*
 * Parses a view-form JSON object in its constructor into header strings, a FormType, a list of
 * ServiceViewFormType services and the breadcrumb recipient requisites. Each service is built from
 * its own object plus the top-level "parameters" array, companyID and formType, so those are read
 * first. Services and breadcrumbs are parsed in separate try blocks, so a failure in one leaves
 * the other's results intact. Errors are only printed.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models.forms;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.fragments.biplan3.util.FormType;
import ua.renlalix.ap24.beta.fragments.biplan3.models.ServiceViewFormType;
import ua.renlalix.ap24.beta.utils.JsonUtils;

public class ViewFormTypeModel implements Serializable{

    String type;
    FormType formType;
    String template;
    String companyOKPO;
    String templateName;
    String companyName;
    String taskReference;

    public ArrayList<ServiceViewFormType> getServices() {
        return services;
    }

    /**
     * Created inside the constructor's first try block; after a JSONException it keeps whatever
     * services were added before the failure.
     */
    ArrayList<ServiceViewFormType> services;

    public ArrayList<ViewFormTypeModel$Requisit> getBreadCrumbsRecipientRequisit() {
        return breadCrumbsRecipientRequisit;
    }

    /**
     * Initialized at declaration, so it is an empty list rather than null when "breadCrumbs" is
     * absent or fails to parse.
     */
    ArrayList<ViewFormTypeModel$Requisit> breadCrumbsRecipientRequisit = new ArrayList<>();

    public String getCompanyID() {
        return companyID;
    }

    String companyID;


    public String getType() {
        return type;
    }

    public String getTemplate() {
        return template;
    }

    public String getCompanyOKPO() {
        return companyOKPO;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getTaskReference() {
        return taskReference;
    }

    public FormType getFormType() {
        return formType;
    }

    public ViewFormTypeModel(JSONObject jo) {
        type = jo.optString("type");
        // valueOf throws IllegalArgumentException when "formType" is absent ("") or names no
        // constant. This sits outside both try blocks, so the constructor itself fails.
        formType = FormType.valueOf(jo.optString("formType"));
        template = jo.optString("template");

        companyOKPO = jo.optString("companyOKPO");

        templateName = jo.optString("templateName");
        companyName = jo.optString("companyName");
        taskReference = jo.optString("taskReference");
        // Must be read before the services loop, because each ServiceViewFormType receives
        // companyID.
        companyID = jo.optString("companyID");

        // optJSONArray gives null when "parameters" is absent, and that null is passed unchanged
        // to every service.
        JSONArray parameters = jo.optJSONArray("parameters");
        try {
            // The list is created before any lookup that can throw, so getServices returns an
            // empty list, not null, when "services" is missing.
            services = new ArrayList<>();
            // getJSONObject and getJSONArray throw JSONException for missing keys, which skips the
            // remaining services.
            JSONObject servicesJO = jo.getJSONObject("services");
            JSONArray serviceJA = servicesJO.getJSONArray("service");
            for (int i=0; i<serviceJA.length(); i++) {
                JSONObject so = serviceJA.getJSONObject(i);
                ServiceViewFormType serviceViewFormType = new ServiceViewFormType(so, parameters, companyID, formType);
                services.add(serviceViewFormType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONObject breadCrumbs = jo.getJSONObject("breadCrumbs");
            JSONObject recipientNameJO = breadCrumbs.getJSONObject("recipientName");
            JSONObject requisites = recipientNameJO.getJSONObject("requisites");
            // Requisites are added in whatever order JSONObject.keys yields; the order field is
            // not used here.
            Iterator<String> keys = requisites.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject requisitJO = requisites.getJSONObject(key);
                ViewFormTypeModel$Requisit requisit = JsonUtils.getInstance().fromJson(requisitJO.toString(), ViewFormTypeModel$Requisit.class);
                // requisites without a value are not shown
                if (!StringUtils.isEmpty(requisit.getValue())) {
                    breadCrumbsRecipientRequisit.add(requisit);
                }
            }
        } catch (Exception ex) {
            // Any exception stops collecting requisites but keeps those already added.
            ex.printStackTrace();
        }
    }
}
