/*
 * Maps the numeric direction ids 1 and 2 to the row and column layouts, gives the matching
 * FlexboxLayout direction, and turns an id back into a value.
 */
package dynamic.components.groups.basegroup;

import java.util.HashMap;

public enum DirectionType {

    row(1),
    column(2);

    /**
     * Keyed by styleId and filled once, when the enum class loads.
     */
    private static HashMap<Integer, DirectionType> directionTypeHashMap = new HashMap<>();

    static {
        for (DirectionType directionType : DirectionType.values()) {
            directionTypeHashMap.put(directionType.styleId, directionType);
        }
    }

    private int styleId;

    DirectionType(int value) {
        this.styleId = value;
    }

    /** The FlexboxLayout direction that lays the group's children out this way. */
    public int getFlexDirection() {
        return this == row ? com.google.android.flexbox.FlexDirection.ROW : com.google.android.flexbox.FlexDirection.COLUMN;
    }

    /**
     * Scans both values in turn; any id other than 1 or 2 throws IllegalArgumentException instead
     * of returning null.
     */
    public static DirectionType fromId(int id) {
        for (DirectionType directionType : DirectionType.values()) {
            if (id == directionType.styleId) {
                return directionType;
            }
        }

        throw new IllegalArgumentException("unsupported direction id");
    }
}
