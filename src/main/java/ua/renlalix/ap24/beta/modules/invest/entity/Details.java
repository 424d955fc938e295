/*
 * Serializable bean for one entry of an investment's details list, with plain getters and setters
 * and no logic. Its dates are raw strings, except accept_date, which is a Calendar. Its amounts
 * are doubles and its term is an int. It nests two separate CardInfo values, cardInfo and
 * sourceCard. When it is read as part of Investment.parse, Gson's registered Calendar adapter also
 * converts accept_date, while the string dates stay unparsed.
 */
package ua.renlalix.ap24.beta.modules.invest.entity;

import java.io.Serializable;
import java.util.Calendar;

public class Details implements Serializable {

    /**
     * This is the only Calendar field. Through Investment.parse it is read from yyyy-MM-dd or
     * dd.MM.yyyy HH:mm:ss text, and text matching neither format leaves it null.
     */
    private Calendar accept_date;
    private String blank;
    /**
     * Gson leaves this reference null when the JSON omits it, so callers must null-check it before
     * reading card fields.
     */
    private CardInfo cardInfo;
    /**
     * These primitive amounts default to 0.0 when the JSON omits them, so a missing value cannot
     * be told apart from a real zero.
     */
    private double comission;
    private String cuser;
    /**
     * These date fields are kept as the strings the JSON held, unlike the Calendar fields of
     * Investment, so any date arithmetic needs the caller's own parsing.
     */
    private String date_created;
    private String date_finished;
    private String deal_insurance_ref;
    private String dreference;
    private double expect;
    private String finishDate;
    private double income;
    private String insurance;
    private double investSum;
    private String name;
    private double payment;
    private String prod;
    private String reference;
    /**
     * This is a second CardInfo, separate from cardInfo; it is also null when absent.
     */
    private CardInfo sourceCard;
    private String startDate;
    private String state;
    /**
     * An absent term reads as 0.
     */
    private int term;

    /**
     * Returns the stored Calendar itself, not a copy, so a caller that changes it changes this
     * bean.
     */
    public Calendar getAccept_date() {
        return accept_date;
    }

    public String getBlank() {
        return blank;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public double getComission() {
        return comission;
    }

    public String getCuser() {
        return cuser;
    }

    public String getDate_created() {
        return date_created;
    }

    public String getDate_finished() {
        return date_finished;
    }

    public String getDeal_insurance_ref() {
        return deal_insurance_ref;
    }

    public String getDreference() {
        return dreference;
    }

    public double getExpect() {
        return expect;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public double getIncome() {
        return income;
    }

    public String getInsurance() {
        return insurance;
    }

    public double getInvestSum() {
        return investSum;
    }

    public String getName() {
        return name;
    }

    public double getPayment() {
        return payment;
    }

    public String getProd() {
        return prod;
    }

    public String getReference() {
        return reference;
    }

    public CardInfo getSourceCard() {
        return sourceCard;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getState() {
        return state;
    }

    public int getTerm() {
        return term;
    }

    /**
     * Stores the given Calendar by reference, without copying it.
     */
    public void setAccept_date(Calendar accept_date) {
        this.accept_date = accept_date;
    }

    public void setBlank(String blank) {
        this.blank = blank;
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setComission(double comission) {
        this.comission = comission;
    }

    public void setCuser(String cuser) {
        this.cuser = cuser;
    }

    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }

    public void setDate_finished(String date_finished) {
        this.date_finished = date_finished;
    }

    public void setDeal_insurance_ref(String deal_insurance_ref) {
        this.deal_insurance_ref = deal_insurance_ref;
    }

    public void setDreference(String dreference) {
        this.dreference = dreference;
    }

    public void setExpect(double expect) {
        this.expect = expect;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public void setInvestSum(double investSum) {
        this.investSum = investSum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    public void setProd(String prod) {
        this.prod = prod;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setSourceCard(CardInfo sourceCard) {
        this.sourceCard = sourceCard;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTerm(int term) {
        this.term = term;
    }
}
