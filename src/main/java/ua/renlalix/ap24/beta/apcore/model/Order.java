/*
 * Holds one statement operation with its values kept as strings and mapped by Gson, where
 * originalDate and discountAmt take the JSON keys original and discount. getDate and getTime parse
 * the stored date string again on every call into display forms. getImg falls back to an icon name
 * chosen by the sign of amount.
 */
package ua.renlalix.ap24.beta.apcore.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ua.renlalix.ap24.beta.utils.StringUtils;

public class Order implements Serializable {

    /**
     * Static, so both Gson and Java serialization skip it.
     */
    private static String BONUS_PLUS = "BONUSPLUS";

    private String date;
    private String amount;
    @SerializedName("original")
    private String originalDate;
    private String originalAmount;
    private String amountCurrency;
    private String originalAmountCurrency;
    private String ccy;
    private String cashAmount;
    private String cashbackCurrency;
    private String fee;
    private String feeCurrency;
    private String description;
    private String color;

    private boolean cachBack;
    private String image;
    private String paymentType;
    private String discountType;
    @SerializedName("discount")
    private String discountAmt;
    private String status;
    private String rest;
    private String restCurrency;

    public String getAmount() {
        return amount;
    }

    public String getAmountCurrency() {
        return amountCurrency;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public String getCashBackCurrency() {
        return cashbackCurrency;
    }

    public String getCcy() {
        return ccy;
    }

    public String getColor() {
        return color;
    }

    /**
     * Turns a value shaped yyyyMMddTHH:mm:ss into dd.MM.yy and writes the T-to-space replacement
     * back into date. On a ParseException the stack trace goes to stderr and the current time is
     * formatted instead. A null date throws NullPointerException, and parse ignores any trailing
     * text after the seconds.
     */
    public String getDate() {
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        SimpleDateFormat cdf = new SimpleDateFormat("dd.MM.yy");
        date = date.replace("T", " ");
        Date sd = new Date();
        try {
            sd = sdfs.parse(date);
        } catch (ParseException e) {
            e.printStackTrace(System.err);
        }
        String ret = cdf.format(sd);
        return ret;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountAmt() {
        return discountAmt;
    }

    public String getFee() {
        return fee;
    }

    public String getFeeCurrency() {
        return feeCurrency;
    }

    /**
     * When StringUtils.isEmpty reports image empty, picks a name from the sign of amount: -120.50
     * gives payments_out, 15 gives payments_in and 0 gives an empty string. Double.valueOf throws
     * on a null or non-numeric amount.
     */
    public String getImg() {
        if (StringUtils.isEmpty(image)) {
            String img = "";
            if (Double.valueOf(amount) > 0) {
                img = "payments_in";
            }
            if (Double.valueOf(amount) < 0) {
                img = "payments_out";
            }
            return img;
        } else {
            return image;
        }
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public String getOriginalAmountCurrency() {
        return originalAmountCurrency;
    }

    public String getOriginalDate() {
        return originalDate;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getRest() {
        return rest;
    }

    public String getRestCurrency() {
        return restCurrency;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Same parse, fallback and write-back as getDate, but it formats only the time of day.
     */
    public String getTime() {
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        SimpleDateFormat cdf = new SimpleDateFormat("HH:mm:ss");
        date = date.replace("T", " ");
        Date sd = new Date();
        try {
            sd = sdfs.parse(date);
        } catch (ParseException e) {
            e.printStackTrace(System.err);
        }
        String ret = cdf.format(sd);
        return ret;
    }

    public boolean isCachBack() {
        return cachBack;
    }

    /**
     * Case-insensitive match against BONUSPLUS, done by lowercasing both sides; this class has no
     * setter for discountType, and a null value throws NullPointerException.
     */
    public boolean isHaveBonusPlus() {
        return BONUS_PLUS.toLowerCase().equals(discountType.toLowerCase());
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountCurrency(String amountCurrency) {
        this.amountCurrency = amountCurrency;
    }

    public void setCcy(String ccy) {
        this.ccy = ccy;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * getDate and getTime expect yyyyMMdd HH:mm:ss here, with T also accepted as the separator.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeeCurrency(String feeCurrency) {
        this.feeCurrency = feeCurrency;
    }

    /**
     * Stores what getImg returns; an empty value brings back the amount-based fallback.
     */
    public void setImg(String image) {
        this.image = image;
    }

    public void setOriginalAmount(String originalAmount) {
        this.originalAmount = originalAmount;
    }

    public void setOriginalAmountCurrency(String originalAmountCurrency) {
        this.originalAmountCurrency = originalAmountCurrency;
    }

    public void setOriginalDate(String originalDate) {
        this.originalDate = originalDate;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setRest(String rest) {
        this.rest = rest;
    }

    public void setRestCurrency(String restCurrency) {
        this.restCurrency = restCurrency;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "Order{" + "rest='" + rest + '\'' + ", description='" + description + '\'' + ", img='" + image + '\'' + '}';
    }
}
