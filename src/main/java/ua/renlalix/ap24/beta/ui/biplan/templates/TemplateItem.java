package ua.renlalix.ap24.beta.ui.biplan.templates;

/** One entry of the biplan template lists: a template of several services (IRS) or of one. */
public interface TemplateItem {

    enum Type {IRS, SINGLE_SERVICE}

    Type getType();
}
