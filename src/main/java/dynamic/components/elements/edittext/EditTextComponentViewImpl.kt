package dynamic.components.elements.edittext

/** The text field component, as the screens name it. */
typealias EditTextComponentViewImpl = EditTextWithStringValueComponentView
