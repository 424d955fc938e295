package dynamic.components.properties.canbedisabled

/**
 * Declares the same mutable disabled flag as CanBeDisabled, as a separate interface.
 */
interface CanBeDisabledViewState {
    /**
     * Disabled view element (text field, button e.t.c.) from which we can't input,
     * but from which we can get value
     */
    var disabled: Boolean
}
