/*
 * Holds one service entry of a payment template: its template id, name, category and balance, plus
 * a TemplateInfo attached later and a flag telling whether the request for that info has finished.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models;

import java.io.Serializable;

public class Service implements Serializable {
    private String templateId;
    private String serviceName;
    private int categoryId;
    /**
     * Set only by the four-argument constructor, since there is no setter for it.
     */
    private double balance;

    /**
     * Stays null until setTemplateInfo is called, and Template.getCommonAmt skips services whose
     * info is still null.
     */
    private TemplateInfo templateInfo;
    /**
     * Starts false, and TemplatesGroupModel.isEmptyInfoServiceModel keeps returning true while any
     * service still has it false.
     */
    private boolean isRequestDone;

    /**
     * Leaves every field at its default: null strings, zero category and balance, and false flag.
     */
    public Service() {
        super();
    }

    public Service(final String templateId, final String serviceName, final int categoryId, final double balance) {
        this.templateId = templateId;
        this.serviceName = serviceName;
        this.categoryId = categoryId;
        this.balance = balance;
    }

    public double getBalance() {
        return balance;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public String getTemplateId() {
        return this.templateId;
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public boolean isRequestDone() {
        return isRequestDone;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setRequestDone(boolean isRequestDone) {
        this.isRequestDone = isRequestDone;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTemplateInfo(final TemplateInfo templateInfo) {
        this.templateInfo = templateInfo;
    }

}
