/*
 * Exposes a nullable error message for validated components.
 */
package dynamic.components.properties.validateable

interface HasErrorMsg {
    var errorMsg: String?
}
