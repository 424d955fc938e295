/*
 * Declares an empty class with no fields, methods or supertype.
 */
package ua.renlalix.ap24.beta.fragments.bplan.views;

public class SimpleTextPropertyView {
}
