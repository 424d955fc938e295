/*
 * Marks a component whose disabled state can be read and set.
 */
package dynamic.components.properties.canbedisabled

interface CanBeDisabled {
    var disabled: Boolean
}
