/*
 * Holds a button's serialisable state: mode, skin, disabled flag, value text and the actions run
 * on click. It is built from JSON through GsonParser. Mode, skin and actions fall back to raised,
 * primary and a single submit action. This happens both in the setters and lazily in the getters,
 * so callers never read null for them.
 */
package dynamic.components.elements.button;

import com.google.gson.reflect.TypeToken;

import dynamic.components.basecomponent.BaseComponentViewState;
import dynamic.components.properties.canbedisabled.CanBeDisabledViewState;
import dynamic.components.properties.clickable.ClickableModel;
import dynamic.components.utils.GsonParser;

import java.lang.reflect.Type;

public class ButtonComponentViewState extends BaseComponentViewState
        implements ClickableModel, CanBeDisabledViewState {

    /**
     * A single shared array. Every button without its own onClick returns this same instance, so
     * writing into its elements affects them all.
     */
    public static final ButtonComponentViewState.Action[] DEFAULT_ON_CLICK = {new ButtonComponentViewState.Action(ButtonComponentViewState.ActionType.submit)};
    public static final ButtonMode DEFAULT_MODE = ButtonMode.raised;
    public static final ButtonComponentViewState.ButtonSkin DEFAULT_SKIN = ButtonComponentViewState.ButtonSkin.primary;

    private ButtonMode mode = ButtonComponentViewState.DEFAULT_MODE;
    private ButtonComponentViewState.Action[] onClick = ButtonComponentViewState.DEFAULT_ON_CLICK;

    private ButtonSkin skin = ButtonComponentViewState.DEFAULT_SKIN;
    private boolean disabled;
    private String value;

    public enum ButtonMode {
        raised,
        flat;

        /**
         * Finds a constant by linear search over ordinals. 0 gives raised and 1 gives flat. Any
         * other index gives null rather than throwing.
         */
        public static ButtonMode valueOf(int index) {
            for (ButtonMode e : values()) {
                if (e.ordinal() == index) {
                    return e;
                }
            }
            return null;
        }
    }

    public enum ButtonSkin {
        regular,
        primary,
        secondary,
        contrast,
        accent,
        danger,
        warning,
        regularPrimary;

        /**
         * Same ordinal search. 1 gives primary and 7 gives regularPrimary. An index outside 0 to 7
         * gives null.
         */
        public static ButtonComponentViewState.ButtonSkin valueOf(int index) {
            for (ButtonComponentViewState.ButtonSkin e : values()) {
                if (e.ordinal() == index) {
                    return e;
                }
            }
            return null;
        }
    }

    public static ButtonComponentViewState createFromJson(com.google.gson.JsonElement element) {
        // The anonymous TypeToken subclass captures the full target type for Gson.
        Type type = new TypeToken<ButtonComponentViewState>() {
        }.getType();
        ButtonComponentViewState viewState = (ButtonComponentViewState) GsonParser.instance().parse(element, type);
        return viewState;
    }

    @Override
    public boolean getDisabled() {
        return disabled;
    }

    public ButtonMode getMode() {
        // The field can still be null when it is filled without setMode, as by parsing. The
        // default is then stored back on first read.
        if (mode == null) {
            mode = ButtonComponentViewState.DEFAULT_MODE;
        }
        return mode;
    }

    public Action[] getOnClick() {
        // A null list falls back to the shared single-submit default, not an empty array.
        if (onClick == null) {
            onClick = DEFAULT_ON_CLICK;
        }
        return onClick;
    }

    public ButtonComponentViewState.ButtonSkin getSkin() {
        if (skin == null) {
            skin = DEFAULT_SKIN;
        }
        return skin;
    }

    @Override
    public dynamic.components.basecomponent.Type getType() {
        return dynamic.components.basecomponent.Type.Button;
    }

    public String getValue() {
        return value;
    }

    @Override
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setMode(ButtonMode mode) {
        // A null argument stores raised instead of null.
        this.mode = mode == null ? ButtonComponentViewState.DEFAULT_MODE : mode;
    }

    public void setSkin(ButtonComponentViewState.ButtonSkin skin) {
        this.skin = skin == null ? ButtonComponentViewState.DEFAULT_SKIN : skin;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
