/*
 * Reads a credit payment summary from a JSON object once, in the constructor, and then exposes it
 * read-only, since there are no setters.
 */
package ua.renlalix.ap24.beta.apcore.model;

import java.io.Serializable;

import org.json.JSONObject;

public class CreditPaymentModel implements Serializable {

	String msg;
	double balanceAll;
	double compPayment;
	String currency;
	boolean isHaveDebt;
	String finalAcc;
	/**
	 * Not read from the JSON, so getBalFo returns the default 0.0.
	 */
	double balFo;
	String balPrc;

	public CreditPaymentModel(JSONObject jsonObject) {
		msg = jsonObject.optString("msg");
		// optDouble returns NaN for an absent or non-numeric key, so both amounts can be NaN
		// rather than 0.
		balanceAll = jsonObject.optDouble("balanceAll");
		compPayment = jsonObject.optDouble("compPayment");
		currency = jsonObject.optString("currency");
		balPrc = jsonObject.optString("balPrc", "");
		isHaveDebt = jsonObject.optBoolean("isHaveDebt");
		finalAcc = jsonObject.optString("finalAcc");
	}

	public double getBalFo() {
		return balFo;
	}

	public String getBalPrc() {
		return balPrc;
	}

	public double getBalanceAll() {
		return balanceAll;
	}

	public double getCompPayment() {
		return compPayment;
	}

	public String getCurrency() {
		return currency;
	}

	public String getFinalAcc() {
		return finalAcc;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isHaveDebt() {
		return isHaveDebt;
	}
}
