/*
 * Defines an exception type that passes only its message to Exception.
 */
package ua.renlalix.ap24v6.dependencies

class IntegrityNoGoogleServicesException(message: String) : Exception(message)
