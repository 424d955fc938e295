/*
 * Abstract error contract requiring a common message and state string.
 */
package ua.renlalix.confirmcore.api

abstract class CommonError {
    abstract val errorMessageCommon : String
    abstract val stateCommon: String
}
