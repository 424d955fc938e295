/*
 * Plain serializable data holder that extends BaseSaleCenterModel with an amount, a currency, a
 * description, a status, a basket id and two lists of SaleCenterExtraItemModel. Every field has a
 * getter and a setter except the basket id, which has only a getter. The string fields start as
 * empty strings, while both lists start null.
 */
package ua.renlalix.ap24.beta.modules.salecenter.confirm.model;

import java.io.Serializable;
import java.util.List;

import ua.renlalix.ap24.beta.modules.salecenter.model.BaseSaleCenterModel;
import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterExtraItemModel;

public final class SaleCenterConfirmModel extends BaseSaleCenterModel implements Serializable {

    private List<SaleCenterExtraItemModel> additionalList;
    private String amount = "";
    private String currency = "";
    private String description = "";
    private List<SaleCenterExtraItemModel> list;
    /**
     * Defaults to "fail", so a model whose status is never set reads as a failed one.
     */
    private String status = "fail";
    /**
     * Final with no setter; the constructor fixes it to an empty string, so getBasketId returns ""
     * for any instance built through it.
     */
    private final String basketId;

    public SaleCenterConfirmModel() {
        basketId = "";
    }

    public final List<SaleCenterExtraItemModel> getAdditionalList() {
        return this.additionalList;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getBasketId() {
        return this.basketId;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getDescription() {
        return this.description;
    }

    public final List<SaleCenterExtraItemModel> getList() {
        return this.list;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setAdditionalList(List<SaleCenterExtraItemModel> additionalList) {
        this.additionalList = additionalList;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setList(List<SaleCenterExtraItemModel> list) {
        this.list = list;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
