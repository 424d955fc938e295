/*
 * Groups TemplatesGroupModel entries under an int idName fixed at construction; getTemplates
 * returns the list itself, so callers fill it by adding to the returned list.
 */
package ua.renlalix.ap24.beta.fragments.biplan3.models;

import java.io.Serializable;
import java.util.ArrayList;

public class TemplateTypeModel implements Serializable {

    private ArrayList<TemplatesGroupModel> templates = new ArrayList<>();

    private int idName;

    public TemplateTypeModel(int idName) {
        this.idName = idName;
    }

    public int getIdName() {
        return idName;
    }

    public ArrayList<TemplatesGroupModel> getTemplates() {
        return templates;
    }
}
