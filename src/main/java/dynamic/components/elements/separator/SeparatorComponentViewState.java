/*
 * Holds the separator's view state: a divider colour that falls back to the default whenever it
 * would be null, a fixed end alignment and the Separator type. Instances are built from JSON by
 * the shared Gson parser.
 */
package dynamic.components.elements.separator;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import dynamic.components.basecomponent.BaseComponentViewState;
import dynamic.components.groups.basegroup.AlignSelf;
import dynamic.components.utils.GsonParser;
import dynamic.components.utils.StyleUtils.Color;

import java.lang.reflect.Type;

public class SeparatorComponentViewState extends BaseComponentViewState {

    private static final Color DEFAULT_COLOR = Color.dividerColor;
    private Color color = DEFAULT_COLOR;

    public static SeparatorComponentViewState createFromJson(JsonObject json) {
        Type type = new TypeToken<SeparatorComponentViewState>() {}.getType();

        return (SeparatorComponentViewState) GsonParser.instance().parse(json, type);
    }

    @Override
    public AlignSelf getAlignSelf() {
        // Ignores any alignment the base state holds, so a separator always aligns to the end.
        return AlignSelf.end;
    }

    public Color getColor() {
        // setColor already replaces null, so this only catches a null that reaches the field
        // another way, such as through JSON parsing; the fallback is stored, not just returned.
        if (color == null) {
            color = DEFAULT_COLOR;
        }
        return color;
    }

    @Override
    public dynamic.components.basecomponent.Type getType() {
        return dynamic.components.basecomponent.Type.Separator;
    }

    public void setColor(Color color) {
        this.color = color == null ? DEFAULT_COLOR : color;
    }
}
