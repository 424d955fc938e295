/*
 * Pairs a macro processor with a property view, and both are set once in the constructor.
 */
package ua.renlalix.ap24.beta.fragments.bplan.helpers.macros;

import ua.renlalix.ap24.beta.fragments.bplan.views.BasePropertyView;

public class MacrosViewBinder
{
	private MacrosProcessor macrosProcessor;
	private BasePropertyView propView;

	public MacrosViewBinder(MacrosProcessor macrosProcessor, BasePropertyView propView)
	{
		this.macrosProcessor = macrosProcessor;
		this.propView = propView;
	}

	public void bind()
	{
	}
}
