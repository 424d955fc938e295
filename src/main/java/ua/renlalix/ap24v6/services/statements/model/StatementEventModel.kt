/*
 * Pairs a statement event id with its numeric category id.
 */
package ua.renlalix.ap24v6.services.statements.model

data class StatementEventModel(
    val id: String,
    val categoryId: Long
)
