/*
 * Describes a division-selection form for the SelectBaseModel contract. It supplies the divisions
 * list, the fixed action "selectDivision", the title resource and the result key
 * "selectedDivision". It also carries type, pointType and a template flag, which nothing in this
 * class assigns.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models.forms;

import java.io.Serializable;
import java.util.List;

import ua.renlalix.ap24.R;

public class DivisionModel extends SelectBaseModel implements Serializable {

    private String type;
    private String pointType;
    private List<DivisionModel$DivisionsListBean> divisionsList;
    private boolean template;
    public boolean isTemplate() {
        return template;
    }

    public String getType() {
        return type;
    }

    public String getPointType() {
        return pointType;
    }

    /**
     * Returns the stored list itself, not a copy, and it is null when divisionsList was never
     * populated.
     */
    @Override
    public List getList() {
        return divisionsList;
    }

    @Override
    public String getAction() {
        return "selectDivision";
    }

    @Override
    public int getFragmentTitle() {
        return R.string.selected_division;
    }

    @Override
    public String getNameSelectedKey() {
        return "selectedDivision";
    }
}
