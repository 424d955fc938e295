/*
 * Expands a macro template whose codes sit between "$" signs, using a map from property name to
 * property JSON. getMacrosValues reads each code's "default", falling back to the code without
 * "DOP_", "_START" or "_END". getFullMacrosString inserts each value before its marker, and
 * getRequestMacrosString then removes the markers. Every call works from the current template, so
 * setMacrosString changes all later results.
 */
package ua.renlalix.ap24.beta.fragments.bplan.helpers.macros;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public class MacrosProcessor implements MacrosProcessorInterface
{
	private String macrosString;
	private HashMap<String, JSONObject> propsMap;

	public MacrosProcessor(HashMap<String, JSONObject> propsMap, String macrosString)
	{
		this.macrosString = macrosString;
		this.propsMap = propsMap;
	}

	@Override
	public String getFullMacrosString()
	{
		String fullMacrosString = macrosString;

		for (String macros : getMacroses())
		{
			String macrosValue = getMacrosValue(macros);
			String macrosWithPadding = "$" + macros + "$";
			// Inserts before the first occurrence only; for example, "a$X$b" with an X default of
			// "1" becomes "a1$X$b".
			fullMacrosString = MacrosHelper.insertBefore(fullMacrosString, macrosValue, macrosWithPadding);
		}

		return fullMacrosString;
	}

	@Override
	public String getMacrosString()
	{
		return macrosString;
	}

	@Override
	public String getMacrosValue(String macrosCode)
	{
		// Tries the code as written first and then the code without "DOP_"; the map is keyed by
		// codes as written, so the fallback matters only for other codes.
		String macrosValue = getMacrosValues().get(macrosCode) == null ? getMacrosValues().get(macrosCode.replace("DOP_", "")) : getMacrosValues().get(macrosCode);
		return macrosValue;
	}

	@Override
	public HashMap<String, String> getMacrosValues()
	{
		HashMap<String, String> macrosValues = new HashMap<>();
		String[] macroses = macrosString.split("\\$");

		// Macro codes are the odd parts of the string split by "$"
		for (int i=0; i<macroses.length; i++)
		{
			if (i % 2 == 1)
			{
				String macros = macroses[i];

				JSONObject prop = propsMap.get(macros);
				if (prop == null && macros.contains("DOP_"))
				{
					prop = propsMap.get(macros.replace("DOP_", ""));
				}
				if (prop == null && macros.contains("_START"))
				{
					prop = propsMap.get(macros.replace("_START", ""));
				}
				if (prop == null && macros.contains("_END"))
				{
					prop = propsMap.get(macros.replace("_END", ""));
				}
				if (prop == null)
				{
					continue;
				}

				// Keyed by the code as written, so a repeated code keeps a single entry.
				macrosValues.put(macros, prop.optString("default"));
			}
		}

		return macrosValues;
	}

	@Override
	public Set<String> getMacroses()
	{
		Set<String> macroses = getMacrosValues().keySet();
		return macroses;
	}

	@Override
	public String getRequestMacrosString()
	{
		String fullMacrosString = getFullMacrosString();
		for (String macros : getMacroses())
		{
			String macrosWithPadding = "$" + macros + "$";
			// replace removes every occurrence; for example, "a1$X$b" becomes "a1b".
			fullMacrosString = fullMacrosString.replace(macrosWithPadding, "");
		}

		return fullMacrosString;
	}

	@Override
	public String process(String stringToReplacePlaceholdersWith, String placeholderCode)
	{
		String macrosWithPadding = "$" + placeholderCode + "$";
		// Works on the raw template rather than the expanded one, and leaves the marker in place.
		return MacrosHelper.insertBefore(getMacrosString(), stringToReplacePlaceholdersWith, macrosWithPadding);
	}

	public void setMacrosString(String macrosString)
	{
		this.macrosString = macrosString;
	}
}
