/*
 * Abstract base for selection-list models. Each subclass supplies the list to choose from, an
 * action string, the key under which the selection is stored and a title string resource id. This
 * class holds the taskReference and companyID shared by all of them.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models.forms;

import java.io.Serializable;
import java.util.List;

public abstract class SelectBaseModel implements Serializable {

    /**
     * Package-private and without setters; nothing in this class assigns these fields.
     */
    String taskReference;
    String companyID;


    public abstract List getList();

    public abstract String getAction();

    public abstract String getNameSelectedKey();

    public abstract int getFragmentTitle();

    public String getCompanyID() {
        return companyID;
    }

    public String getTaskReference() {
        return taskReference;
    }


}
