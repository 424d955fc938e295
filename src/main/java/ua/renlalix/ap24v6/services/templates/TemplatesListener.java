/*
 * Marker interface with no methods; TemplateViewClickListener casts each presenter of this type to
 * TemplatesFragment.
 */
package ua.renlalix.ap24v6.services.templates;

public interface TemplatesListener {
}
