/*
 * Serializable contract for a list entry that exposes a key and a display value.
 */
package dynamic.components.elements.list;

import java.io.Serializable;

public interface ListComponentData extends Serializable {
    String getKey();
    String getValue();
}
