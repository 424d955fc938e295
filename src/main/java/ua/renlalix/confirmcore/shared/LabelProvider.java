/*
 * Single-method contract that supplies a string label.
 */
package ua.renlalix.confirmcore.shared;

public interface LabelProvider {
    String getLabel();
}
