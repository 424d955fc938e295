package dynamic.components.utils;

import android.view.View;

/** Ids for views the components create in code. */
public final class ViewIdGenerator {

    private ViewIdGenerator() {
    }

    /** An id no other view of the app uses. */
    public static int generateViewId() {
        return View.generateViewId();
    }
}
