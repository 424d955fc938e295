/*
 * Package-private class with no fields or methods at all.
 */
package dynamic.components.elements.map.models;

class MapSelection {
}
