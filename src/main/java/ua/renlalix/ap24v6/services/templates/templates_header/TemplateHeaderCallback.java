/*
 * Marker callback for the templates header; adds nothing to TemplateHeaderSelectionListener.
 */
package ua.renlalix.ap24v6.services.templates.templates_header;

public interface TemplateHeaderCallback extends TemplateHeaderSelectionListener {
}
