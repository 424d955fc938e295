/*
 * No-argument callback that ErrorCallbackDispatcher uses to report one validation outcome.
 */
package dynamic.components.elements.date;

interface OnError {
    void onError();
}
