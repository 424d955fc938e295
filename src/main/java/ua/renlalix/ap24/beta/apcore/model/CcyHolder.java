/*
 * Wraps a currency code; only the constructor rewrites each RUR occurrence to RUB, and setCcy
 * stores its argument unchanged.
 */
package ua.renlalix.ap24.beta.apcore.model;

public class CcyHolder {

	private String ccy;

	public CcyHolder() {
		this(null);
	}

	public CcyHolder(String ccy) {
		this.ccy = ccy != null ? ccy.replace("RUR", "RUB") : ccy;
	}

	public String getCcy() {
		return ccy;
	}

	public void setCcy(String ccy) {
		this.ccy = ccy;
	}

}
