/*
 * Base for list-selection models: subclasses supply the action name, a title resource id, the item
 * list and the key naming the selection. companyId and outMessageRef have getters only.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models.forms;

import java.io.Serializable;
import java.util.List;

public abstract class SelectBaseModel implements Serializable {
    private int companyId;
    private String outMessageRef;

    public int getCompanyId() {
        return companyId;
    }

    public String getOutMessageRef() {
        return outMessageRef;
    }

    public abstract String getAction();

    public abstract int getFragmentTitle();

    public abstract List getList();

    public abstract String getNameSelectedKey();
}
