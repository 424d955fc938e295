/*
 * Maps component visibility modes to and from XML styleable ids and Android View visibility
 * constants.
 */
package dynamic.components.basecomponent;

import android.view.View;
import java.util.HashMap;
import java.util.Map;

public enum VisibilityMode {
    gone(0),
    invisible(1),
    visible(2);

    int styleableId;

    VisibilityMode(int styleableId) {
        this.styleableId = styleableId;
    }

    /**
     * Filled once at class load from values(), so getByStyleableId returns null for any id other
     * than 0, 1 or 2.
     */
    private static Map<Integer,VisibilityMode> VisibilityModeMap = new HashMap<Integer, VisibilityMode>();
    static {
        for (VisibilityMode type : VisibilityMode.values())
            VisibilityModeMap.put(type.getStyleableId(), type);
    }

    public static VisibilityMode getByStyleableId(int id){
        return VisibilityModeMap.get(id);
    }

    public int getStyleableId() {
        return styleableId;
    }
    /**
     * Translates View constants; any other int, for example 3, falls back to visible.
     */
    public static VisibilityMode valueOf(int id) {
        if(id == View.VISIBLE)
            return VisibilityMode.visible;
        else if(id == View.INVISIBLE)
            return VisibilityMode.invisible;
        else if(id == View.GONE)
            return VisibilityMode.gone;
        else
            return VisibilityMode.visible;
    }
}
