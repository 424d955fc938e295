/*
 * Edit-text view state fixed to String values, adding no members.
 */
package dynamic.components.elements.edittext;

public final class EditTextComponentStringViewState extends EditTextComponentViewState<String> {
}
