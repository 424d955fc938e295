/*
 * Immutable value holding one cookie string, compared and copied by value.
 */
package ua.renlalix.ap24v6.v5

data class CreatesessionBean(
    val cookie: String
)
