/*
 * Groups services under one organization template and classifies it. It counts as IRS until a
 * service is added through addServiceModel, after which getType reports SINGLE_SERVICE.
 * getCommonAmt totals the sums from each service's TemplateInfo.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.beta.ui.biplan.templates.TemplateItem;

public class Template implements Serializable, TemplateItem {
    private String orgName;
    private String organizationId;
    private String organizationOkpo;
    private String buifid;
    private String templateName;
    private String totalPersonalAcc;
    private int kind_id;
    private boolean editAddrOther;

    private List<Service> serviceList = new ArrayList<Service>();

    /**
     * Only addServiceModel clears this flag; setServiceList leaves it unchanged even when the new
     * list has services.
     */
    private boolean isIrs = true;

    public void addServiceModel(final String templateId, final String serviceName, final int categoryId,
            final double balance) {
        this.serviceList.add(new Service(templateId, serviceName, categoryId, balance));
        this.isIrs = false;
    }

    public String getBuifid() {
        return this.buifid;
    }

    /**
     * Example: with sums "100.5", "-20" and "0", passing false gives 80.5, while passing true
     * keeps only positive sums and gives 100.5.
     */
    public double getCommonAmt(final boolean plus) {
        double summ = 0;
        for (final Service service : this.serviceList) {
            if ((service == null) || (service.getTemplateInfo() == null)) {
                continue;
            }
            // A null sum is read as "0", but non-numeric text makes parseDouble throw
            // NumberFormatException.
            final double model = Double.parseDouble(service.getTemplateInfo().getSum());
            if (plus && !(model > 0)) {
                continue;
            }
            summ += model;
        }
        return summ;
    }

    public int getKindId() {
        return this.kind_id;
    }

    public String getOrgName() {
        return this.orgName;
    }

    public String getOrganizationId() {
        return this.organizationId;
    }

    /**
     * Returns the live list, so changes made through it alter this template.
     */
    public List<Service> getServiceModels() {
        return this.serviceList;
    }

    public String getTemplateName() {
        return this.templateName;
    }

    public String getTotalPersonalAcc() {
        return this.totalPersonalAcc;
    }

    @Override
    public TemplateItem.Type getType() {
        if (this.isIrs) {
            return TemplateItem.Type.IRS;
        }
        return TemplateItem.Type.SINGLE_SERVICE;
    }

    public boolean isIrs() {
        return this.isIrs;
    }

    public void setServiceList(final List<Service> serviceList) {
        this.serviceList = serviceList;
    }

    public void setTemplateName(final String templateName) {
        this.templateName = templateName;
    }

}
