/*
 * Money-transfer archive entry parsed from a JSONObject, mainly its uwInfo object. It builds
 * display strings: full names, a reformatted date, a masked card and amount-with-currency pairs.
 * getString keys such as gateStatus, strategy, sysDate and the amount objects abort parsing when
 * missing. Fields already set are kept, and the exception is printed.
 */
package ua.renlalix.ap24.beta.modules.archive.model;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ui.transfer.TransferTypeMap;

public class EOArchiveModel {

	Date date;
	String sysDate;
	int sysType;
	String gate;
	String strategy;
	String recipient;
	String sender;
	String moduleRef;
	String card;
	String amountBody;
	String amountFee;
	String secCode;
	String status;

	public EOArchiveModel(JSONObject jsonObject) {

		try {
			gate = jsonObject.getString("gateStatus");
			JSONObject obj = jsonObject.getJSONObject("uwInfo");
			// sysType holds the int from getNameTransfer, keyed by the uwInfo sysType string.
			sysType = getNameTransfer(obj.optString("sysType"));
			strategy = obj.getString("strategy");
			// Joins lastName, firstName and parentName with spaces. Missing parts are empty
			// strings, so the spaces remain.
			recipient = obj.getJSONObject("recipient").optString("lastName") + " " + obj.getJSONObject("recipient").optString("firstName") + " "
			        + obj.getJSONObject("recipient").optString("parentName");
			sender = obj.getJSONObject("sender").optString("lastName") + " " + obj.getJSONObject("sender").optString("firstName") + " "
			        + obj.getJSONObject("sender").optString("parentName");

			String sdate = obj.getString("sysDate");
			// Parses a timestamp with fractional seconds, then formats it again without them.
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
			date = df.parse(sdate);
			df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			sysDate = df.format(date);
			moduleRef = obj.optString("moduleRef");

			String s = obj.optString("card");
			// Values longer than 10 characters become a star and their last four characters;
			// shorter ones become an empty string.
			card = s.length() > 10 ? "*" + s.substring(s.length() - 4) : "";

			amountBody = obj.getJSONObject("amountBody").getString("amt") + " " + obj.getJSONObject("amountBody").getString("ccy");
			amountFee = obj.getJSONObject("amountFee").getString("amt") + " " + obj.getJSONObject("amountFee").getString("ccy");
			secCode = obj.optString("secCode");
			status = obj.optString("indicator");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks the key up in TransferTypeMap.transferTypes and returns StringRes.remittance for any
	 * key not present.
	 */
	public static int getNameTransfer(String strategy) {
		if (TransferTypeMap.transferTypes.containsKey(strategy))
			return TransferTypeMap.transferTypes.get(strategy);
		else
			return StringRes.remittance;
	}

	public String getAmountBody() {
		return amountBody;
	}

	public String getCard() {
		return card;
	}

	public Date getDate() {
		return date;
	}

	public String getModuleRef() {
		return moduleRef;
	}

	public String getRecipient() {
		return recipient;
	}

	public String getSecCode() {
		return secCode;
	}

	public String getSender() {
		return sender;
	}

	public String getStatus() {
		return status;
	}

	public String getStrategy() {
		return strategy;
	}

	public String getSysDate() {
		return sysDate;
	}

	public int getSysType() {
		return sysType;
	}

}
