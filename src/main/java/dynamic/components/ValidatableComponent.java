package dynamic.components;

/**
 * T is the type of value getData returns for this component.
 */
public interface ValidatableComponent<T> {

    boolean validate();

    T getData();

}
