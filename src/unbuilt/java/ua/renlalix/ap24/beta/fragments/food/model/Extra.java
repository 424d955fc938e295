/*
 * Serializable name/value pair with short field names n and v. getName and getValue present the
 * same data as getN and getV, with the integer value returned as a String.
 */
package ua.renlalix.ap24.beta.fragments.food.model;

import java.io.Serializable;

public class Extra implements Serializable {
	private String n;
	private int v;

	public String getN() {
		return n;
	}

    public String getName() {
        return n;
    }

    public int getV() {
        return v;
    }

    /**
     * Turns the int into text, so v = 5 returns "5" and the default 0 returns "0".
     */
    public String getValue() {
        return v + "";
    }

	public void setN(String n) {
		this.n = n;
	}

    public void setV(int v) {
        this.v = v;
    }
}
