/*
 * Model side of validation: whether a field is required, and its custom error text.
 */
package dynamic.components.properties.validateable;

public interface ValidateablePresenterModel {
    boolean isRequired();

    String getErrorMsg();
}
