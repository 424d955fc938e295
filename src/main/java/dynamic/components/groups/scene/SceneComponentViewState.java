/*
 * Holds a scene group's back target, title and subtitle on top of the base group state, and builds
 * instances from JSON through the shared Gson parser. The no-argument constructor sets a normal
 * margin as the default.
 */
package dynamic.components.groups.scene;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import dynamic.components.groups.basegroup.BaseComponentGroupViewState;
import dynamic.components.utils.GsonParser;
import dynamic.components.utils.StyleUtils;

import java.lang.reflect.Type;

public class SceneComponentViewState extends BaseComponentGroupViewState {

	@SerializedName("backTo")
	private String backTo;
	private String subtitle;
	private String title;

	/**
	 * The TypeToken tells the parser which concrete type to build, and the result is cast back to
	 * SceneComponentViewState.
	 */
	public static SceneComponentViewState createFromJson(JsonObject jsonElement) {
		Type typeToken = new TypeToken<SceneComponentViewState>() {
		}.getType();
		return (SceneComponentViewState) GsonParser.instance()
				.parse(jsonElement, typeToken);
	}

	public SceneComponentViewState() {
		setMargin(StyleUtils.MarginsSize.normal);
	}

	public String getBackTo() {
		return backTo;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public dynamic.components.basecomponent.Type getType() {
		return dynamic.components.basecomponent.Type.Scene;
	}

	public void setBackTo(String backTo) {
		this.backTo = backTo;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
