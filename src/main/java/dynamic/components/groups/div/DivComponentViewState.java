/*
 * View state for a div: it holds the list of click actions and a display mode, flat or raised,
 * that defaults to flat.
 */
package dynamic.components.groups.div;

import dynamic.components.basecomponent.Type;
import dynamic.components.groups.basegroup.BaseComponentGroupViewState;
import dynamic.components.properties.clickable.ClickableModel;

public class DivComponentViewState extends BaseComponentGroupViewState implements ClickableModel {

    enum Mode {
        flat, raised
    }

    private Action[] onClick;

    private Mode DEFAULT_MODE = Mode.flat;

    private Mode mode = DEFAULT_MODE;

    /**
     * A mode set to null through setMode is replaced by the flat default on the next read and
     * stored back.
     */
    public Mode getMode() {
        if (mode == null)
            mode = DEFAULT_MODE;
        return mode;
    }

    @Override
    public Action[] getOnClick() {
        return onClick;
    }

    @Override
    public Type getType() {
        return Type.Div;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
