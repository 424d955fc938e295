/*
 * String helpers for macro templates, whose codes sit between pairs of "$" signs.
 */
package ua.renlalix.ap24.beta.fragments.bplan.helpers.macros;

public class MacrosHelper
{
	public static String clean(String macrosCodeString)
	{
		if (macrosCodeString.contains("$"))
		{
			String[] split = macrosCodeString.split("\\$");
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < split.length; i++)
			{
				// Even parts are the text outside the dollar pairs; for example, "a$X$b" splits
				// into a, X, b and yields "ab".
				if (i % 2 == 0)
				{
					sb.append(split[i]);
				}
			}

			macrosCodeString = sb.toString();
		}

		return macrosCodeString;
	}

	public static String insertBefore(String originalString, String stringToInsert, String macros)
	{
		// macros must occur in originalString, otherwise indexOf returns -1 and substring throws.
		int position = originalString.indexOf(macros);
		return originalString.substring(0, position) + stringToInsert + originalString.substring(position);
	}
}
