/*
 * Callback that is handed the TemplateHeader the user selected.
 */
package ua.renlalix.ap24v6.services.templates.templates_header;

public interface TemplateHeaderSelectionListener {
    void onSelected(TemplateHeader templateHeader);
}
