/*
 * Lets a view receive a label string from its state.
 */
package dynamic.components.properties.haslabel;

public interface HasLabelView {
    void setStateLabel(String label);
}
