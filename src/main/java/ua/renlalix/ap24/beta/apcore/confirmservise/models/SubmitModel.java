/*
 * Mutable holder for one confirmation submit: a ConfirmServiceType, two string values and an
 * optional BeforeSubmitAction. Each field has a plain getter and setter, so any caller holding the
 * model can change it before it is read.
 */
package ua.renlalix.ap24.beta.apcore.confirmservise.models;

import ua.renlalix.ap24.beta.apcore.confirmservise.actions.BeforeSubmitAction;
import ua.renlalix.ap24.beta.apcore.confirmservise.types.ConfirmServiceType;

public class SubmitModel {
    ConfirmServiceType type;
    String value;
    String value2;
    BeforeSubmitAction actionBeforeSubmit;


    public SubmitModel(ConfirmServiceType type, String value, String value2) {
        this.type = type;
        this.value = value;
        this.value2 = value2;
    }

    /**
     * Type-only form: value, value2 and actionBeforeSubmit all stay null until the setters fill
     * them, so readers must expect nulls here.
     */
    public SubmitModel(ConfirmServiceType type) {
        this.type = type;
    }

    public BeforeSubmitAction getActionBeforeSubmit() {
        return actionBeforeSubmit;
    }

    public ConfirmServiceType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getValue2() {
        return value2;
    }

    public void setActionBeforeSubmit(BeforeSubmitAction actionBeforeSubmit) {
        this.actionBeforeSubmit = actionBeforeSubmit;
    }

    public void setType(ConfirmServiceType type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }
}
