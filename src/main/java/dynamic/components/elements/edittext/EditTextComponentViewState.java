/*
 * Holds the configuration and current value of a text-entry component: keyboard input kind, mask,
 * length limits, validation pattern, colors, fonts, disabled flag and keyboard action. The views
 * read it to set up the field, and the string presenter reads the length limits and pattern during
 * validation. Style getters return a default when a field is null, so a setter may be handed null
 * to fall back to the default. getRegEx also derives a pattern from the input kind when none was
 * set. The value type V is left open, and the string-valued view and presenter use it with String.
 */
package dynamic.components.elements.edittext;

import android.view.inputmethod.EditorInfo;

import dynamic.components.basecomponent.Type;
import dynamic.components.elements.baseelement.BaseComponentElementViewState;
import dynamic.components.properties.canbedisabled.CanBeDisabledViewState;
import dynamic.components.utils.StyleUtils;

public class EditTextComponentViewState<V> extends BaseComponentElementViewState implements CanBeDisabledViewState {
    public static final String DEFAULT_MASK_SYMBOL = "#";
    public static final String EMAIL_DEFAULT_REG_EX = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    /**
     * The value must be a plus sign followed by 8 to 15 digits. Because matches() checks the whole
     * value, "+12345678" passes, while "12345678" (no plus) and "+1234567" (7 digits) fail.
     */
    public static final String PHONE_DEFAULT_REG_EX = "^[+][0-9]{8,15}";
    public static final StyleUtils.Color DEFAULT_VALUE_COLOR = StyleUtils.Color.primaryTextColor;
    public static final StyleUtils.Font DEFAULT_VALUE_FONT = StyleUtils.Font.regular;
    public static final StyleUtils.TextSize DEFAULT_VALUE_SIZE = StyleUtils.TextSize.normal;

    public static final StyleUtils.Color DEFAULT_INPUT_COLOR_ACTIVE = StyleUtils.Color.focusTextColor;
    /**
     * Private, unlike the other defaults, but still reachable through getDisabledInputColor when
     * the stored color is null.
     */
    private static final StyleUtils.Color DEFAULT_DISABLED_INPUT_COLOR = StyleUtils.Color.disabledTextColor;

    public static final StyleUtils.Color DEFAULT_PLACEHOLDER_COLOR = StyleUtils.Color.hintTextColor;
    /**
     * Public field that can be set directly or through setMaskSymbol, and it defaults to "#".
     */
    public String maskSymbol = DEFAULT_MASK_SYMBOL;
    private boolean multiLine = false;
    private Input input;
    /**
     * validate rejects a non-null value longer than this, and one shorter than minLength (default
     * 1), before any pattern check.
     */
    private int maxLength = 250;
    /**
     * Format patterns with one %1$d integer placeholder. The presenter passes the matching limit
     * (getMinLength or getMaxLength) to the view's error call.
     */
    private String onMinimumQuantityErrorText = "Минимальное кол-во символов %1$d";
    private String onMaximumQuantityErrorText = "Максимальное кол-во символов %1$d";

    private String placeholder;

    private String regEx;
    private String mask;

    private StyleUtils.Color inputColorActive = DEFAULT_INPUT_COLOR_ACTIVE;
    private StyleUtils.Color disabledInputColor = DEFAULT_DISABLED_INPUT_COLOR;
    private StyleUtils.Color placeholderColor = DEFAULT_PLACEHOLDER_COLOR;
    private StyleUtils.Color valueColor = DEFAULT_VALUE_COLOR;
    private StyleUtils.Font valueFont = DEFAULT_VALUE_FONT;
    private StyleUtils.TextSize valueSize = DEFAULT_VALUE_SIZE;

    private V value;
    private boolean disabled = false;
    /**
     * The default makes the keyboard's action key offer "next", so focus can move on to the
     * following field.
     */
    private int imeOptions = EditorInfo.IME_ACTION_NEXT;

    private boolean showPasswordToggle = true;

    private boolean cleanErrorOnChange = true;

    private int minLength = 1;

    @Override
    public Type getType() {
        return Type.EditText;
    }

    private EditTextFiltersType[] filtersType;

    public String getOnMinimumQuantityErrorText() {
        return onMinimumQuantityErrorText;
    }

    public String getOnMaximumQuantityErrorText() {
        return onMaximumQuantityErrorText;
    }

    public int getMinLength() {
        return minLength;
    }

    public boolean getCleanErrorOnChange() {
        return cleanErrorOnChange;
    }

    @Override
    public boolean getDisabled() {
        return disabled;
    }

    /**
     * A null set through the setter is replaced by the default and written back into the field on
     * the first read. getInputColorActive and getPlaceholderColor work the same way.
     */
    public StyleUtils.Color getDisabledInputColor() {
        if (disabledInputColor == null) {
            disabledInputColor = DEFAULT_DISABLED_INPUT_COLOR;
        }
        return disabledInputColor;
    }

    public EditTextFiltersType[] getFilters() {
        return filtersType;
    }

    public int getImeOptions() {
        return imeOptions;
    }

    public Input getInput() {
        return input;
    }

    public StyleUtils.Color getInputColorActive() {
        if (inputColorActive == null) {
            inputColorActive = DEFAULT_INPUT_COLOR_ACTIVE;
        }
        return inputColorActive;
    }

    public String getMask() {
        return mask;
    }

    public String getMaskSymbol() {
        return maskSymbol;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public StyleUtils.Color getPlaceholderColor() {
        if (placeholderColor == null) {
            placeholderColor = DEFAULT_PLACEHOLDER_COLOR;
        }
        return placeholderColor;
    }

    /**
     * When no pattern was set, email and phone input kinds get their default pattern, which is
     * cached into regEx and so survives later changes to input. Other kinds return null, so the
     * presenter skips the format check. A pattern set explicitly always wins over the default.
     */
    public String getRegEx() {
        if (regEx == null) {
            if (input == Input.email) {
                regEx = EMAIL_DEFAULT_REG_EX;
            } else if (input == Input.phone) {
                regEx = PHONE_DEFAULT_REG_EX;
            }
        }
        return regEx;
    }

    public V getValue() {
        return value;
    }

    /**
     * Unlike the color getters above, the value style getters return the default without storing
     * it, so the field stays null.
     */
    public StyleUtils.Color getValueColor() {
        return valueColor == null ? DEFAULT_VALUE_COLOR : valueColor;
    }

    public StyleUtils.Font getValueFont() {
        return valueFont == null ? DEFAULT_VALUE_FONT : valueFont;
    }

    public StyleUtils.TextSize getValueSize() {
        return valueSize == null ? DEFAULT_VALUE_SIZE : valueSize;
    }

    public boolean isMultiLine() {
        return multiLine;
    }

    public boolean isShowPasswordToggle() {
        return showPasswordToggle;
    }

    public void setCleanErrorOnChange(boolean cleanErrorOnChange) {
        this.cleanErrorOnChange = cleanErrorOnChange;
    }

    @Override
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setDisabledInputColor(StyleUtils.Color disabledInputColor) {
        this.disabledInputColor = disabledInputColor;
    }

    public void setFilters(EditTextFiltersType[] filtersType) {
        this.filtersType = filtersType;
    }

    public void setImeOptions(int imeOptions) {
        this.imeOptions = imeOptions;
    }

    public void setInput(Input input) {
        this.input = input;
    }

    public void setInputColorActive(StyleUtils.Color inputColorActive) {
        this.inputColorActive = inputColorActive;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public void setMaskSymbol(String maskSymbol) {
        this.maskSymbol = maskSymbol;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setMultiLine(boolean multiLine) {
        this.multiLine = multiLine;
    }

    public void setOnMaximumQuantityErrorText(String onMaximumQuantityErrorText) {
        this.onMaximumQuantityErrorText = onMaximumQuantityErrorText;
    }

    public void setOnMinimumQuantityErrorText(String onMinimumQuantityErrorText) {
        this.onMinimumQuantityErrorText = onMinimumQuantityErrorText;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setPlaceholderColor(StyleUtils.Color placeholderColor) {
        this.placeholderColor = placeholderColor;
    }

    public void setRegEx(String regEx) {
        this.regEx = regEx;
    }

    public void setShowPasswordToggle(boolean showPasswordToggle) {
        this.showPasswordToggle = showPasswordToggle;
    }

    public void setValue(V value) {
        this.value = value;
    }

    public void setValueColor(StyleUtils.Color valueColor) {
        this.valueColor = valueColor;
    }

    public void setValueFont(StyleUtils.Font valueFont) {
        this.valueFont = valueFont;
    }

    public void setValueSize(StyleUtils.TextSize valueSize) {
        this.valueSize = valueSize;
    }

    /**
     * FilterFactory turns each listed type into an InputFilter, and it builds filters for Latin
     * and Digital.
     */
    public enum EditTextFiltersType {
        Latin(1),
        Digital(2),
        Another2(4);

        private int id;

        EditTextFiltersType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
