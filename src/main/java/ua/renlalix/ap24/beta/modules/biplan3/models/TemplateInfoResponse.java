/*
 * Wraps a list of TemplateInfo balances, and the getter returns the same list the constructor
 * received.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models;

import java.util.ArrayList;

public final class TemplateInfoResponse {

    private final ArrayList<TemplateInfo> balanceList;

    public final ArrayList<TemplateInfo> getBalanceList() {
        return this.balanceList;
    }

    public TemplateInfoResponse(final ArrayList<TemplateInfo> balanceList) {
        this.balanceList = balanceList;
    }
}
