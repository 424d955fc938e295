package ua.renlalix.ap24v6.services.templates.models

/**
 * The diff of two template-header lists, as ListDiffCallback does it for headers (view type 1):
 * headers match by their template id.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun TemplateHeaderDiffCallback(oldList: List<*>, newList: List<*>): ListDiffCallback =
    ListDiffCallback(1, oldList as List<Any>, newList as List<Any>)
