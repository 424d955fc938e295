/*
 * Holds a single V, constructed with argument 1, for each holder instance.
 */
package ua.renlalix.p24core.cards.ui.pager;

import androidx.recyclerview.widget.V;

public final class OrientationHolder {
    public final V orientationHelper = new V(1);
}
