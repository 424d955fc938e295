/*
 * Mutable holder for one check record, filled only through setters rather than from JSON here.
 * Every field, including the amount and both dates, is kept as an unparsed string and stays null
 * until its setter runs.
 */
package ua.renlalix.ap24.beta.modules.archive.model;

public class GoogleCheck {

	private String p48_extend;
	private String id;
	private String check_sum;
	private String currency;
	private String card;
	private String p48_st;
	private String date_in;
	private String date_out;
	private String status;

	public String getCard() {
		return card;
	}

	/**
	 * Returns the amount exactly as it was set, so any numeric formatting or comparison is left to
	 * the caller.
	 */
	public String getCheck_sum() {
		return check_sum;
	}

	public String getCurrency() {
		return currency;
	}

	public String getDate_in() {
		return date_in;
	}

	public String getId() {
		return id;
	}

	public String getP48_extend() {
		return p48_extend;
	}

	public String getP48_st() {
		return p48_st;
	}

	public String getStatus() {
		return status;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public void setCheck_sum(String check_sum) {
		this.check_sum = check_sum;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setDate_in(String date_in) {
		this.date_in = date_in;
	}

	public void setDate_out(String date_out) {
		this.date_out = date_out;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setP48_extend(String p48_extend) {
		this.p48_extend = p48_extend;
	}

	public void setP48_st(String p48_st) {
		this.p48_st = p48_st;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
