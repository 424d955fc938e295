/*
 * Header row in the templates list that holds an int title value and always reports the HEADER
 * item type.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models;

import ua.renlalix.ap24.beta.ui.biplan.templates.ListItem;

public final class TemplateTypeHeaderModel implements ListItem {

    private final int titleRes;

    public final int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public ListItem.Type getType() {
        return ListItem.Type.HEADER;
    }

    public TemplateTypeHeaderModel(final int titleRes) {
        this.titleRes = titleRes;
    }
}
