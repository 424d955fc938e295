/*
 * Contract for expanding "$"-delimited macro templates: reading the raw and expanded strings, the
 * value for each code, and inserting text before a marker.
 */
package ua.renlalix.ap24.beta.fragments.bplan.helpers.macros;

import java.util.HashMap;
import java.util.Set;

public interface MacrosProcessorInterface
{
	String getFullMacrosString();
	String getMacrosString();
	String getMacrosValue(String macrosCode);
	HashMap<String, String> getMacrosValues();
	Set<String> getMacroses();
	String getRequestMacrosString();
	String process(String stringToReplacePlaceholdersWith, String placeholderCode);
}
