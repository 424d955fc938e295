/*
 * Base for archive entries built from one JSON string. The constructor keeps the raw string and
 * reads the shared fields. It reformats the date, and for fuel entries builds the description from
 * fuel-specific keys. Any exception is printed and caught, leaving the remaining fields null.
 */
package ua.renlalix.ap24.beta.modules.archive.model;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.utils.StringUtils;

public abstract class ArchiveModelBased
{
	private String amt;
	private String ccy;
	private String fee;
	
	private String to;
	private String from;
	private String type;
	private String date;
	
	private String status;
	private String id;
	private String description;
	private String feeCcy;
	private String errorCode;
	private final String json;
	
	public ArchiveModelBased(String json)
	{
		this.json = json;
		try
		{
			JSONObject jsonObject = new JSONObject(json);
			// type and date use getString, so a missing one aborts parsing. The other keys fall
			// back to empty strings.
			this.type = jsonObject.getString("type");
			this.amt = jsonObject.optString("amt");
			this.ccy = jsonObject.optString("ccy");
			this.feeCcy = jsonObject.optString("fee_ccy");
			this.fee = jsonObject.optString("fee");
			
			this.to = jsonObject.optString("to");
			this.from = jsonObject.optString("from");
			this.status = jsonObject.optString("st");
			this.id = jsonObject.optString("id");
			this.date = jsonObject.getString("date");
			this.errorCode = jsonObject.optString("errorCode");
			// Keeps the first two space-separated parts: the first part, a newline, then the
			// second part with dots turned into colons, so 12.30 becomes 12:30. A date without a
			// space throws.
			String[] s = this.date.split(" ");
			s[1] = s[1].replace(".", ":");
			this.date = s[0] + "\n" + s[1];
			
			description = jsonObject.optString("description");

			// Fuel entries replace description with the fuel name, then ltr followed by a fixed
			// letter, a newline and name. A missing fuel object throws, which keeps the plain
			// description.
			if (jsonObject.getString("type").equals("fuel"))
			{
				description = jsonObject.optJSONObject("fuel").optString("name") + " ";
				description += jsonObject.optString("ltr") + " \u041b" + "\n" + jsonObject.optString("name");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public String getAmt()
	{
		return amt;
	}

	public String getCcy()
	{
		return ccy;
	}

	public String getDate()
	{
		return date;
	}

	public String getDescription()
	{
		return description;
	}

	public String getErrorCode()
	{
		return errorCode;
	}

	public String getFee()
	{
		return fee;
	}

	public String getFeeCcy()
	{
	     // Falls back to ccy when StringUtils.isEmpty reports feeCcy empty.
	     return StringUtils.isEmpty(feeCcy) ? getCcy() : feeCcy;

	}

	public String getFrom()
	{
		return from;
	}

	public String getId()
	{
		return id;
	}
	
	public String getJson() {
		return json;
	}

	public String getStatus()
	{
		return status;
	}

	public String getTo()
	{
		return to;
	}

	public String getType()
	{
		return type;
	}
	
}
