/*
 * Pairs an integer id with a list of template groups; the list starts empty and callers fill it
 * through the mutable list that getTemplates returns.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models;

import java.io.Serializable;
import java.util.ArrayList;

public class TemplateTypeModel implements Serializable {
    private int idName;
    private ArrayList<TemplatesGroupModel> templates = new ArrayList<TemplatesGroupModel>();

    public TemplateTypeModel(final int idName) {
        this.idName = idName;
    }

    public int getIdName() {
        return this.idName;
    }

    public ArrayList<TemplatesGroupModel> getTemplates() {
        return templates;
    }

}
