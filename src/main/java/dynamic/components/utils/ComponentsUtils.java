/*
 * Turns the library's DirectionType and VisibilityMode values into Android LinearLayout
 * orientation and View visibility constants.
 */
package dynamic.components.utils;

import android.view.View;
import android.widget.LinearLayout;

import dynamic.components.basecomponent.VisibilityMode;
import dynamic.components.groups.basegroup.DirectionType;

public class ComponentsUtils {


    public static int getOrientation(DirectionType direction){
        // row gives HORIZONTAL; column and null both give VERTICAL.
        return direction == DirectionType.row ?
                LinearLayout.HORIZONTAL : LinearLayout.VERTICAL;
    }

    /**
     * null, and any mode outside the three listed cases, fall back to View.VISIBLE.
     */
    public static int getVisibilityState(VisibilityMode mode) {
        if (mode == null) return View.VISIBLE;

        switch (mode) {
            case visible:
                return View.VISIBLE;
            case gone:
                return View.GONE;
            case invisible:
                return View.INVISIBLE;
        }

        return View.VISIBLE;
    }
}
