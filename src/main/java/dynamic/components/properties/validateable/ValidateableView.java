/*
 * View side of validation: display an error message, which may be null.
 */
package dynamic.components.properties.validateable;

public interface ValidateableView {
    void showError(String errorMsg);
}
