/*
 * Balance details for one template: payment date, debt update date and a sum kept as text.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models;

import java.io.Serializable;

public class TemplateInfo implements Serializable {
    private String templateId;
    private String datePay;
    private String updateDebtDate;
    private String sum;

    public String getDatePay() {
        return this.datePay;
    }

    public String getSum() {
        // Defaults to "0" so that Template.getCommonAmt can always parse the value.
        return (this.sum != null ? this.sum : "0");
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getUpdateDebtDate() {
        return this.updateDebtDate;
    }

    public void setDatePay(final String datePay) {
        this.datePay = datePay;
    }

    public void setSum(final Double sum) {
        // Uses Double.toString, so 100.0 is stored as "100.0"; a null argument throws
        // NullPointerException.
        this.sum = sum.toString();
    }

    public void setTemplateId(final String templateId) {
        this.templateId = templateId;
    }

    public void setUpdateDebtDate(final String updateDebtDate) {
        this.updateDebtDate = updateDebtDate;
    }
}
