/*
 * Holds the inputs for a deposit calculation, with the action defaulting to "calc". The
 * constructor takes ten values in a fixed positional order, and each can later be read or replaced
 * through its accessor pair. Every value, including rate, amounts, tax and date, is kept as an
 * uncomputed string; nothing here parses, checks or combines them.
 */
package ua.renlalix.ap24.beta.modules.deposit.request;

public class DepositCalculatorRequest{
    /**
     * Defaults to "calc" but can be overwritten through setAction.
     */
    private String action = "calc";
    private String depositProgram;
    private String depositDuration;
    private String depositRate;
    private String depositCurrency;
    /**
     * amount and depositAmount are separate inputs; the constructor takes amount first and
     * depositAmount straight after, so swapping those two arguments compiles but mixes them up.
     */
    private String amount;
    private String depositAmount;
    private String depositLongations;
    private String depositIsCapital;
    private String depositTax;
    private String depositDate;
    /**
     * All ten parameters are Strings, so the compiler cannot catch arguments passed in the wrong
     * position.
     */
    public DepositCalculatorRequest(String depositProgram, String depositDuration, String depositRate,
            String depositCurrency, String amount, String depositAmount, String depositLongations,
            String depositIsCapital, String depositTax, String depositDate) {
        this.depositProgram = depositProgram;
        this.depositDuration = depositDuration;
        this.depositRate = depositRate;
        this.depositCurrency = depositCurrency;
        this.amount = amount;
        this.depositAmount = depositAmount;
        this.depositLongations = depositLongations;
        this.depositIsCapital = depositIsCapital;
        this.depositTax = depositTax;
        this.depositDate = depositDate;
    }
    public String getAction() {
        return this.action;
    }
    public String getAmount() {
        return this.amount;
    }
    public String getDepositAmount() {
        return this.depositAmount;
    }
    public String getDepositCurrency() {
        return this.depositCurrency;
    }
    public String getDepositDate() {
        return this.depositDate;
    }
    public String getDepositDuration() {
        return this.depositDuration;
    }
    public String getDepositIsCapital() {
        return this.depositIsCapital;
    }
    public String getDepositLongations() {
        return this.depositLongations;
    }
    public String getDepositProgram() {
        return this.depositProgram;
    }
    public String getDepositRate() {
        return this.depositRate;
    }
    public String getDepositTax() {
        return this.depositTax;
    }
    public void setAction(String action) {
        this.action = action;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }
    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }
    public void setDepositCurrency(String depositCurrency) {
        this.depositCurrency = depositCurrency;
    }
    public void setDepositDate(String depositDate) {
        this.depositDate = depositDate;
    }
    public void setDepositDuration(String depositDuration) {
        this.depositDuration = depositDuration;
    }
    public void setDepositIsCapital(String depositIsCapital) {
        this.depositIsCapital = depositIsCapital;
    }
    public void setDepositLongations(String depositLongations) {
        this.depositLongations = depositLongations;
    }
    public void setDepositProgram(String depositProgram) {
        this.depositProgram = depositProgram;
    }
    public void setDepositRate(String depositRate) {
        this.depositRate = depositRate;
    }
    public void setDepositTax(String depositTax) {
        this.depositTax = depositTax;
    }
}
