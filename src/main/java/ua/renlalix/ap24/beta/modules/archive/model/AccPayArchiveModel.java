/*
 * Archive entry for a payment to a company. The superclass constructor parses the JSON string
 * first, then compname, okpo and mfo are read from the same string.
 */
package ua.renlalix.ap24.beta.modules.archive.model;

import org.json.JSONObject;

public class AccPayArchiveModel extends ua.renlalix.ap24.beta.apcore.model.ArchiveModelBased
{
	private String compname;
	private String mfo;
	private String okpo;
	
	public AccPayArchiveModel(String json)
	{
		super(json);
		
		try
		{
			JSONObject jsonObject = new JSONObject(json);
			// optString returns an empty string for a missing key. Only unparsable JSON reaches
			// the catch, which leaves all three null.
			setCompname(jsonObject.optString("compname"));
			setOkpo(jsonObject.optString("okpo"));
			setMfo(jsonObject.optString("mfo"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public String getCompname()
	{
		return compname;
	}

	public String getMfo()
	{
		return mfo;
	}

	public String getOkpo()
	{
		return okpo;
	}

	public void setCompname(String compname)
	{
		this.compname = compname;
	}

	public void setMfo(String mfo)
	{
		this.mfo = mfo;
	}

	public void setOkpo(String okpo)
	{
		this.okpo = okpo;
	}

}
