/*
 * Marker exception with no message or cause, so only its type tells it apart.
 */
package ua.renlalix.core.network.errors

class PublicSessionException : Exception()
