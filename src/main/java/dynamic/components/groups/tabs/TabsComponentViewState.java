/*
 * Holds the tab container's data from JSON: the array of tab view states and the id of the
 * selected tab, on top of the base group state.
 */
package dynamic.components.groups.tabs;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import dynamic.components.groups.basegroup.BaseComponentGroupViewState;
import dynamic.components.groups.tab.TabComponentViewState;
import dynamic.components.utils.GsonParser;

import java.lang.reflect.Type;

public class TabsComponentViewState extends BaseComponentGroupViewState{

	private TabComponentViewState[] tabs;
	/**
	 * The id of the selected tab. Null or empty means none is selected. TabsComponentViewImpl
	 * clears it when it matches no tab and overwrites it on a page change.
	 */
	private String value;

	public static TabsComponentViewState createFromJson(JsonObject jsonElement) {
		Type typeToken = new TypeToken<TabsComponentViewState>() {
		}.getType();
		return (TabsComponentViewState) GsonParser.instance()
			.parse(jsonElement, typeToken);
	}

	public TabComponentViewState[] getTabs() {
		return tabs;
	}

	public String getValue() {
		return value;
	}

	@Override
	public dynamic.components.basecomponent.Type getType() {
		return dynamic.components.basecomponent.Type.Tabs;
	}

	public void setTabs(TabComponentViewState[] tabs) {
		this.tabs = tabs;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
