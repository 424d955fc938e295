/*
 * Serializable template that groups Service entries with organization and template details.
 * addServiceModel appends a service and clears the isIrs flag, which starts out true. getCommonAmt
 * totals the positive sums from each service's TemplateInfo.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Template implements Serializable {

    private List<Service> serviceList = new ArrayList<>();
    private String orgName;
    private String organizationId;
    private String organizationOkpo;
    /**
     * Starts true and becomes false on the first addServiceModel call; nothing here sets it back
     * to true.
     */
    boolean isIrs = true;
    private String templateName;
    private String totalPersonalAcc;
    private int kind_id;
    private boolean editAddrOther;


    public void addServiceModel(String serviceId, String serviceName, int categoryId) {
        serviceList.add(new Service(serviceId, serviceName, categoryId));
        isIrs = false;
    }

    /**
     * Adds only sums greater than zero, e.g. services with sums 100, -5, 0 and 20.5 give 120.5.
     * Each service must have a TemplateInfo, because getTemplateInfo() is dereferenced without a
     * null check.
     */
    public double getCommonAmt() {
        double sum = 0;
        for (Service service : serviceList) {
            if (service.getTemplateInfo().getSum() > 0) {
                sum = sum + service.getTemplateInfo().getSum();
            }
        }
        return sum;
    }

    public int getKindId() {
        return kind_id;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrganizationId() {
        return organizationId;
    }


    public String getOrganizationOkpo() {
        return organizationOkpo;
    }

    /**
     * Returns the live list; services added straight to it do not clear isIrs the way
     * addServiceModel does.
     */
    public List<Service> getServiceModels() {
        return serviceList;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getTotalPersonalAcc() {
        return totalPersonalAcc;
    }

    public boolean isEditAddrOther() {
        return editAddrOther;
    }

    public boolean isIrs() {
        return isIrs;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
}
