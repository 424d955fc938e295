/*
 * Declares one shared Exception instance with no message.
 */
package ua.renlalix.ap24v6.network

object EmptyException : Exception()
