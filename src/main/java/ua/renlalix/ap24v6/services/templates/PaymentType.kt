package ua.renlalix.ap24v6.services.templates

/**
 * The template headers and payment results name the payment's template type PaymentType.
 */
typealias PaymentType = TemplateType
