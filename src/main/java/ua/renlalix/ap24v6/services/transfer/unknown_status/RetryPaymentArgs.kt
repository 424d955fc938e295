/*
 * Serializable, so it can be stored in a Bundle. It carries a retry's sum, retry point and
 * template type, plus an optional path, account and name.
 */
package ua.renlalix.ap24v6.services.transfer.unknown_status

import java.io.Serializable

import ua.renlalix.ap24v6.services.templates.TemplateType

class RetryPaymentArgs(
        val sum: String,
        val path: String?,
        val account: String?,
        val name: String?,
        val retryPoint: String,
        val paymentType: TemplateType
): Serializable
