package ua.renlalix.confirmcore.base

/**
 * One shared instance with no message or cause of its own.
 */
object EmptyException : Exception()
