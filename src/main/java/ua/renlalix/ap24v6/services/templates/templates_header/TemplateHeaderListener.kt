package ua.renlalix.ap24v6.services.templates.templates_header

/**
 * Told which template header the user picked in the templates header.
 */
interface TemplateHeaderListener {
    fun onHeaderSelected(templateHeader: TemplateHeader)
}

/** The header adapter's click handler names the listener TemplateHeaderHandler. */
typealias TemplateHeaderHandler = TemplateHeaderListener

/** The templates header names a header's mode TemplateHeaderType. */
typealias TemplateHeaderType = TemplateHeaderMode
