/*
 * Plain mutable holder of four strings (ccy, base_ccy, sale, buy) with no parsing or validation;
 * each stays null until its setter runs.
 */
package ua.renlalix.ap24.beta.apcore.model;

public class CcyPortion {
	private String ccy;
	private String base_ccy;
	private String sale;
	private String buy;

	public String getBase_ccy() {
		return base_ccy;
	}

	public String getBuy() {
		return buy;
	}

	public String getCcy() {
		return ccy;
	}

	public String getSale() {
		return sale;
	}

	public void setBase_ccy(String base_ccy) {
		this.base_ccy = base_ccy;
	}

	public void setBuy(String buy) {
		this.buy = buy;
	}

	public void setCcy(String ccy) {
		this.ccy = ccy;
	}

	public void setSale(String sale) {
		this.sale = sale;
	}

}
