/*
 * A named group of templates. Its list starts empty and can be replaced through the setter, and
 * getGroupTemplates returns that same list, so changes to it show in the group.
 */
package ua.renlalix.ap24.beta.fragments.bplan.helpers;

import java.util.ArrayList;

import ua.renlalix.ap24.beta.fragments.bplan.responsemodel.templates.TemplateModel;

public class TemplatesMenu
{
	private String groupName;
	private ArrayList<TemplateModel> groupTemplates = new ArrayList<>();

	public TemplatesMenu(String groupName)
	{
		this.groupName = groupName;
	}

	public String getGroupName()
	{
		return groupName;
	}

	public ArrayList<TemplateModel> getGroupTemplates()
	{
		return groupTemplates;
	}

	public void setGroupTemplates(ArrayList<TemplateModel> groupTemplates)
	{
		this.groupTemplates = groupTemplates;
	}
}
