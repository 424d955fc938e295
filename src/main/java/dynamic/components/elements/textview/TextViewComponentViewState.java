/*
 * Holds the text element's state on top of the base element state: text value, colour, font, size
 * and single-line flag. The colour, font and size getters fall back to the public defaults when
 * the stored field is null, so setters accept null and JSON may omit these fields. The value has
 * no default and may stay null. Instances are parsed from JSON by the shared Gson parser and
 * report the TextView type.
 */
package dynamic.components.elements.textview;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import dynamic.components.basecomponent.Type;
import dynamic.components.elements.baseelement.BaseComponentElementViewState;
import dynamic.components.utils.GsonParser;
import dynamic.components.utils.StyleUtils.Color;
import dynamic.components.utils.StyleUtils.Font;
import dynamic.components.utils.StyleUtils.TextSize;

public class TextViewComponentViewState extends BaseComponentElementViewState {
    public static final Color DEFAULT_VALUE_COLOR = Color.primaryTextColor;
    public static final Font DEFAULT_VALUE_FONT = Font.regular;
    public static final TextSize DEFAULT_VALUE_SIZE = TextSize.normal;

    private String value;
    private Color valueColor = DEFAULT_VALUE_COLOR;
    private Font valueFont = DEFAULT_VALUE_FONT;
    private TextSize valueSize = DEFAULT_VALUE_SIZE;
    private boolean singleLine = false;

    public static TextViewComponentViewState createFromJson(JsonObject json) {
        new TypeToken<TextViewComponentViewState>() {}.getType();

        return GsonParser.instance().parse(json, TextViewComponentViewState.class);
    }

    @Override
    public Type getType() {
        return Type.TextView;
    }

    public String getValue() {
        return value;
    }

    /**
     * Null is resolved when read, not when stored, so after setValueColor(null) the field stays
     * null while this returns primaryTextColor.
     */
    public Color getValueColor() {
        return valueColor == null ? DEFAULT_VALUE_COLOR : valueColor;
    }

    public Font getValueFont() {
        return valueFont == null ? DEFAULT_VALUE_FONT : valueFont;
    }

    public TextSize getValueSize() {
        return valueSize == null ? DEFAULT_VALUE_SIZE : valueSize;
    }

    /**
     * Defaults to false; XML attributes likewise yield false when singleLine is absent.
     */
    public boolean isSingleLine() {
        return singleLine;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueColor(Color valueColor) {
        this.valueColor = valueColor;
    }

    public void setValueFont(Font valueFont) {
        this.valueFont = valueFont;
    }

    public void setValueSize(TextSize valueSize) {
        this.valueSize = valueSize;
    }
}
