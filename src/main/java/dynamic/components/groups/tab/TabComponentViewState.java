/*
 * Holds a single tab's data, the title and image shown on its header, on top of the base group
 * layout state. Instances are parsed from JSON by the shared Gson parser, using a TypeToken for
 * the concrete type.
 */
package dynamic.components.groups.tab;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import dynamic.components.groups.basegroup.BaseComponentGroupViewState;
import dynamic.components.utils.GsonParser;

import java.lang.reflect.Type;

public class TabComponentViewState extends BaseComponentGroupViewState {

	private String img;
	private String title;

	public static TabComponentViewState createFromJson(JsonObject jsonElement) {
		Type typeToken = new TypeToken<TabComponentViewState>() {
		}.getType();
		return (TabComponentViewState) GsonParser.instance()
			.parse(jsonElement, typeToken);
	}

	public String getImg() {
		return img;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public dynamic.components.basecomponent.Type getType() {
		return dynamic.components.basecomponent.Type.Tab;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
