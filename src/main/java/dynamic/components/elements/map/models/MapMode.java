/*
 * Lists two map element modes, map and text, with no data attached.
 */
package dynamic.components.elements.map.models;

@SuppressWarnings("unused")
public enum MapMode {
	map,
	text
}
