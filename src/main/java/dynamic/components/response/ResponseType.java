/*
 * Package-private enum listing four kinds of server response.
 */
package dynamic.components.response;

enum ResponseType {
    finish,
    dynamicStep,
    error,
    validationError
}
