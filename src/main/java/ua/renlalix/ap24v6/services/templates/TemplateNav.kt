/*
 * Declares the single template edit destination, with an empty deep link.
 */
package ua.renlalix.ap24v6.services.templates

import ua.renlalix.core.navigation.Destination

enum class TemplateNav : Destination {
    edit;

    override val deepLink: String get() = ""
}
