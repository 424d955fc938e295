/*
 * Plain holder for four string values with getters and setters. It does no parsing or validation,
 * so the strings reach callers exactly as they were set.
 */
package ua.renlalix.ap24.beta.modules.deposit.model;

public class DepositCalcResultModel {

    private String investedFunds;
    private String receivedFunds;
    private String prc;
    private String prcBon;

    public String getInvestedFunds() {
        return investedFunds;
    }

    public String getPrc() {
        return prc;
    }

    public String getPrcBon() {
        return prcBon;
    }

    public String getReceivedFunds() {
        return receivedFunds;
    }

    public void setInvestedFunds(String investedFunds) {
        this.investedFunds = investedFunds;
    }

    public void setPrc(String prc) {
        this.prc = prc;
    }

    public void setPrcBon(String prcBon) {
        this.prcBon = prcBon;
    }

    public void setReceivedFunds(String receivedFunds) {
        this.receivedFunds = receivedFunds;
    }
}
