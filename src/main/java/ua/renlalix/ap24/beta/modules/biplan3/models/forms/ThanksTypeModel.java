/*
 * Holds reference, confirmation and amount fields plus a ServiceType list, all filled from JSON by
 * parse. The sums stay as strings exactly as received, and there are no setters.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.forms;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import ua.renlalix.ap24.beta.modules.biplan3.models.ServiceType;

public class ThanksTypeModel implements Serializable {

    private String type;
    private String biplaneID;
    private String companyID;
    private String taskReference;
    private String confirm;
    private String sumCommiss;
    private String sumPayment;
    private List<ServiceType> thanksServices;

    /**
     * Gson matches JSON keys to field names exactly, so biplaneID needs that spelling in the
     * input. Null or empty input returns null, and malformed JSON throws JsonSyntaxException.
     */
    public static ThanksTypeModel parse(String json) {
        ThanksTypeModel thanksTypeModel;

        Gson gson = new Gson();
        thanksTypeModel = gson.fromJson(json, ThanksTypeModel.class);
        return thanksTypeModel;
    }

    public String getType() {
        return type;
    }

    public String getBiplaneID() {
        return biplaneID;
    }

    public String getCompanyID() {
        return companyID;
    }

    public String getTaskReference() {
        return taskReference;
    }

    public String getConfirm() {
        return confirm;
    }

    public String getSumCommiss() {
        return sumCommiss;
    }

    public String getSumPayment() {
        return sumPayment;
    }

    public List<ServiceType> getThanksServices() {
        return thanksServices;
    }
}
