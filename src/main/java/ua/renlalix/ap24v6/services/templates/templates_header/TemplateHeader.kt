/*
 * Holds one row of the templates header: an optional template, a selection flag and, for the
 * ALL_TEMPLATES row, the count of templates. Equality and hashing use only the template's id.
 */
package ua.renlalix.ap24v6.services.templates.templates_header

import ua.renlalix.ap24v6.services.templates.models.Template

class TemplateHeader(
    val template: Template? = null,
    var isSelected: Boolean = false,
    val templateHeaderType: TemplateHeaderMode = TemplateHeaderMode.USUAL,
    val allTemplateCount: Int = 0
) {
    /** The header's mode. */
    val type: TemplateHeaderMode
        get() = templateHeaderType

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        other as TemplateHeader

        // Selection, mode and count are ignored, so all headers whose template or id is null equal
        // each other.
        if (template?.id != other.template?.id) return false

        return true
    }

    override fun hashCode(): Int {
        return template?.id?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TemplateHeader(template=$template, isSelected=$isSelected, templateHeaderType=$templateHeaderType, allTemplateCount=$allTemplateCount)"
    }


}
