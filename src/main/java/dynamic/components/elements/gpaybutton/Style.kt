/*
 * Selects which theme attributes the Google Pay button uses for its logo, background and text
 * colors.
 */
package dynamic.components.elements.gpaybutton

enum class Style {
    Theme,
    Light,
    Dark
}
