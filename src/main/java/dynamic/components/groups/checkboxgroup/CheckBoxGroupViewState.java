/*
 * Holds the group's min and max selection limits and its error message, which the presenter's
 * validation reads. The group always reports itself as required.
 */
package dynamic.components.groups.checkboxgroup;

import dynamic.components.basecomponent.Type;
import dynamic.components.groups.basegroup.BaseComponentGroupViewState;
import dynamic.components.properties.validateable.HasErrorMsg;
import dynamic.components.properties.validateable.ValidateablePresenterModel;

public class CheckBoxGroupViewState extends BaseComponentGroupViewState implements ValidateablePresenterModel, HasErrorMsg {
    /**
     * Defaults are min 0 and max Integer.MAX_VALUE, so a state with neither limit set accepts any
     * number of checked boxes, including none.
     */
    private int min;
    private int max = Integer.MAX_VALUE;
    private String errorMsg;

    @Override
    public String getErrorMsg() {
        return errorMsg;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    @Override
    public Type getType() {
        return Type.CheckBoxGroup;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
