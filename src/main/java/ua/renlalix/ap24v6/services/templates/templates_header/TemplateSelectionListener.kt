package ua.renlalix.ap24v6.services.templates.templates_header

/** The payment screens name the template header's selection listener and its row thus. */
typealias TemplateSelectionListener = TemplateHeaderSelectionListener

typealias TemplateHeaderItem = TemplateHeader
