/*
 * Presenter side of validation: run the check and decide whether it applies.
 */
package dynamic.components.properties.validateable;

public interface ValidatablePresenter {
    boolean validate();
    boolean needValidateField();
}
