/*
 * Serializable holder of one service in a template: its template id, name, category id and an
 * optional TemplateInfo with the payment details. The three-argument constructor fills the first
 * three; templateInfo stays null until setTemplateInfo is called.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models;

import java.io.Serializable;

public class Service implements Serializable {

    private TemplateInfo templateInfo;
    private String templateId;
    private String serviceName;
    private int categoryId;

    /**
     * Leaves every field at its default: null strings, a null templateInfo and a category id of 0.
     */
    public Service() {}

    public Service(String templateId, String serviceName, int categoryId) {
        this.templateId = templateId;
        this.serviceName = serviceName;
        this.categoryId = categoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getTemplateId() {
        return templateId;
    }

    /**
     * Template.getCommonAmt calls getSum() on this value for each service, so it must be set
     * before that method runs.
     */
    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTemplateInfo(TemplateInfo templateInfo) {
        this.templateInfo = templateInfo;
    }
}
